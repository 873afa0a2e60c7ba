// Stand-in for the ZHJ watch SDK's SleepBeans (the watch's do-not-disturb periods; com.jaltania...zhjbluetoothsdk),
// which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class SleepBeans {
    public List<SleepBean> sleepBeans = new ArrayList<>();

    public List<SleepBean> getSleepBeans() { return sleepBeans; }
}
