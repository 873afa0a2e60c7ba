// Plain stand-in for a ZHJ watch (no device is rebuilt), so that the app's ZHJ code runs without one. A test or run
// makes a watch, loads its records into the public lists and calls enterRange(); BluetoothLe.startConnect(mac)
// then finds it, and BleSdkWrapper's commands read and write the fields below. Settings hold what the phone last
// set; health records are what was loaded, and the history commands return those of the requested day.
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AppNotice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSleepItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.LongSit;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TempInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WeatherBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FakeZhjWatch {
    private static final Map<String, FakeZhjWatch> IN_RANGE = new HashMap<>();

    public final String name;
    public final String mac;
    public String product;
    public String version;
    public int power = 100;
    public int rssi;

    // Settings, as the phone last set them; recoverSet() brings back these defaults.
    public DeviceState deviceState;
    public UserBean user;
    public Goal goal;
    public List<Alarm> alarms;
    public AppNotice notice;
    public SleepBean disturb;
    public LongSit longSit;
    public DrinkWaterBean drinkWater;
    public int weatherType;
    public List<WeatherBean> weather;
    /** Messages pushed by the phone, as "type/title/text". */
    public List<String> messages;
    public boolean cameraOpen;
    /** How often the phone asked the watch to make itself found. */
    public int findCount;
    /** Phone time in ms when the phone last set the watch's clock, 0 if never. */
    public long clockSetAt;

    // Dials installed on the watch, and the id of the one shown.
    public List<DialInfoBean> dials = new ArrayList<>();
    public int currentDial;

    // Health records; recoverSet() clears them.
    public List<HealthSportItem> steps;
    public List<HealthSleepItem> sleeps;
    public List<HealthHeartRateItem> heartRates;
    public List<TempInfo> temps;
    /** METs per day, keyed by days before today (0 = today). */
    public Map<Integer, Integer> mets;

    public FakeZhjWatch(String name, String mac) {
        this.name = name;
        this.mac = mac;
        reset();
    }

    public void enterRange() {
        IN_RANGE.put(mac.toUpperCase(), this);
    }

    /** Takes the watch out of range; if it is connected, the link drops. */
    public void leaveRange() {
        IN_RANGE.remove(mac.toUpperCase());
        if (BluetoothLe.getDefault().getConnectedWatch() == this) {
            BluetoothLe.getDefault().disconnect();
        }
    }

    public static Collection<FakeZhjWatch> inRange() {
        return IN_RANGE.values();
    }

    public static FakeZhjWatch find(String mac) {
        return IN_RANGE.get(mac.toUpperCase());
    }

    void reset() {
        deviceState = new DeviceState();
        user = new UserBean();
        goal = new Goal();
        alarms = new ArrayList<>();
        notice = new AppNotice();
        disturb = new SleepBean();
        longSit = new LongSit();
        drinkWater = new DrinkWaterBean();
        weatherType = 0;
        weather = new ArrayList<>();
        messages = new ArrayList<>();
        steps = new ArrayList<>();
        sleeps = new ArrayList<>();
        heartRates = new ArrayList<>();
        temps = new ArrayList<>();
        mets = new HashMap<>();
    }
}
