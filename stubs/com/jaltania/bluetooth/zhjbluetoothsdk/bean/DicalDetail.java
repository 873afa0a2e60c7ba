// Stand-in for the ZHJ watch SDK's DicalDetail (one dial centre entry; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class DicalDetail {
    private int code;
    private int type;
    private String imageUrl;
    private String templateUrl;

    public void setCode(int code) { this.code = code; }
    public void setType(int type) { this.type = type; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setTemplateUrl(String templateUrl) { this.templateUrl = templateUrl; }
}
