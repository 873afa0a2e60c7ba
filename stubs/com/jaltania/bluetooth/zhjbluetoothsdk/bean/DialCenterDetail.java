// Stand-in for the ZHJ watch SDK's DialCenterDetail (one catalogue dial; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class DialCenterDetail {
    private int id;
    private int adapterId;
    private String name;
    private int order;
    private int customId;
    private String fileUrl;
    private String picUrl;
    private int dialWight;
    private int dialHeight;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public void setAdapterId(int adapterId) { this.adapterId = adapterId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setOrder(int order) { this.order = order; }
    public int getCustomId() { return customId; }
    public void setCustomId(int customId) { this.customId = customId; }
    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public void setDialWight(int dialWight) { this.dialWight = dialWight; }
    public void setDialHeight(int dialHeight) { this.dialHeight = dialHeight; }
}
