/*
 * Plain holder for a battery level and a battery state, both ints that stay 0 until set; the
 * setters store values as given with no range check.
 */
package com.calrano.runmefit.SdkManages.Mrd.beans;

public class BatteryBean {
    private int battery;
    private int batteryState;

    //Battery information
    public void setBattery(int battery) {
        this.battery = battery;
    }
    //battery status
    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
    }

    public int getBattery() {
        return this.battery;
    }
    /**
     * @return Battery status
     */
    public int getBatteryState() {
        return this.batteryState;
    }

}
