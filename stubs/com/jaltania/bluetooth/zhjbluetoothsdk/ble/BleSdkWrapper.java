// Stand-in for the ZHJ watch SDK's BleSdkWrapper (com.jaltania...zhjbluetoothsdk), which no registry serves. Each
// command goes to the watch BluetoothLe is connected to (a FakeZhjWatch) and is answered later on the main looper,
// as a BLE reply would arrive: onSuccess with the watch's data, or onFailed when no watch is connected or the
// watch cannot do it. Beans cross as copies, so the app and the watch never share an object.
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AppNotice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoList;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRate;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSport;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.LongSit;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBeans;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TempInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WeatherBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

public class BleSdkWrapper {
    private static final Gson GSON = new Gson();
    /** Dial bytes sent between two progress reports. */
    private static final int PACKET = 4096;

    private interface Command {
        void run(FakeZhjWatch watch, HandlerBleDataResult result) throws WriteBleException;
    }

    public static void getDeviceInfo(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> {
            BLEDevice device = new BLEDevice();
            device.mDeviceName = w.name;
            device.mDeviceAddress = w.mac;
            device.mDeviceProduct = w.product;
            device.mDeviceVersion = w.version;
            device.power = w.power;
            device.mRssi = w.rssi;
            r.data = device;
        });
    }

    public static void getPower(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = w.power);
    }

    public static void getDeviceState(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = copy(w.deviceState));
    }

    public static void setDeviceState(DeviceState deviceState, OnLeWriteCharacteristicListener l) {
        DeviceState sent = copy(deviceState);
        send(l, (w, r) -> w.deviceState = sent);
    }

    /** Sets the watch's clock to the phone's time. */
    public static void setDeviceData(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> w.clockSetAt = System.currentTimeMillis());
    }

    public static void getUserInfo(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = copy(w.user));
    }

    public static void setUserInfo(UserBean userBean, OnLeWriteCharacteristicListener l) {
        UserBean sent = copy(userBean);
        send(l, (w, r) -> w.user = sent);
    }

    public static void getTarget(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = copy(w.goal));
    }

    public static void setTarget(Goal goal, OnLeWriteCharacteristicListener l) {
        Goal sent = copy(goal);
        send(l, (w, r) -> w.goal = sent);
    }

    public static void getNotice(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = copy(w.notice));
    }

    public static void setNotice(AppNotice appNotice, OnLeWriteCharacteristicListener l) {
        AppNotice sent = copy(appNotice);
        send(l, (w, r) -> w.notice = sent);
    }

    public static void setMessage(int type, String title, String text, OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> w.messages.add(type + "/" + title + "/" + text));
    }

    public static void getAlarmList(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = copyAll(w.alarms));
    }

    public static void setAlarm(List<Alarm> alarms, OnLeWriteCharacteristicListener l) {
        List<Alarm> sent = copyAll(alarms);
        send(l, (w, r) -> w.alarms = sent);
    }

    public static void getDisturbSetting(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> {
            SleepBeans beans = new SleepBeans();
            beans.sleepBeans.add(copy(w.disturb));
            r.data = beans;
        });
    }

    public static void setDisturbSetting(SleepBean sleepBean, OnLeWriteCharacteristicListener l) {
        SleepBean sent = copy(sleepBean);
        send(l, (w, r) -> w.disturb = sent);
    }

    public static void getLongSit(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = copy(w.longSit));
    }

    public static void setLongSit(LongSit longSit, OnLeWriteCharacteristicListener l) {
        LongSit sent = copy(longSit);
        send(l, (w, r) -> w.longSit = sent);
    }

    public static void getDrinkWaterWarm(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = copy(w.drinkWater));
    }

    public static void setDrinkWaterWarm(DrinkWaterBean drinkWaterBean, OnLeWriteCharacteristicListener l) {
        DrinkWaterBean sent = copy(drinkWaterBean);
        send(l, (w, r) -> w.drinkWater = sent);
    }

    public static void setWeather(int weatherType, WeatherBean today, WeatherBean tomorrow, WeatherBean after,
                                  OnLeWriteCharacteristicListener l) {
        List<WeatherBean> sent = copyAll(Arrays.asList(today, tomorrow, after));
        send(l, (w, r) -> {
            w.weatherType = weatherType;
            w.weather = sent;
        });
    }

    public static void enterCamare(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> w.cameraOpen = true);
    }

    public static void exitCamare(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> w.cameraOpen = false);
    }

    /** Makes the watch vibrate so that it can be found. */
    public static void findPhone(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> w.findCount++);
    }

    /** Factory reset: settings back to their defaults and health records erased. */
    public static void recoverSet(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> w.reset());
    }

    /** Today's totals, summed from today's step records. */
    public static void getCurrentStep(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> {
            HealthSport sport = new HealthSport();
            float calory = 0;
            float distance = 0;
            for (HealthSportItem item : ofDay(w.steps, i -> isToday(i.year, i.month, i.day))) {
                sport.totalStepCount += item.stepCount;
                calory += item.calory;
                distance += item.distance;
            }
            sport.totalCalory = (int) calory;
            sport.totalDistance = (int) distance;
            r.data = sport;
        });
    }

    /** Today's latest heart rate, blood pressure and oxygen record, zeros if there is none. */
    public static void getHeartRate(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> {
            HealthHeartRate heart = new HealthHeartRate();
            for (HealthHeartRateItem item : ofDay(w.heartRates, i -> isToday(i.year, i.month, i.day))) {
                heart.silentHeart = item.heartRaveValue;
                heart.fz = item.fz;
                heart.oxygen = item.oxygen;
            }
            r.data = heart;
        });
    }

    /** Today's latest temperature record, zeros if there is none. */
    public static void getCurrentTmp(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> {
            List<TempInfo> today = ofDay(w.temps, i -> isToday(i.year, i.month, i.day));
            r.data = today.isEmpty() ? new TempInfo() : today.get(today.size() - 1);
        });
    }

    /** The day's step records in data and its sleep records in sleepItems. */
    public static void getStepOrSleepHistory(int year, int month, int day, OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> {
            r.data = ofDay(w.steps, i -> i.year == year && i.month == month && i.day == day);
            r.sleepItems = ofDay(w.sleeps, i -> i.year == year && i.month == month && i.day == day);
        });
    }

    public static void getHistoryHeartRateData(int year, int month, int day, OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = ofDay(w.heartRates, i -> i.year == year && i.month == month && i.day == day));
    }

    public static void getHistoryTemp(int year, int month, int day, OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = ofDay(w.temps, i -> i.year == year && i.month == month && i.day == day));
    }

    /** METs per day, keyed by days before today. */
    public static void getMettInfo(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> r.data = new HashMap<>(w.mets));
    }

    public static void getDialInfo(OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> {
            DialInfoList list = new DialInfoList();
            list.dialInfoBeans = copyAll(w.dials);
            list.currentDial = new DialInfoBean();
            list.currentDial.dialId = w.currentDial;
            for (DialInfoBean dial : list.dialInfoBeans) {
                if (dial.dialId == w.currentDial) {
                    list.currentDial = dial;
                }
            }
            r.data = list;
        });
    }

    /** Shows an installed dial; an id the watch does not hold fails. */
    public static void switchCustomDial(int dialId, OnLeWriteCharacteristicListener l) {
        send(l, (w, r) -> {
            for (DialInfoBean dial : w.dials) {
                if (dial.dialId == dialId) {
                    w.currentDial = dialId;
                    return;
                }
            }
            throw new WriteBleException("no dial " + dialId + " on the watch");
        });
    }

    /** Installs a custom dial: the background at width x height in 16-bit colour, then the font file. */
    public static void sendDailCenter(int type, Bitmap background, int width, int height, File font,
                                      OnLeWriteCharacteristicListener l) {
        // In this stub the bitmap is only checked for null and the font only for its size, so no
        // pixels or font bytes are read and the watch gets a byte count. The SDK, by contrast,
        // transfers the image and the font to the watch. A null background, or a font that is not
        // a file, gives 0 bytes, which upload reports through onFailed.
        upload(type, background == null || !font.isFile() ? 0 : width * height * 2L + font.length(), l);
    }

    /** Installs a dial file downloaded from the dial server. */
    public static void sendDailCenter(int dialId, File file, OnLeWriteCharacteristicListener l) {
        // Only the file's length is read here, never its contents, unlike the SDK, which sends the
        // file itself to the watch. A file that does not exist has length 0, so it fails with "no
        // dial data".
        upload(dialId, file.length(), l);
    }

    /**
     * Sends the dial in packets; each packet is answered with the percent sent so far (an Integer in data). The
     * dial is installed, and shown, with the last packet. Nothing to send, or no watch connected, fails.
     */
    private static void upload(int dialId, long bytes, OnLeWriteCharacteristicListener l) {
        FakeZhjWatch w = BluetoothLe.getDefault().getConnectedWatch();
        if (w == null || bytes <= 0) {
            post(() -> l.onFailed(new WriteBleException(w == null ? "no watch connected" : "no dial data")));
            return;
        }
        long sent = 0;
        do {
            sent = Math.min(sent + PACKET, bytes);
            boolean last = sent == bytes;
            int percent = (int) (sent * 100 / bytes);
            post(() -> {
                if (last) {
                    w.dials.removeIf(dial -> dial.dialId == dialId);
                    DialInfoBean dial = new DialInfoBean();
                    dial.dialId = dialId;
                    w.dials.add(dial);
                    w.currentDial = dialId;
                }
                HandlerBleDataResult r = new HandlerBleDataResult();
                r.data = percent;
                r.isComplete = last;
                r.hasNext = !last;
                l.onSuccess(r);
            });
        } while (sent < bytes);
    }

    private static void send(OnLeWriteCharacteristicListener l, Command command) {
        post(() -> {
            FakeZhjWatch w = BluetoothLe.getDefault().getConnectedWatch();
            if (w == null) {
                l.onFailed(new WriteBleException("no watch connected"));
                return;
            }
            HandlerBleDataResult r = new HandlerBleDataResult();
            try {
                command.run(w, r);
            } catch (WriteBleException e) {
                l.onFailed(e);
                return;
            }
            r.isComplete = true;
            l.onSuccess(r);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean isToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        return year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) + 1
                && day == now.get(Calendar.DAY_OF_MONTH);
    }

    private static <T> List<T> ofDay(List<T> records, Predicate<T> onDay) {
        List<T> found = new ArrayList<>();
        for (T record : records) {
            if (onDay.test(record)) {
                found.add(copy(record));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(T bean) {
        return (T) GSON.fromJson(GSON.toJson(bean), bean.getClass());
    }

    private static <T> List<T> copyAll(List<T> beans) {
        List<T> copies = new ArrayList<>();
        for (T bean : beans) {
            copies.add(copy(bean));
        }
        return copies;
    }
}
