// Stand-in for the ZHJ watch SDK's FirmwareUpdate bean (com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class FirmwareUpdate {
    private String modle;
    private String name;
    private String version;
    private String description;
    private String fileUrl;
    private boolean update;
    private boolean forceUpdate;

    public void setModle(String modle) { this.modle = modle; }
    public void setName(String name) { this.name = name; }
    public void setVersion(String version) { this.version = version; }
    public void setDescription(String description) { this.description = description; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    public void setUpdate(boolean update) { this.update = update; }
    public void setForceUpdate(boolean forceUpdate) { this.forceUpdate = forceUpdate; }
}
