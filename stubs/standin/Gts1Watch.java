// Stand-in for a GTS1 watch, the device the app's MRD code drives; the device is not rebuilt.
// A test or run puts one in range by name and MAC; the FastBle stand-in (com.clj.fastble) finds,
// connects and writes to it. It answers each command frame (built by MrdSend) from its own state:
// what it was set is what the matching get returns, and its health records are the ones loaded
// into it, per day. Its replies, and what it starts by itself (find phone, shutter, music keys,
// hang up), reach the phone through the notify callback, posted on the main looper.
package standin;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleNotifyCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorretra.sdk_mrd2019.bean.read.history.BpHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.SleepHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.StepHistoryBean;
import com.lorretra.sdk_mrd2019.read.MrdReadEnum;
import com.lorretra.sdk_mrd2019.send.MrdSend.Cmd;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public class Gts1Watch {
    /** History kinds as getHistoryData numbers them, and the list each reply carries. */
    public static final int STEP = 5, HEART_RATE = 1, BLOOD_PRESSURE = 2, BLOOD_OXYGEN = 3, TEMPERATURE = 7,
            SLEEP = 8, METS = 9, PRESSURE = 10, SPORT = 11;
    private static final Map<Integer, MrdReadEnum> HISTORY_REPLY = new HashMap<>();
    private static final Map<Integer, String> HISTORY_LIST = new HashMap<>();

    static {
        history(STEP, MrdReadEnum.Step_History_Data, "stepList");
        history(HEART_RATE, MrdReadEnum.Hr_History_Data, "hrList");
        history(BLOOD_PRESSURE, MrdReadEnum.Bp_History_Data, "bpList");
        history(BLOOD_OXYGEN, MrdReadEnum.Bo_History_Data, "boList");
        history(TEMPERATURE, MrdReadEnum.Temp_History_Data, "tempList");
        history(SLEEP, MrdReadEnum.Sleep_History_Data, "sleepList");
        history(METS, MrdReadEnum.Mett_History_Data, "mettList");
        history(PRESSURE, MrdReadEnum.Pressure_History_Data, "pressureList");
        history(SPORT, MrdReadEnum.Sport_History_Data, "sportList");
    }

    private static void history(int type, MrdReadEnum reply, String list) {
        HISTORY_REPLY.put(type, reply);
        HISTORY_LIST.put(type, list);
    }

    private static final List<Gts1Watch> IN_RANGE = new ArrayList<>();
    private static final Gson GSON = new Gson();

    public final String name;
    public final String mac;
    public int rssi = -60;
    public String firmwareType = "1";
    public float lib = 1f;
    public int battery = 100;
    public boolean charging;

    /** The last JSON each setting command carried; the matching get answers from it. */
    public final Map<Cmd, String> settings = new EnumMap<>(Cmd.class);
    /** The alarms, as setClockCycle sent them. */
    public final List<String> clocks = new ArrayList<>();
    public int currentDialIndex;
    public int installedDialIndex;

    private final Map<String, List<?>> records = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleNotifyCallback notifyCallback;
    private ByteArrayOutputStream dial;
    private JsonObject dialHead;

    public Gts1Watch(String name, String mac) {
        this.name = name;
        this.mac = mac;
        reset();
    }

    public void putInRange() {
        IN_RANGE.add(this);
    }

    public void leaveRange() {
        IN_RANGE.remove(this);
    }

    public static List<Gts1Watch> inRange() {
        return IN_RANGE;
    }

    public static Gts1Watch find(String mac) {
        for (Gts1Watch w : IN_RANGE) {
            if (w.mac.equalsIgnoreCase(mac)) return w;
        }
        return null;
    }

    /**
     * Loads one day of one history kind. Items: STEP StepHistoryBean.StepItem, BLOOD_PRESSURE
     * BpHistoryBean.BpItem, SLEEP SleepHistoryBean.SleepItem, HEART_RATE, METS and PRESSURE
     * Integer, BLOOD_OXYGEN and TEMPERATURE Float, SPORT anything Gson writes.
     */
    public void load(int type, int year, int month, int day, List<?> items) {
        records.put(type + "/" + year % 100 + "/" + month + "/" + day, items);
    }

    // Things the wearer starts on the watch.

    public void findPhone(boolean onOff) {
        reply(MrdReadEnum.FindLostDevice, "{\"findApp\":true,\"onOff\":" + onOff + "}");
    }

    public void pressShutter() {
        reply(MrdReadEnum.CameraView, "{\"viewOnOff\":3,\"isDevice\":true}");
    }

    public void closeCamera() {
        reply(MrdReadEnum.CameraView, "{\"viewOnOff\":0,\"isDevice\":true}");
    }

    /** Start_Or_Pause, Music_Previous, Music_Next, Volume_Increase or Volume_Decrease. */
    public void pressMusicKey(MrdReadEnum key) {
        reply(key, "{}");
    }

    public void hangUpCall() {
        reply(MrdReadEnum.HangUpPhone, "{}");
    }

    /** Called by the FastBle stand-in; the watch reports its battery when the phone subscribes. */
    public void setNotifyCallback(BleNotifyCallback callback) {
        notifyCallback = callback;
        if (callback != null) {
            reply(MrdReadEnum.battery, "{\"battery\":" + battery + ",\"batteryState\":" + (charging ? 1 : 0) + "}");
        }
    }

    /** Called by the FastBle stand-in with each frame the phone writes. */
    public void receive(byte[] frame) {
        if ((frame[0] & 0xFF) == 0xFE) {
            receiveDial(frame);
            return;
        }
        Cmd cmd = Cmd.values()[frame[0]];
        String json = new String(frame, 1, frame.length - 1, StandardCharsets.UTF_8);
        JsonObject args = JsonParser.parseString(json).getAsJsonObject();
        switch (cmd) {
            case setTime:
                settings.put(cmd, json);
                reply(MrdReadEnum.SetTime, "{}");
                break;
            case setlanguage:
                settings.put(cmd, json);
                reply(MrdReadEnum.language, "{}");
                break;
            case setSportTarget:
                settings.put(cmd, json);
                reply(MrdReadEnum.SportTarget, "{}");
                break;
            case setUnit:
                settings.put(cmd, json);
                reply(MrdReadEnum.SettingUnit, "{}");
                break;
            case setUserInfo:
                settings.put(cmd, json);
                reply(MrdReadEnum.UserInfo, "{}");
                break;
            case getStep: {
                int steps = 0, mileage = 0, calories = 0;
                for (Object o : today(STEP)) {
                    StepHistoryBean.StepItem item = (StepHistoryBean.StepItem) o;
                    steps += item.stepCount;
                    mileage += item.mileage;
                    calories += item.calories;
                }
                reply(MrdReadEnum.Step_realTime, "{\"stepNum\":" + steps + ",\"stepMileage\":" + mileage + ",\"stepCalorie\":" + calories + "}");
                break;
            }
            case getHrData: {
                int last = 0;
                for (Object o : today(HEART_RATE)) if ((Integer) o != 0) last = (Integer) o;
                reply(MrdReadEnum.HrLast, "{\"heartRate\":" + last + "}");
                break;
            }
            case getSleep: {
                int deep = 0, light = 0;
                for (Object o : today(SLEEP)) {
                    SleepHistoryBean.SleepItem item = (SleepHistoryBean.SleepItem) o;
                    if (item.type == 1) deep += item.duration;
                    if (item.type == 2) light += item.duration;
                }
                reply(MrdReadEnum.SleepDay, "{\"sleepDeep\":" + deep + ",\"sleepLight\":" + light + "}");
                break;
            }
            case getBpData: {
                BpHistoryBean.BpItem last = new BpHistoryBean.BpItem(0, 0);
                for (Object o : today(BLOOD_PRESSURE)) if (((BpHistoryBean.BpItem) o).hp != 0) last = (BpHistoryBean.BpItem) o;
                reply(MrdReadEnum.BpLast, "{\"bpHp\":" + last.hp + ",\"bpLp\":" + last.lp + "}");
                break;
            }
            case getBoData: {
                float last = 0;
                for (Object o : today(BLOOD_OXYGEN)) if ((Float) o != 0) last = (Float) o;
                reply(MrdReadEnum.BoLast, "{\"boRate\":\"" + Math.round(last) + "\"}");
                break;
            }
            case getHistoryData: {
                int type = args.get("type").getAsInt();
                List<?> items = day(type, args.get("yy").getAsInt(), args.get("month").getAsInt(), args.get("day").getAsInt());
                reply(HISTORY_REPLY.get(type), GSON.toJson(Collections.singletonMap(HISTORY_LIST.get(type), items)));
                break;
            }
            case getSystem:
                switch (args.get("system").getAsString()) {
                    case "version":
                        reply(MrdReadEnum.version, "{\"firmwareType\":\"" + firmwareType + "\"}");
                        break;
                    case "WatchScreenInfo":
                        reply(MrdReadEnum.WatchScreenInfo, "{\"lib\":" + lib + "}");
                        break;
                    case "clearData":
                        records.clear();
                        reply(MrdReadEnum.clearData, "{}");
                        break;
                    case "reset":
                        reset();
                        break;
                }
                break;
            case cleanClock:
                clocks.clear();
                break;
            case setClockCycle:
                clocks.add(json);
                break;
            case chanceLocalDial:
                currentDialIndex = args.get("index").getAsInt();
                reply(MrdReadEnum.Chance_Dial_Index, "{}");
                break;
            case getInstalledDialIndex:
                reply(MrdReadEnum.Dial_Index, "{\"currentDialIndex\":" + currentDialIndex + ",\"installedDialIndex\":" + installedDialIndex + "}");
                break;
            case getDoNotDisturbCmd:
                reply(MrdReadEnum.DoNotDisturbCmd, settings.get(Cmd.setDoNotDisturbCmd));
                break;
            case loadWristStatus:
                reply(MrdReadEnum.Wrist, settings.get(Cmd.setWristOnOff));
                break;
            case getHourSelect:
                reply(MrdReadEnum.HourSelect, settings.get(Cmd.setHourSelect));
                break;
            case getDrinkReminderInfo:
                reply(MrdReadEnum.Drink_Reminder_Info, settings.get(Cmd.setDrinkReminderInfo));
                break;
            case getSedentaryInfo: {
                JsonObject set = JsonParser.parseString(settings.get(Cmd.setSedentary)).getAsJsonObject();
                String start = set.get("startTime").getAsString();
                String end = set.get("endTime").getAsString();
                reply(MrdReadEnum.SettingSedentaryInfo, "{\"turn\":" + set.get("sedentaryOnOff") + ",\"interval\":" + set.get("space")
                        + ",\"startHour\":" + Integer.parseInt(start.substring(0, 2)) + ",\"startMinute\":" + Integer.parseInt(start.substring(3))
                        + ",\"endHour\":" + Integer.parseInt(end.substring(0, 2)) + ",\"endMinute\":" + Integer.parseInt(end.substring(3)) + "}");
                break;
            }
            default:
                // the other setting commands (disturb, wrist, hour format, drink, sedentary,
                // weather, camera view, find device, phone events) are kept and not answered
                settings.put(cmd, json);
                break;
        }
    }

    /** Factory settings. */
    private void reset() {
        settings.put(Cmd.setDoNotDisturbCmd, "{\"onOff\":false,\"startTime\":\"22:00\",\"endTime\":\"07:00\"}");
        settings.put(Cmd.setWristOnOff, "{\"wrist\":false}");
        settings.put(Cmd.setHourSelect, "{\"HourSelect\":0}");
        settings.put(Cmd.setDrinkReminderInfo, "{\"bootDrink\":false,\"interval\":60,\"startDrinkTime\":\"09:00\",\"endDrinkTime\":\"18:00\"}");
        settings.put(Cmd.setSedentary, "{\"sedentaryOnOff\":false,\"startTime\":\"09:00\",\"endTime\":\"18:00\",\"space\":60}");
    }

    private List<?> day(int type, int yy, int month, int day) {
        List<?> items = records.get(type + "/" + yy + "/" + month + "/" + day);
        return items == null ? Collections.emptyList() : items;
    }

    private List<?> today(int type) {
        Calendar now = Calendar.getInstance();
        return day(type, now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
    }

    /**
     * The dial push from MrdPushParse: 0xFE 1 + JSON {id, size, crc} starts it, 0xFE 2 + bytes
     * carries the file, 0xFE 3 ends it. Each step is answered 0xFE, step, 1 (ok) or 0; a whole,
     * unbroken file becomes the installed dial and is shown.
     */
    private void receiveDial(byte[] frame) {
        if (frame[1] == 1) {
            dialHead = JsonParser.parseString(new String(frame, 2, frame.length - 2, StandardCharsets.UTF_8)).getAsJsonObject();
            dial = new ByteArrayOutputStream();
            send(new byte[]{(byte) 0xFE, 1, 1});
        } else if (frame[1] == 2 && dial != null) {
            dial.write(frame, 2, frame.length - 2);
        } else if (frame[1] == 3 && dial != null) {
            CRC32 crc = new CRC32();
            crc.update(dial.toByteArray());
            boolean ok = dial.size() == dialHead.get("size").getAsInt() && crc.getValue() == dialHead.get("crc").getAsLong();
            if (ok) {
                installedDialIndex = dialHead.get("id").getAsInt();
                currentDialIndex = 3;
            }
            dial = null;
            send(new byte[]{(byte) 0xFE, 3, (byte) (ok ? 1 : 0)});
        }
    }

    private void reply(MrdReadEnum kind, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[body.length + 2];
        frame[0] = (byte) kind.ordinal();
        frame[1] = 1;
        System.arraycopy(body, 0, frame, 2, body.length);
        send(frame);
    }

    private void send(byte[] frame) {
        handler.post(() -> {
            if (notifyCallback != null) notifyCallback.onCharacteristicChanged(frame);
        });
    }
}
