/*
 * One saved watch: its MAC address, name, device type and state. App.connected stores type 1 for
 * ZHJ, type 2 for MRD, and state 1.
 */
package com.calrano.runmefit.data.dao;

public class BleDeviceInfo {
    private String mac;
    private String name;
    private int deviceType;
    /**
     * Connecting in App always stores 1 here; no other value is written in the code shown.
     */
    private int deviceState;

    /**
     * Arguments follow field order.
     */
    public BleDeviceInfo(String mac, String name, int deviceType, int deviceState) {
        this.mac = mac;
        this.name = name;
        this.deviceType = deviceType;
        this.deviceState = deviceState;
    }

    /**
     * Blank instance, filled through the setters.
     */
    public BleDeviceInfo() {
    }

    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public int getDeviceState() { return deviceState; }
    public void setDeviceState(int deviceState) { this.deviceState = deviceState; }
}
