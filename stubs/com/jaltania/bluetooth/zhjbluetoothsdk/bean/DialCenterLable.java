// Stand-in for the ZHJ watch SDK's DialCenterLable (one catalogue label; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class DialCenterLable {
    private int id;
    private String name;
    private int order;
    private List<DialCenterDetail> dialAs;

    public void setId(int id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setOrder(int order) { this.order = order; }
    public List<DialCenterDetail> getDialAs() { return dialAs; }
    public void setDialAs(List<DialCenterDetail> dialAs) { this.dialAs = dialAs; }
}
