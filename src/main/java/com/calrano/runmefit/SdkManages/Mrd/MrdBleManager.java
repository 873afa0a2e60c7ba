/*
 * Connects the phone app to one BLE watch: it subscribes to the watch's notify characteristic,
 * passes every incoming packet to the device SDK parser, and turns each parsed result into
 * EventBus events, phone actions (music keys, volume, ringing, ending a call) or database rows.
 * Outgoing commands all go through sendMsg, which waits for the GATT to go idle and then writes to
 * the write characteristic. Syncing is a reply-driven chain: each acknowledgement sends the next
 * request, from time, language, target, unit and user settings through today's live values to
 * per-day history walked backward from today. The chain keeps its progress in shared instance
 * fields (flags, the current year, month and day, dayCount, heartRateInfos), so each handler
 * relies on replies arriving in the requested order.
 */
package com.calrano.runmefit.SdkManages.Mrd;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.media.RemoteController;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import android.telecom.TelecomManager;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.read.MrdFindLostDevice;
import com.lorretra.sdk_mrd2019.bean.read.SedentaryInfoBean;
import com.lorretra.sdk_mrd2019.bean.read.history.BoHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.BpHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.HrHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.MettHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.PressureHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.SleepHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.StepHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.TempHistoryBean;
import com.lorretra.sdk_mrd2019.bean.send.MrdClocks;
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo;
import com.lorretra.sdk_mrd2019.push.MrdPushCore;
import com.lorretra.sdk_mrd2019.read.MrdReadEnum;
import com.lorretra.sdk_mrd2019.read.MrdReadRequest;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.base_library.utils.StringUtils;
import com.calrano.runmefit.SdkManages.Mrd.beans.BoBean;
import com.calrano.runmefit.SdkManages.Mrd.beans.BpBean;
import com.calrano.runmefit.SdkManages.Mrd.beans.ClockBean;
import com.calrano.runmefit.SdkManages.Mrd.beans.HeartBean;
import com.calrano.runmefit.SdkManages.Mrd.beans.SleepBean;
import com.calrano.runmefit.SdkManages.Mrd.beans.SportBean;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.HeartRateInfo;
import com.calrano.runmefit.data.dao.MetsInfo;
import com.calrano.runmefit.data.dao.PressureInfo;
import com.calrano.runmefit.data.dao.SleepInfoCommon;
import com.calrano.runmefit.data.dao.StepInfo;
import com.calrano.runmefit.data.dao.TemperatureInfo;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.HeartRateInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.MetsInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.PressureDaoUtil;
import com.calrano.runmefit.data.dao.utils.SleepInfoDaoCommonUtil;
import com.calrano.runmefit.data.dao.utils.StepInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.TemperatureInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.data.entity.SedentaryBean;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.data.spf.SpfSynDateManager;
import com.calrano.runmefit.service.NotificationListener;
import com.calrano.runmefit.utils.DateUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton holding the connection state, the sync chain's progress flags and the
 * date being synced; all handlers in the notify callback read and write these same fields.
 */
public class MrdBleManager {
    private static final String TAG = "MrdBleManager";
    /**
     * Lazily created by getInstance and never reset, so every caller shares one instance for the
     * life of the process.
     */
    private static MrdBleManager mrdBleManager;
    /**
     * Context from the first getInstance call; it is used to build each DAO helper, read shared
     * preferences and look up the telecom service.
     */
    private Context context;

    /**
     * Number of days still to fetch, counting the day in progress; set by synchroHistory (1 to 7)
     * and counted down in the Pressure_History_Data handler until it reaches 1.
     */
    private int dayCount;
    /**
     * Calendar for the day whose history is being fetched; synchroHistory starts it at now and
     * each finished day moves it back by one date.
     */
    private Calendar currCalendar;
    /**
     * Device most recently passed to openNotify; synchroHistory sends its first history request to
     * this device, while the callback handlers use the device captured by openNotify.
     */
    private BleDevice bleDevice;
    /**
     * While true, the SportTarget and SettingUnit acknowledgements keep the settings chain going;
     * setTarget and setUnit overwrite it with their argument, and it turns false once the last
     * history day is stored.
     */
    private boolean isRefresh = true;
    /**
     * Set after the user-info acknowledgement so that the next Step_realTime reply goes on to
     * request the last heart rate; a Step_realTime reply arriving without it only posts values.
     */
    private boolean isSendStep = false;
    /**
     * Set by the chained Step_realTime reply so that the next HrLast reply goes on to request
     * today's sleep; cleared once used.
     */
    private boolean isSendHrLast = false;
    /**
     * Calendar date (month counted from 1) whose history is being requested and stamped onto every
     * stored row; both synchroHistory and the day step in Pressure_History_Data set it.
     */
    private int year, moth, day;
    /**
     * Standard Bluetooth SIG UUIDs for the Heart Rate Measurement characteristic (0x2A37) and the
     * Client Characteristic Configuration descriptor (0x2902).
     */
    public static UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    public static UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Heart-rate rows for the day being synced, built by Hr_History_Data, filled in place with
     * blood pressure and oxygen by the next two history replies, and only then written to the
     * database.
     */
    private List<HeartRateInfo> heartRateInfos;
    /**
     * When true, sendMsg writes at once and skips polling the GATT busy flag.
     */
    public boolean isMtu = false;
    private App app;

    /**
     * Write and notify share one vendor service UUID; commands go to the efe1 characteristic and
     * replies come back on efe3.
     */
    public static final UUID WriteServiceUUID = UUID.fromString("f000efe0-0451-4000-0000-00000000b000");
    public static final UUID WriteCharacteristicUUID = UUID.fromString("f000efe1-0451-4000-0000-00000000b000");
    public static final UUID NotifyServiceUUID = UUID.fromString("f000efe0-0451-4000-0000-00000000b000");
    public static final UUID NotifyCharacteristicUUID = UUID.fromString("f000efe3-0451-4000-0000-00000000b000");

    /**
     * Filled only by mConnection on bind; the music and volume handlers use the App's own
     * mRCService instead.
     */
    private NotificationListener mRCService;

    /**
     * The application context is cast to App so the handlers can reach its media player and its
     * mRCService.
     */
    private MrdBleManager(Context context) {
        this.context = context;
        app = (App) context.getApplicationContext();
    }

    /**
     * Not synchronized, so two threads calling it at the same moment could each build an instance;
     * after the first call the context argument is ignored and the existing instance is returned.
     */
    public static MrdBleManager getInstance(Context context) {
        if (mrdBleManager == null) {
            mrdBleManager = new MrdBleManager(context);
        }
        return mrdBleManager;
    }

    /**
     * 打开通知
     * @param bleDevice
     */
    public void openNotify(final BleDevice bleDevice) {
        // Stored so that synchroHistory, which is called without a device argument, can later
        // write to this device.
        this.bleDevice = bleDevice;
        // Subscribes through FastBle; every later packet from the watch arrives in
        // onCharacteristicChanged below, on whatever thread the library delivers it.
        BleManager.getInstance().notify(bleDevice,
                NotifyServiceUUID.toString(),
                NotifyCharacteristicUUID.toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // 打开通知操作成功
                        LogUtils.e(TAG, "打开通知成功");
                        // A successful subscribe re-arms the settings chain, so the
                        // acknowledgements that follow will keep sending the next setting.
                        isRefresh = true;
                        // Connection-state code 6 reports a working subscription, and code 5 below
                        // reports a failed one; listeners tell them apart by this number.
                        EventBus.getDefault().post(new BleConnectStateEvent(6, bleDevice));
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // 打开通知操作失败
                        LogUtils.e(TAG, "打开通知失败：" + exception.toString());
                        EventBus.getDefault().post(new BleConnectStateEvent(5, bleDevice));
                    }

                    // Each packet first goes to the SDK push core, then to the SDK reader; the
                    // parsed type's enum name picks the case below. Unrecognised packets stop
                    // here, status 0 is only logged, and each recognised type either posts an
                    // event with its JSON or sends the next request of the sync chain.
                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        /**
                         * 数据解析模块获取类
                         */
                        MrdPushCore.getInstance().readData(data);
                        // The reader returns the record type, a status flag and the record as a
                        // JSON string; an empty JSON string makes most cases below do nothing.
                        MrdReadRequest read = Lorretra.getMrdRead().read(data);
                        LogUtils.e(TAG, "device - app 返回数据包 ：" + StringUtils.bytesToHexString(data));
                        // A packet the reader cannot parse ends handling here, with one exception
                        // checked first.
                        if (read.getMrdReadEnum() == MrdReadEnum.Failure) {
                            // This single exact packet, compared as its hex string, is treated as
                            // the watch asking to end an incoming call.
                            if (StringUtils.bytesToHexString(data).equals("fc08030000000000000000000000000000000000")){
                                rejectCall();
                            }
                            LogUtils.e(TAG, "不支持的数据解析：" + read.getMrdReadEnum());
                            return;
                        }
                        // ECG packets are only logged and never reach the switch.
                        if (read.getMrdReadEnum() == MrdReadEnum.EcgTest) {
                            LogUtils.e(TAG, "EcgTest;" + read.getJson());
                            return;
                        }
                        // A status of 0 means the reply carries no usable record, so nothing is
                        // posted and no next request is sent, which stops any sync chain waiting
                        // on this reply.
                        if (read.getStatus() == 0) {
                            LogUtils.e(TAG, "数据错误，或该设备不支持此功能");
                        } else {
                            // The switch compares enum constant names as strings, so any renamed
                            // SDK constant silently falls through with no case matched.
                            String key = read.getMrdReadEnum().name();
                            LogUtils.e(TAG, "JSON = " + key + " = "
                                    + read.getJson());
                            // Event codes posted below are the numbers listeners subscribe to;
                            // each case keeps its own code, and changing one requires changing its
                            // subscriber too.
                            switch (key) {
                                case "battery":
                                    if (!TextUtils.isEmpty(read.getJson())) {//电量
                                        EventBus.getDefault().post(new BleMsgEvent(11, read.getJson()));
                                    }
                                    break;
                                case "version":
                                    if (!TextUtils.isEmpty(read.getJson())) {//固件版本
                                        EventBus.getDefault().post(new BleMsgEvent(22, read.getJson()));

                                    }
                                    break;
                                case "FindLostDevice":
                                    if (!TextUtils.isEmpty(read.getJson())) {//寻回设备
                                        // Sound plays only when the watch is looking for the
                                        // phone; the onOff flag starts or stops the App's player,
                                        // and a request aimed the other way is ignored.
                                        MrdFindLostDevice mrdFindLostBean = new Gson().fromJson(read.getJson(), MrdFindLostDevice.class);

                                        if (mrdFindLostBean.isFindApp()) {//如果是寻找手机
                                            if (mrdFindLostBean.isOnOff()) {
                                                app.startMediaPlayer();
                                            } else {
                                                app.stopMediaPlayer();
                                            }
                                        }
                                    }
                                    break;
                                case "GetClock":
                                    if (!TextUtils.isEmpty(read.getJson())) {
                                        // Copies each device alarm's on/off flag, hour and minute
                                        // into an app ClockBean, keeping the device's order.
                                        MrdClocks clocks = new Gson().fromJson(read.getJson(), MrdClocks.class);
                                        List<ClockBean> clocksBeans = new ArrayList<>();
                                        for (int i = 0; i < clocks.list.size(); i++) {
                                            ClockBean clockBean = new ClockBean();
                                            clockBean.setClockOnOFF(clocks.list.get(i).isClockOnOFF());
                                            clockBean.setClockHour(clocks.list.get(i).getClockHour());
                                            clockBean.setClockMin(clocks.list.get(i).getClockMin());
                                            clocksBeans.add(clockBean);
                                        }
                                        // Posts code 12 with the full converted list, which can be
                                        // empty when the watch reports no alarms.
                                        EventBus.getDefault().post(new BleMsgEvent(12, clocksBeans));
                                    }
                                    break;
                                case "WatchScreenInfo":
                                    if (!TextUtils.isEmpty(read.getJson())) {//表盘
                                        EventBus.getDefault().post(new BleMsgEvent(21, read.getJson()));
                                    }
                                    break;
                                case "Dial_Index":
                                    if (!TextUtils.isEmpty(read.getJson())) {//表盘
                                        EventBus.getDefault().post(new BleMsgEvent(24, read.getJson()));
                                    }
                                    break;
                                case "Chance_Dial_Index":
                                    LogUtils.e(TAG, "切换表盘成功");
                                    break;
                                case "Drink_Reminder_Info":
                                    if (!TextUtils.isEmpty(read.getJson())) {//喝水提醒
                                        EventBus.getDefault().post(new BleMsgEvent(23, read.getJson()));
                                    }
                                    break;
                                case "DoNotDisturbCmd":
                                    if (!TextUtils.isEmpty(read.getJson())) {//勿扰
                                        EventBus.getDefault().post(new BleMsgEvent(25, read.getJson()));
                                    }
                                    break;
                                case "Wrist":
                                    if (!TextUtils.isEmpty(read.getJson())) {//翻腕
                                        try {
                                            // Reads the boolean field named wrist; malformed JSON
                                            // or a missing key is printed and no event is posted.
                                            JSONObject object = new JSONObject(read.getJson());
                                            boolean wrist = object.getBoolean("wrist");
                                            EventBus.getDefault().post(new BleMsgEvent(19, wrist));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                                case "SettingSedentaryInfo":
                                    LogUtils.e(TAG, "获取久坐提醒 ：SettingSedentaryInfo");
                                    if (!TextUtils.isEmpty(read.getJson())) {
                                        Gson gson = new Gson();
                                        // The SDK bean is copied field by field into the app's
                                        // SedentaryBean and sent on as JSON, so listeners only see
                                        // the app type's field names.
                                        SedentaryInfoBean sedentaryInfoBean = gson.fromJson(read.getJson(), SedentaryInfoBean.class);
                                        SedentaryBean bean = new SedentaryBean();
                                        bean.setTurn(sedentaryInfoBean.isTurn());
                                        bean.setInterval(sedentaryInfoBean.getInterval());
                                        bean.setStartHour(sedentaryInfoBean.getStartHour());
                                        bean.setStartMinute(sedentaryInfoBean.getStartMinute());
                                        bean.setEndHour(sedentaryInfoBean.getEndHour());
                                        bean.setEndMinute(sedentaryInfoBean.getEndMinute());
                                        // For example, an enabled reminder every 60 minutes from
                                        // 9:00 to 18:00 arrives as one JSON string carrying those
                                        // six values.
                                        EventBus.getDefault().post(new BleMsgEvent(18, gson.toJson(bean)));
                                    }
                                    break;
                                case "HourSelect"://12/24
                                    if (!TextUtils.isEmpty(read.getJson())) {
                                        try {
                                            // The integer under key HourSelect is posted as it is,
                                            // with code 20.
                                            int hourSelect = new JSONObject(read.getJson()).getInt("HourSelect");
                                            EventBus.getDefault().post(new BleMsgEvent(20, hourSelect));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    break;
                                case "CameraView":
                                    if (!TextUtils.isEmpty(read.getJson())) {
                                        EventBus.getDefault().post(new BleMsgEvent(15, read.getJson()));
                                    }
                                    break;
                                case "Start_Or_Pause":
                                    // Music and volume commands reach the phone only while the App
                                    // holds a bound notification service; with none bound they are
                                    // dropped.
                                    if (app.mRCService != null) {
                                        app.mRCService.musicPlayOrStop();
                                    }
                                    break;
                                case "Music_Previous":
                                    if (app.mRCService != null) {
                                        app.mRCService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                                    }
                                    break;
                                case "Music_Next":
                                    if (app.mRCService != null) {
                                        app.mRCService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
                                    }
                                    break;
                                case "Volume_Increase":
                                    if (app.mRCService != null) {
                                        app.mRCService.addVol();
                                    }
                                    break;
                                case "Volume_Decrease":
                                    if (app.mRCService != null) {
                                        app.mRCService.subVol();
                                    }
                                    break;
                                case "clearData"://删除所有本地数据
                                    // Posted even when the JSON is empty, since the request itself
                                    // is what listeners act on.
                                    EventBus.getDefault().post(new BleMsgEvent(50, read.getJson()));
                                    break;
                                case "HangUpPhone":
                                    // Ends the ringing call through rejectCall, the same path
                                    // taken by the special unparsed packet above.
                                    rejectCall();
                                    break;

                                //////////////////////////////////同步历史///////////////////////////////////////////////////////////
                                case "Step_realTime":
                                    // First live-value reply of the chain; when isSendStep is set
                                    // it also asks for the last heart rate and hands the chain
                                    // over to HrLast.
                                    LogUtils.e(TAG, " * 同步 1. 当前步数、公里、卡路里 : Step_realTime 是否主动获取 = " + isSendStep);
                                    if (!TextUtils.isEmpty(read.getJson())) {//步数
                                        SportBean sportBean = new Gson().fromJson(read.getJson(), SportBean.class);
                                        EventBus.getDefault().post(new BleMsgEvent(0, sportBean.getStepNum()));
                                        EventBus.getDefault().post(new BleMsgEvent(2, sportBean.getStepCalorie()));

                                        DecimalFormat format = new DecimalFormat("0.00");
                                        // Mileage arrives in metres and is shown in kilometres
                                        // with two decimals, for example 1234 gives "1.23".
                                        EventBus.getDefault().post(new BleMsgEvent(1, format.format(sportBean.getStepMileage() / 1000.0F)));

                                        if (isSendStep) {
                                            // Clearing isSendStep before the next Step_realTime
                                            // stops that later reply from re-requesting heart
                                            // rate, and isSendHrLast lets the HrLast reply
                                            // continue the chain.
                                            sendMsg(bleDevice, Lorretra.getMrdSend().getHrData(0).getDatas());
                                            isSendStep = false;
                                            isSendHrLast = true;
                                        }
                                    }
                                    break;
                                case "HrLast":
                                    LogUtils.e(TAG, " * 同步 2. 最后一次心率 : HrLast");
                                    if (!TextUtils.isEmpty(read.getJson())) {//心率
                                        HeartBean heartBean = new Gson().fromJson(read.getJson(), HeartBean.class);
                                        EventBus.getDefault().post(new BleMsgEvent(3, heartBean.getHeartRate()));
                                        // Pressure code 5 is not read from the watch but derived
                                        // from this heart rate through getPressure, for example 70
                                        // bpm gives 39.
                                        EventBus.getDefault().post(new BleMsgEvent(5, getPressure(heartBean.getHeartRate())));
                                        // Only an HrLast reply requested by the chain asks for
                                        // today's sleep; an unsolicited one just updates the
                                        // display.
                                        if (isSendHrLast) {
                                            sendMsg(bleDevice, Lorretra.getMrdSend().getSleep(0).getDatas());
                                            isSendHrLast = false;
                                        }
                                    }
                                    break;
                                case "SleepDay":
                                    LogUtils.e(TAG, " * 同步 3. 今日睡眠 : SleepDay");
                                    if (!TextUtils.isEmpty(read.getJson())) {//睡眠
                                        SleepBean sportBean = new Gson().fromJson(read.getJson(), SleepBean.class);
                                        // Total sleep is deep plus light minutes, posted as hours
                                        // and remaining minutes, for example 450 gives 7 and 30.
                                        int i = sportBean.getSleepDeep() + sportBean.getSleepLight();
                                        EventBus.getDefault().post(new BleMsgEvent(4, i / 60, i % 60));
                                        // The blood-pressure request is sent only when the sleep
                                        // JSON is present, so an empty sleep reply stops the chain
                                        // at this step.
                                        sendMsg(bleDevice, Lorretra.getMrdSend().getBpData(0).getDatas());
                                    }
                                    break;
                                case "BpLast":
                                    LogUtils.e(TAG, " * 同步 4. 最后一次血压 : BpLast");
                                    if (!TextUtils.isEmpty(read.getJson())) {//血压
                                        BpBean bpBean = new Gson().fromJson(read.getJson(), BpBean.class);
                                        // Formatted as high over low, for example 120 and 80 give
                                        // "120/80".
                                        String bp = bpBean.getBpHp() + "/" + bpBean.getBpLp();
                                        EventBus.getDefault().post(new BleMsgEvent(8, bp));
                                    }
                                    // Sent outside the JSON check, so an empty blood-pressure
                                    // reply still moves the chain to oxygen.
                                    sendMsg(bleDevice, Lorretra.getMrdSend().getBoData(0).getDatas());

                                    break;
                                case "BoLast":
                                    LogUtils.e(TAG, " * 同步 5. 最后一次血氧 : BoLast");
                                    if (!TextUtils.isEmpty(read.getJson())) {//血氧
                                        BoBean boBean = new Gson().fromJson(read.getJson(), BoBean.class);
                                        EventBus.getDefault().post(new BleMsgEvent(9, boBean.getBoRate()));
                                    }
                                    // The last live value starts the history sync, which also
                                    // happens when the oxygen JSON is empty.
                                    synchroHistory();
                                    break;

                                case "Step_History_Data":
                                    LogUtils.e(TAG, " * 同步历史 1. 历史步数、距离、卡路里 : Step_History_Data");
                                    if (!TextUtils.isEmpty(read.getJson())) {//历史步数
                                        StepHistoryBean stepHistoryBean = new Gson().fromJson(read.getJson(), StepHistoryBean.class);
                                        // The step history is a list of 15-minute slots from
                                        // midnight of the date in year, moth and day; each slot
                                        // becomes one StepInfo row.
                                        List<StepHistoryBean.StepItem> stepList = stepHistoryBean.getStepList();
                                        StepInfoDaoUtil stepInfoDaoUtil = new StepInfoDaoUtil(context);
                                        int hour = 0;
                                        int minute = 0;
                                        // Entry i lands at hour i / 4 and minute (i % 4) * 15; the
                                        // fifth entry rolls minute 60 to 0 and hour to 1, giving
                                        // 01:00.
                                        for (StepHistoryBean.StepItem stepItem : stepList) {
                                            StepInfo stepInfo = new StepInfo();
                                            stepInfo.setYear(year);
                                            stepInfo.setMonth(moth);
                                            stepInfo.setDay(day);
                                            stepInfo.setStepCount(stepItem.stepCount);
                                            stepInfo.setDistance(stepItem.mileage);
                                            stepInfo.setCalory(stepItem.calories);
                                            // The rollover is checked before stamping, so minute
                                            // only ever holds 0, 15, 30 or 45 when it is stored.
                                            if (minute == 60) {
                                                minute = 0;
                                                hour++;
                                            }
                                            stepInfo.setHour(hour);
                                            stepInfo.setMinuter(minute);

                                            // clear() drops the current time and fields before
                                            // set, so the date is that day's local midnight in
                                            // milliseconds and is the same for every slot.
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.clear();
                                            calendar.set(year, moth - 1, day);
                                            long startDate = calendar.getTimeInMillis();
                                            stepInfo.setDate(startDate);

                                            // The row id is the millisecond time of the slot
                                            // itself, so each slot of a day gets a distinct id and
                                            // a repeated sync produces the same ids.
                                            calendar.set(year, moth - 1, day, hour, minute);
                                            long startDateMin = calendar.getTimeInMillis();
                                            stepInfo.set_id(startDateMin);
                                            stepInfoDaoUtil.insertStepInfo(stepInfo);
                                            minute += 15;
                                        }
                                        // The history date is sent as a two-digit year by dropping
                                        // the first two digits, for example 2024 becomes 24; the
                                        // same conversion appears in every history request.
                                        sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(1, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
                                    }
                                    break;
                                case "Hr_History_Data":
                                    LogUtils.e(TAG, " * 同步历史 2. 心率 : Hr_History_Data");
                                    if (!TextUtils.isEmpty(read.getJson())) {//历史心率
                                        HrHistoryBean hrHistoryBean = new Gson().fromJson(read.getJson(), HrHistoryBean.class);
                                        List<Integer> stepList = hrHistoryBean.hrList;
                                        // A fresh list replaces the previous day's rows; these
                                        // rows are not stored yet, because the blood-pressure and
                                        // oxygen replies for the same day fill in their remaining
                                        // fields.
                                        heartRateInfos = new ArrayList<>();
                                        int hour = 0;
                                        int minute = 0;
                                        for (Integer hr : stepList) {
                                            HeartRateInfo heartRateInfo = new HeartRateInfo();
                                            heartRateInfo.setYear(year);
                                            heartRateInfo.setMonth(moth);
                                            heartRateInfo.setDay(day);
                                            heartRateInfo.setHeartRaveValue(hr);
                                            if (minute == 60) {
                                                minute = 0;
                                                hour++;
                                            }
                                            heartRateInfo.setHour(hour);
                                            heartRateInfo.setMinuter(minute);

                                            Calendar calendar = Calendar.getInstance();
                                            calendar.clear();
                                            calendar.set(year, moth - 1, day);
                                            long startDate = calendar.getTimeInMillis();
                                            heartRateInfo.setDate(startDate);

                                            calendar.set(year, moth - 1, day, hour, minute);
                                            long startDateMin = calendar.getTimeInMillis();
                                            heartRateInfo.set_id(startDateMin);
                                            heartRateInfos.add(heartRateInfo);
                                            minute += 15;
                                        }
                                        // Slot times and ids here follow the same 15-minute scheme
                                        // as the step history.
                                        sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(2, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
                                    }
                                    break;
                                case "Bp_History_Data":
                                    LogUtils.e(TAG, " * 同步历史 3. 血压 : Bp_History_Data");
                                    if (!TextUtils.isEmpty(read.getJson())) {//历史血压
                                        BpHistoryBean bpHistoryBean = new Gson().fromJson(read.getJson(), BpHistoryBean.class);
                                        // Blood-pressure entry i is written onto heart-rate row i,
                                        // so this reply needs heartRateInfos from the same day's
                                        // Hr_History_Data holding at least as many rows as bpList.
                                        for (int i = 0; i < bpHistoryBean.bpList.size(); i++) {
                                            heartRateInfos.get(i).setFz(bpHistoryBean.bpList.get(i).lp);
                                            heartRateInfos.get(i).setSs(bpHistoryBean.bpList.get(i).hp);
                                        }
                                        sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(3, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
                                    }
                                    break;
                                case "Bo_History_Data":
                                    LogUtils.e(TAG, " * 同步历史 4. 血氧 : Bo_History_Data");
                                    if (!TextUtils.isEmpty(read.getJson())) {//历史血氧
                                        BoHistoryBean boHistoryBean = new Gson().fromJson(read.getJson(), BoHistoryBean.class);
                                        // Oxygen is the last value merged into the day's
                                        // heart-rate rows, so this handler is where they are
                                        // written.
                                        HeartRateInfoDaoUtil heartRateInfoDaoUtil = new HeartRateInfoDaoUtil(context);
                                        for (int i = 0; i < boHistoryBean.boList.size(); i++) {
                                            // Each oxygen value is rounded to the nearest whole
                                            // number before it is stored.
                                            heartRateInfos.get(i).setOxygen(Math.round(boHistoryBean.boList.get(i)));
                                        }
                                        // Inserts every heart-rate row built for the day, each now
                                        // carrying its heart rate, pressure pair and oxygen where
                                        // the device sent them.
                                        heartRateInfoDaoUtil.insertMult(heartRateInfos);
                                        sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(7, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
                                    }
                                    break;
                                case "Temp_History_Data":
                                    LogUtils.e(TAG, " * 同步历史 5. 体温 : Temp_History_Data");
                                    if (!TextUtils.isEmpty(read.getJson())) {//历史体温
                                        TempHistoryBean tempHistoryBean = new Gson().fromJson(read.getJson(), TempHistoryBean.class);
                                        TemperatureInfoDaoUtil temperatureInfoDaoUtil = new TemperatureInfoDaoUtil(context);

                                        int hour = 0;
                                        int minute = 0;
                                        for (Float stepItem : tempHistoryBean.tempList) {
                                            TemperatureInfo temperatureInfo = new TemperatureInfo();
                                            temperatureInfo.setYear(year);
                                            temperatureInfo.setMonth(moth);
                                            temperatureInfo.setDay(day);
                                            // Temperature is stored as hundredths of a degree in
                                            // an integer, for example 36.57 becomes 3657.
                                            temperatureInfo.setTmpHandler(Math.round(stepItem * 100));
                                            if (minute == 60) {
                                                minute = 0;
                                                hour++;
                                            }
                                            temperatureInfo.setHour(hour);
                                            temperatureInfo.setMinute(minute);

                                            Calendar calendar = Calendar.getInstance();
                                            calendar.clear();
                                            calendar.set(year, moth - 1, day);
                                            long startDate = calendar.getTimeInMillis();
                                            temperatureInfo.setDate(startDate);

                                            calendar.set(year, moth - 1, day, hour, minute);
                                            long startDateMin = calendar.getTimeInMillis();
                                            temperatureInfo.set_id(startDateMin);
                                            minute += 15;
                                            temperatureInfoDaoUtil.insert(temperatureInfo);
                                        }


                                        // After the day's rows are inserted, the latest non-zero
                                        // stored reading is posted as degrees, for example 3657 is
                                        // sent as "36.57"; nothing is posted when no such row
                                        // exists.
                                        TemperatureInfo temperatureInfo = temperatureInfoDaoUtil.queryLastNotZero();
                                        if (temperatureInfo != null) {
                                            EventBus.getDefault().post(new BleMsgEvent(10, temperatureInfo.getTmpHandler() / 100f + ""));
                                        }

                                        sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(8, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
                                    }
                                    break;
                                case "Pressure_History_Data":
                                    LogUtils.e(TAG, " * 同步历史 9.压力 ：Pressure_History_Data");
                                    if (!TextUtils.isEmpty(read.getJson())) {//历史压力
                                        PressureHistoryBean pressureHistoryBean = new Gson().fromJson(read.getJson(), PressureHistoryBean.class);

                                        PressureDaoUtil heartRateInfoDaoUtil = new PressureDaoUtil(context);
                                        List<Integer> pressureList = pressureHistoryBean.pressureList;

                                        int hour = 0;
                                        int minute = 0;
                                        for (Integer pressure : pressureList) {
                                            PressureInfo pressureInfo = new PressureInfo();
                                            pressureInfo.setYear(year);
                                            pressureInfo.setMonth(moth);
                                            pressureInfo.setDay(day);
                                            pressureInfo.setPressure(pressure);
                                            if (minute == 60) {
                                                minute = 0;
                                                hour++;
                                            }
                                            pressureInfo.setHour(hour);
                                            pressureInfo.setMinuter(minute);

                                            Calendar calendar = Calendar.getInstance();
                                            calendar.clear();
                                            calendar.set(year, moth - 1, day);
                                            long startDate = calendar.getTimeInMillis();
                                            pressureInfo.setDate(startDate);

                                            calendar.set(year, moth - 1, day, hour, minute);
                                            long startDateMin = calendar.getTimeInMillis();
                                            pressureInfo.set_id(startDateMin);
                                            minute += 15;
                                            heartRateInfoDaoUtil.insert(pressureInfo);
                                        }
                                    }
                                    // This step runs whether or not the pressure JSON was empty,
                                    // so every day's pass always ends here and either moves to the
                                    // next day or finishes.
                                    if (dayCount > 1) {
                                        dayCount--;
                                        // Moves back one calendar date, crossing month and year
                                        // edges, for example 1 March goes to the last day of
                                        // February.
                                        currCalendar.add(Calendar.DATE, -1);

                                        year = currCalendar.get(Calendar.YEAR);
                                        moth = currCalendar.get(Calendar.MONTH) + 1;
                                        day = currCalendar.get(Calendar.DATE);
                                        LogUtils.e(TAG, "正在获取 " + year + "年" + moth + "月" + day + "日的历史数据");
                                        // Requesting code 5 for the earlier date starts that day's
                                        // pass again, just as synchroHistory did for today.
                                        sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(5, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
                                    } else {
                                        // With dayCount at 1 the last requested day is done: the
                                        // current time is saved as the sync time, the settings
                                        // chain is disarmed and code 17 reports that syncing has
                                        // finished. For example dayCount 3 fetches today,
                                        // yesterday and the day before, then lands here.
                                        if (dayCount <= 1) {
                                            SpfSynDateManager.getInstance(context).saveSpfSynDate(Calendar.getInstance().getTimeInMillis());
                                            isRefresh = false;
                                            EventBus.getDefault().post(new BleMsgEvent(17, 0));
                                        }

                                    }
                                    break;
                                case "Sleep_History_Data":
                                    LogUtils.e(TAG, " * 同步历史 6. 睡眠 : Sleep_History_Data");
                                    if (!TextUtils.isEmpty(read.getJson())) {//历史睡眠
                                        SleepHistoryBean sleepHistoryBean = new Gson().fromJson(read.getJson(), SleepHistoryBean.class);
                                        List<SleepHistoryBean.SleepItem> sleepList = sleepHistoryBean.sleepList;
                                        SleepInfoDaoCommonUtil sleepInfoDaoUtil = new SleepInfoDaoCommonUtil(context);
                                        for (SleepHistoryBean.SleepItem sleepItem : sleepList) {
                                            if (sleepItem.type == 0)
                                                continue;//类型为 0 的记录不保存
                                            LogUtils.e(TAG, "历史睡眠：开始年 = " + sleepItem.startYear + " 月 = " + sleepItem.startMonth + " 日 = " + sleepItem.startDay + " 时 = " + sleepItem.startHour + " 分 = " + sleepItem.startMinute + " 类型 = " + sleepItem.type + " 时长 = " +sleepItem.duration );
                                            SleepInfoCommon sleepInfo = new SleepInfoCommon();
                                            sleepInfo.setDuration(sleepItem.duration);
                                            // Device sleep type 3 is stored as type 4; every other
                                            // non-zero type keeps its device value.
                                            if (sleepItem.type==3) {
                                                sleepInfo.setType(4);
                                            }else {
                                                sleepInfo.setType(sleepItem.type);
                                            }

                                            sleepInfo.setEndYear(sleepItem.endYear);
                                            sleepInfo.setEndMonth(sleepItem.endMonth);
                                            sleepInfo.setEndDay(sleepItem.endDay);
                                            sleepInfo.setEndHour(sleepItem.endHour);
                                            sleepInfo.setEndMinute(sleepItem.endMinute);

                                            sleepInfo.setStartYear(sleepItem.startYear);
                                            sleepInfo.setStartMonth(sleepItem.startMonth);
                                            sleepInfo.setStartDay(sleepItem.startDay);
                                            sleepInfo.setStartHour(sleepItem.startHour);
                                            sleepInfo.setStartMinute(sleepItem.startMinute);

                                            Calendar calendar = Calendar.getInstance();
                                            calendar.clear();
                                            // The device gives the start year as two digits and
                                            // the century is prefixed, for example 24 becomes
                                            // 2024.
                                            int yearInt = Integer.parseInt("20" + sleepItem.startYear);
                                            calendar.set(yearInt, sleepItem.startMonth - 1, sleepItem.startDay, sleepItem.startHour, sleepItem.startMinute);
                                            long startDateMin = calendar.getTimeInMillis();
                                            // The id is the sleep segment's own local start time
                                            // in milliseconds, not the date being synced, so a
                                            // segment beginning the evening before keeps that
                                            // earlier time.
                                            sleepInfo.set_id(startDateMin);
                                            sleepInfoDaoUtil.insert(sleepInfo);
                                        }
                                        sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(9, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
                                    }

                                    break;
                                case "Mett_History_Data":
                                    LogUtils.e(TAG, " * 同步历史 7.梅脱 ：Mett_History_Data");
                                    if (!TextUtils.isEmpty(read.getJson())) {//历史梅脱
                                        MettHistoryBean mettHistoryBean = new Gson().fromJson(read.getJson(), MettHistoryBean.class);
                                        List<Integer> mettList = mettHistoryBean.mettList;

                                        MetsInfoDaoUtil minuteMETSDaoUtil = new MetsInfoDaoUtil(context);

                                        // allMets is a running total, so for values 2, 3 and 5 the
                                        // rows carry 2, 5 and 10, and code 6 posts 10.
                                        int allMets = 0;
                                        Calendar calendar;
                                        for (Integer mets : mettList) {
                                            MetsInfo minuteMETS = new MetsInfo();
                                            calendar = Calendar.getInstance();
                                            calendar.clear();
                                            // Every row gets the same local-midnight date and id,
                                            // so all rows inserted for one day share one id.
                                            calendar.set(year, moth - 1, day);
                                            minuteMETS.setYear(calendar.get(Calendar.YEAR));
                                            minuteMETS.setMonth(calendar.get(Calendar.MONTH) + 1);
                                            minuteMETS.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                                            allMets += mets.intValue();
                                            // One row per day, as the ZHJ watch stores it: the day's total so far.
                                            minuteMETS.setMets(allMets);

                                            long startDate = calendar.getTimeInMillis();
                                            minuteMETS.set_id(startDate);
                                            minuteMETSDaoUtil.insert(minuteMETS);
                                        }
                                        EventBus.getDefault().post(new BleMsgEvent(6, allMets));
                                    }
                                    // Sent even when the JSON is empty, so the chain continues to
                                    // the next history type.
                                    sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(11, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
                                    break;

                                case "Sport_History_Data":
                                    LogUtils.e(TAG, " * 同步历史 8.多运动 ：Sport_History_Data");
                                    if (!TextUtils.isEmpty(read.getJson())) {//历史多运动
                                        Gson gson = new Gson();
                                        int daySelect = 10;
                                        // No sport records are parsed or stored; the reply is only
                                        // used to request history code 10 for the same date, and
                                        // only when its JSON is not empty.
                                        sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(daySelect, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
                                    }
                                    break;
                                case "UserInfo":
                                    LogUtils.e(TAG, " * 设置 5. 用户信息成功 : UserInfo");
                                    // User info is the last setting; its acknowledgement asks for
                                    // live step data and sets isSendStep so that the chain goes on
                                    // into the live values.
                                    sendMsg(bleDevice, Lorretra.getMrdSend().getStep(3).getDatas());
                                    isSendStep = true;
                                    break;
                                case "SettingUnit":
                                    LogUtils.e(TAG, " * 设置 4. 单位制式成功 : SettingUnit");
                                    // Only continues while isRefresh is set; a standalone
                                    // setUnit(..., false) from elsewhere stops after this
                                    // acknowledgement.
                                    if (isRefresh) {
                                        setUserInfo(bleDevice);
                                    }
                                    break;
                                case "SportTarget":
                                    LogUtils.e(TAG, " * 设置 3. 运动目标成功 : SportTarget  是否刷新 = " + isRefresh);
                                    if (isRefresh) {
                                        // Passing true keeps isRefresh set, so the SettingUnit
                                        // acknowledgement that follows still sends user info.
                                        setUnit(bleDevice, true);
                                    }
                                    break;
                                case "SetTime":
                                    LogUtils.e(TAG, " * 设置 1. 系统时间成功 : SetTime");
                                    // After the clock is set the phone's language code, worked out
                                    // by getSystemLanguage, is sent.
                                    sendMsg(bleDevice, Lorretra.getMrdSend().setlanguage(getSystemLanguage()).getDatas());
                                    break;
                                case "language":
                                    LogUtils.e(TAG, " * 设置 2. 系统语言成功 : language");
                                    // Passing true re-arms isRefresh, so the settings chain keeps
                                    // going from here regardless of its earlier value.
                                    setTarget(bleDevice, true);
                                    break;
                            }
                        }
                    }
                });

    }

    /**
     * Reads the user profile row with id 1; the weight string is truncated to whole units, for
     * example "70.8" sends 70, and the one stride value is sent as both run and walk stride.
     */
    private void setUserInfo(BleDevice bleDevice) {
        UserInfo userInfo = new UserInfoDaoUtil(context).queryById(1L);
        MrdUserInfo mrdUserInfo = new MrdUserInfo();
        mrdUserInfo.setWeight((int) Double.parseDouble(userInfo.getWeight()));
        mrdUserInfo.setAge(userInfo.getAge());
        mrdUserInfo.setHeight(userInfo.getHeight());
        mrdUserInfo.setRun(userInfo.getStride());
        mrdUserInfo.setWalk(userInfo.getStride());
        sendMsg(bleDevice, Lorretra.getMrdSend().setUserInfo(mrdUserInfo).getDatas());
    }

    /**
     * 设置运动目标
     * @param bleDevice
     * @param isRefresh
     */
    public void setTarget(BleDevice bleDevice, boolean isRefresh) {
        // Sets isRefresh before sending, which decides whether the SportTarget acknowledgement
        // continues the settings chain.
        this.isRefresh = isRefresh;
        UserInfo userInfo = new UserInfoDaoUtil(context).queryById(1L);
        // Sends the step, mileage and calorie targets from the profile, with 0 in the other two
        // positions.
        sendMsg(bleDevice, Lorretra.getMrdSend().setSportTarget(userInfo.getTargetStep(), 0, userInfo.getTargetMileage(), userInfo.getTargetCalorie(), 0).getDatas());
    }

    /**
     * 设置单位制式
     * @param bleDevice
     * @param isRefresh
     */
    public void setUnit(BleDevice bleDevice, boolean isRefresh) {
        // As in setTarget, the flag decides whether the SettingUnit acknowledgement goes on to
        // send user info.
        this.isRefresh = isRefresh;
        SpfUtils unit = new SpfUtils(context, "unit");
        // Both unit values come from the "unit" preferences file and default to 0 when not saved.
        int gonli = (Integer) unit.getValue("message_main", 0);
        int unit_type2 = (Integer) unit.getValue("com.other", 0);
        sendMsg(bleDevice, Lorretra.getMrdSend().setUnit(gonli, unit_type2).getDatas());
    }

    /**
     * 同步历史,获取之前步数数据
     */
    public void synchroHistory() {
        // Starts a history sync at today; each day then runs through the history replies, and the
        // Pressure_History_Data handler walks back until dayCount days have been fetched.
        isRefresh = true;
        currCalendar = Calendar.getInstance();

        year = currCalendar.get(Calendar.YEAR);
        moth = currCalendar.get(Calendar.MONTH) + 1;
        day = currCalendar.get(Calendar.DATE);


        // A saved time below 1 means no sync has been recorded yet, and the first sync fetches 7
        // days.
        long spfSynDate = SpfSynDateManager.getInstance(context).getSpfSynDate();
        Calendar currentTime = Calendar.getInstance();
        if (spfSynDate < 1) {
            dayCount = 7;
            LogUtils.e(TAG, "没有存储日期，需要 " + dayCount + "天数据");
        } else {
            Calendar synDate = Calendar.getInstance();
            synDate.setTimeInMillis(spfSynDate);

            // A saved time on the same calendar day as now fetches only today.
            if (synDate.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR) && synDate.get(Calendar.DAY_OF_YEAR) == currentTime.get(Calendar.DAY_OF_YEAR)) {
                dayCount = 1;
                LogUtils.e(TAG, "存储日期等于当前日期，需要 " + dayCount + "天数据");
            } else {
                // Otherwise the days since the last sync plus today are fetched, capped at 7; for
                // example if the helper returns 3, dayCount is 4.
                dayCount = DateUtils.differentDaysByMillisecond(spfSynDate, currentTime.getTimeInMillis()) + 1;
                if (dayCount > 7) {
                    dayCount = 7;
                }
                LogUtils.e(TAG, "存储日期小于当前日期，需要 " + dayCount + " 天数据");
            }
        }

        // Uses the stored bleDevice field, so openNotify must have run for this device before
        // syncing starts.
        sendMsg(bleDevice, Lorretra.getMrdSend().getHistoryData(5, true, Integer.parseInt(("" + year).substring(2)), moth, day).getDatas());
        LogUtils.e(TAG, "正在获取 " + Integer.parseInt(("" + year).substring(2)) + "年" + moth + "月" + day + "日的历史数据");
    }

    /**
     * Player for this class's own ringtone methods, kept between calls so that stopMediaPlayer can
     * end it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Builds a player for the phone's default ringtone on first use, reuses it afterwards, and
     * starts it looping.
     */
    private void startMediaPlayer() {
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, notification);
        }
        // A prepare failure is only printed, and start is still called.
        mediaPlayer.setLooping(true);
        try {
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    /**
     * Releasing and clearing the field makes the next startMediaPlayer build a new player.
     */
    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * Longest time, in milliseconds (10 * 1000 = 10000), that sendMsg waits for the GATT to become
     * idle before writing.
     */
    private static long HONEY_CMD_TIMEOUT = 10 * 1000;
    /**
     * Every command to the watch goes through this method; it writes the SDK-built bytes to the
     * write characteristic, and the reply arrives later through the notify callback.
     */
    public void sendMsg(BleDevice bleDevice, byte[] data) {
        // Polls the GATT busy flag every 10 ms; the loop ends when the GATT is idle or after 10
        // seconds, and the write below happens in both cases, sleeping on the calling thread
        // meanwhile.
        if (!isMtu){
            // 等待设备空闲，最长 HONEY_CMD_TIMEOUT 毫秒
            BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
            long startWait = System.currentTimeMillis();
            while (System.currentTimeMillis() - startWait < HONEY_CMD_TIMEOUT) {
                if (isDeviceBusy(bluetoothGatt)) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
        }



        // Write results are only logged; a failed write sends no retry, so a sync chain waiting on
        // that command's reply stops.
        BleManager.getInstance().write(
                bleDevice,
                WriteServiceUUID.toString(),
                WriteCharacteristicUUID.toString(),
                data,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtils.e(TAG, "app - device 指令发送成功：" + StringUtils.bytesToHexString(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtils.e(TAG, "common - 数据发送失败:" + exception.toString());
                    }

                    @Override
                    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
                        // Passes the low-level write status to the SDK push core, which pairs with
                        // the readData call on incoming packets.
                        MrdPushCore.getInstance().onCharacteristicWrite(status, characteristic);
                    }
                });

    }

    /**
     * Reads BluetoothGatt's private mDeviceBusy flag by reflection; a null GATT, a missing field
     * or a refused access each yield false, which lets sendMsg write at once.
     */
    private static boolean isDeviceBusy(BluetoothGatt bluetoothGatt) {
        boolean mDeviceBusy = false;
        if (bluetoothGatt == null) {
            return false;
        }
        try {
            mDeviceBusy = (Boolean) MrdBleManager.readField(bluetoothGatt, "mDeviceBusy");
            if (mDeviceBusy){
                LogUtils.e(TAG, "蓝牙阻塞 - isDeviceBusy:" + mDeviceBusy);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return mDeviceBusy;
    }


    /**
     * Reads a field through reflection, overriding Java access checks.
     */
    public static Object readField(Object o, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField only looks at the object's own runtime class, not its superclasses, so
        // a field declared higher up throws NoSuchFieldException.
        Field field = o.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(o);
    }

    /**
     * desc: 获取当前系统语言
     *
     * @return 设备语言编号
     */
    public int getSystemLanguage() {
        // Maps the phone's language to the watch's language number; any language not listed falls
        // back to 1, the same as English.
        int language = 1;
        String info = Locale.getDefault().getLanguage();
        if (info.equals("zh")) {
            String currCountry = Locale.getDefault().getCountry();
            LogUtils.e(TAG, "当前语言 = " + info + "-" + currCountry);
            // Chinese splits by country: China gives 0, and every other country gives 3.
            language = currCountry.equals("CN") ? 0 : 3;
        } else if (info.equals("en")) {
            language = 1;
        } else if (info.equals("ru")) {
            language = 9;
        } else if (info.equals("fr")) {
            language = 4;
        } else if (info.equals("es")) {
            language = 10;
        } else if (info.equals("pt")) {
            language = 8;
        } else if (info.equals("de")) {
            language = 5;
        } else if (info.equals("ja")) {
            language = 2;
        } else if (info.equals("it")) {
            language = 6;
        } else if (info.equals("ko")) {
            language = 7;
        } else if (info.equals("nl")) {
            language = 11;
        } else if (info.equals("iw")) {
            language = 12;
        } else if (info.equals("ar")) {
            language = 13;
        } else if (info.equals("en-my")) {
            language = 14;
        }
        return language;
    }

    //通过TelecomManager挂断来电（需要ANSWER_PHONE_CALLS权限）
    public void rejectCall() {
        // A refused endCall (no permission) is only logged, and the call goes on.
        try {
            // Any exception, including a missing permission or a missing telecom service, is
            // caught and its message logged.
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            telecomManager.endCall();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }


    /**
     * Estimates a 0 to 99 stress value from heart rate with a piecewise linear map; at or below 40
     * bpm it is 0.
     */
    public int getPressure(int heartRate) {
        int RESTING_PRESSURE_THRESHOLD = 40;
        int pressure = 99;
        // Each band starts where the previous one ends: 59 bpm gives 29 and 60 gives 29, 79 gives
        // 49 and 80 gives 50, 99 gives 59 and 100 gives 60, 119 gives 79 and 120 gives 80.
        if (heartRate > RESTING_PRESSURE_THRESHOLD) {
            if (heartRate < 60) {
                // Between 41 and 59 bpm the value rises from about 1 to 29, for example 50 bpm
                // gives (10 / 19 * 29) = 15.26, truncated to 15.
                pressure = (int) ((heartRate - RESTING_PRESSURE_THRESHOLD) / 19.0f * 29.0f);
            } else if (heartRate < 80) {
                pressure = (int) ((heartRate - 60) / 19.0f * 20.0f) + 29;
            } else if (heartRate < 100) {
                // The 80 to 99 band rises only 9 points over 19 beats, for example 90 bpm gives 4
                // + 50 = 54.
                pressure = (int) ((heartRate - 80) / 19.0f * 9.0f) + 50;
            } else if (heartRate < 120) {
                pressure = (int) ((heartRate - 100) / 19.0f * 19.0f) + 60;
            } else {
                // At 120 bpm and above the slope is 19 points over 80 beats, so 200 bpm gives 99.
                int tmp = (int) ((heartRate - 120) / 80.0f * 19.0f) + 80;
                // A result above 99 leaves the starting 99 in place, for example 240 bpm gives
                // 108, so 99 is returned.
                if (tmp <= 99) {
                    pressure = tmp;
                }
            }
        } else {
            pressure = 0;
        }
        return pressure;
    }


    /**
     * On bind, takes the NotificationListener service out of its binder and stores it in
     * mRCService; a disconnect leaves the stored reference as it was.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName arg0, IBinder binder) {
                    mRCService = ((NotificationListener.RCBinder) binder).getService();
                }
                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                }
            };


    /**
     * Listener for the legacy RemoteController API; each callback only logs its name, and metadata
     * updates are ignored.
     */
    RemoteController.OnClientUpdateListener mExternalClientUpdateListener = new RemoteController.OnClientUpdateListener(){
                public void onClientChange(boolean clearing){
                    Log.e(TAG, "onClientChange()...");
                }
                public void onClientPlaybackStateUpdate(int state){
                    Log.e(TAG, "onClientPlaybackStateUpdate()...");
                }
                public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed){
                    Log.e(TAG, "onClientPlaybackStateUpdate()...");
                }
                public void onClientTransportControlUpdate(int transportControlFlags){
                    Log.e(TAG, "onClientTransportControlUpdate()...");
                }
                public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor){
                }
            };


}
