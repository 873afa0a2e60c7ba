// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the
// command builder. A command in this stand-in's encoding (shared with MrdRead and
// standin.Gts1Watch) is one byte with the Cmd ordinal, then the arguments as UTF-8 JSON.
package com.lorretra.sdk_mrd2019.send;

import com.google.gson.Gson;
import com.lorretra.sdk_mrd2019.bean.common.DrinkReminderBean;
import com.lorretra.sdk_mrd2019.bean.send.AppPush;
import com.lorretra.sdk_mrd2019.bean.send.MrdClock;
import com.lorretra.sdk_mrd2019.bean.send.MrdNotDisturb;
import com.lorretra.sdk_mrd2019.bean.send.MrdSedentary;
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo;
import com.lorretra.sdk_mrd2019.bean.send.MrdWeather;
import com.lorretra.sdk_mrd2019.bean.send.SystemEnum;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MrdSend {
    public enum Cmd {
        setTime, setlanguage, setSportTarget, setUnit, setUserInfo,
        getStep, getHrData, getSleep, getBpData, getBoData, getHistoryData, getSystem,
        setCameraViewOnOff, findDevice, getDoNotDisturbCmd, setDoNotDisturbCmd, cleanClock, setClockCycle,
        loadWristStatus, setWristOnOff, setHourSelect, getHourSelect, chanceLocalDial, getInstalledDialIndex,
        getDrinkReminderInfo, setDrinkReminderInfo, getSedentaryInfo, setSedentary, setFullWeather, appPush
    }

    /** The frames of one command; every command here fits one frame. */
    public static class Request {
        private final List<byte[]> dataList;

        Request(byte[] data) {
            dataList = Collections.singletonList(data);
        }

        public byte[] getDatas() {
            return dataList.get(0);
        }

        public List<byte[]> getDataList() {
            return dataList;
        }
    }

    private static final Gson GSON = new Gson();

    private static Request of(Cmd cmd, Object args) {
        byte[] json = GSON.toJson(args).getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[json.length + 1];
        frame[0] = (byte) cmd.ordinal();
        System.arraycopy(json, 0, frame, 1, json.length);
        return new Request(frame);
    }

    /** Arguments given as name, value, name, value... */
    private static Request kv(Cmd cmd, Object... nameValues) {
        Map<String, Object> args = new LinkedHashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            args.put((String) nameValues[i], nameValues[i + 1]);
        }
        return of(cmd, args);
    }

    public Request setTime() {
        return kv(Cmd.setTime, "time", System.currentTimeMillis());
    }

    public Request setlanguage(int language) {
        return kv(Cmd.setlanguage, "language", language);
    }

    /** The app sends 0 for the second and the last value. */
    public Request setSportTarget(int step, int value2, int mileage, int calorie, int value5) {
        return kv(Cmd.setSportTarget, "step", step, "value2", value2, "mileage", mileage, "calorie", calorie, "value5", value5);
    }

    public Request setUnit(int unit, int unitType2) {
        return kv(Cmd.setUnit, "unit", unit, "unitType2", unitType2);
    }

    public Request setUserInfo(MrdUserInfo userInfo) {
        return of(Cmd.setUserInfo, userInfo);
    }

    public Request getStep(int mode) {
        return kv(Cmd.getStep, "mode", mode);
    }

    public Request getHrData(int mode) {
        return kv(Cmd.getHrData, "mode", mode);
    }

    public Request getSleep(int mode) {
        return kv(Cmd.getSleep, "mode", mode);
    }

    public Request getBpData(int mode) {
        return kv(Cmd.getBpData, "mode", mode);
    }

    public Request getBoData(int mode) {
        return kv(Cmd.getBoData, "mode", mode);
    }

    /** The year has two digits. */
    public Request getHistoryData(int type, boolean flag, int yy, int month, int day) {
        return kv(Cmd.getHistoryData, "type", type, "flag", flag, "yy", yy, "month", month, "day", day);
    }

    public Request getSystem(SystemEnum systemEnum) {
        return kv(Cmd.getSystem, "system", systemEnum);
    }

    public Request setCameraViewOnOff(int viewOnOff) {
        return kv(Cmd.setCameraViewOnOff, "viewOnOff", viewOnOff);
    }

    public Request findDevice(int mode) {
        return kv(Cmd.findDevice, "mode", mode);
    }

    public Request getDoNotDisturbCmd() {
        return kv(Cmd.getDoNotDisturbCmd);
    }

    public Request setDoNotDisturbCmd(MrdNotDisturb notDisturb) {
        return of(Cmd.setDoNotDisturbCmd, notDisturb);
    }

    public Request cleanClock() {
        return kv(Cmd.cleanClock);
    }

    public Request setClockCycle(MrdClock clock) {
        return of(Cmd.setClockCycle, clock);
    }

    public Request loadWristStatus() {
        return kv(Cmd.loadWristStatus);
    }

    public Request setWristOnOff(boolean onOff) {
        return kv(Cmd.setWristOnOff, "wrist", onOff);
    }

    public Request setHourSelect(int hourSelect) {
        return kv(Cmd.setHourSelect, "HourSelect", hourSelect);
    }

    public Request getHourSelect() {
        return kv(Cmd.getHourSelect);
    }

    public Request chanceLocalDial(int index) {
        return kv(Cmd.chanceLocalDial, "index", index);
    }

    public Request getInstalledDialIndex() {
        return kv(Cmd.getInstalledDialIndex);
    }

    public Request getDrinkReminderInfo() {
        return kv(Cmd.getDrinkReminderInfo);
    }

    public Request setDrinkReminderInfo(DrinkReminderBean drinkReminder) {
        return of(Cmd.setDrinkReminderInfo, drinkReminder);
    }

    public Request getSedentaryInfo() {
        return kv(Cmd.getSedentaryInfo);
    }

    public Request setSedentary(MrdSedentary sedentary) {
        return of(Cmd.setSedentary, sedentary);
    }

    public Request setFullWeather(List<MrdWeather> weathers) {
        return kv(Cmd.setFullWeather, "weathers", weathers);
    }

    public Request appPush(AppPush appPush) {
        return of(Cmd.appPush, appPush);
    }
}
