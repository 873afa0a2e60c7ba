// Stand-in for the ZHJ watch SDK's WeatherBean (one forecast day; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class WeatherBean {
    private int maxTemp;
    private int minTemp;
    private int currentTemp;
    private int weatherType;

    public void setMaxTemp(int maxTemp) { this.maxTemp = maxTemp; }
    public void setMinTemp(int minTemp) { this.minTemp = minTemp; }
    public void setCurrentTemp(int currentTemp) { this.currentTemp = currentTemp; }
    public void setWeatherType(int weatherType) { this.weatherType = weatherType; }
}
