// Stand-in for the ZHJ watch SDK's DialInfoList (the watch's dials and the one shown; com.jaltania...zhjbluetoothsdk),
// which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class DialInfoList {
    public DialInfoBean currentDial;
    public List<DialInfoBean> dialInfoBeans;

    public DialInfoBean getCurrentDial() { return currentDial; }
    public List<DialInfoBean> getDialInfoBeans() { return dialInfoBeans; }
}
