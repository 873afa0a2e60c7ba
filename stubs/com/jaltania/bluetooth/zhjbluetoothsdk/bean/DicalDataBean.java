// Stand-in for the ZHJ watch SDK's DicalDataBean (dial centre data; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class DicalDataBean {
    private int shape;
    private String dialSizeString;
    private int adapterId;
    private List<DicalDetail> details;
    private List<DicalDetail> templates;

    public void setShape(int shape) { this.shape = shape; }
    public void setDialSizeString(String dialSizeString) { this.dialSizeString = dialSizeString; }
    public void setAdapterId(int adapterId) { this.adapterId = adapterId; }
    public void setDetails(List<DicalDetail> details) { this.details = details; }
    public void setTemplates(List<DicalDetail> templates) { this.templates = templates; }
}
