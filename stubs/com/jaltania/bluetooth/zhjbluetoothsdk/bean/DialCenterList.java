// Stand-in for the ZHJ watch SDK's DialCenterList (dial server catalogue; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class DialCenterList {
    private int id;
    private int adapterId;
    private List<DialCenterLable> dialALables;

    public void setId(int id) { this.id = id; }
    public void setAdapterId(int adapterId) { this.adapterId = adapterId; }
    public List<DialCenterLable> getDialALables() { return dialALables; }
    public void setDialALables(List<DialCenterLable> dialALables) { this.dialALables = dialALables; }
}
