// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: one day of weather
// for setFullWeather.
package com.lorretra.sdk_mrd2019.bean.send;

public class MrdWeather {
    private int type;
    private int high;
    private int low;
    private int current;

    public void setType(int type) {
        this.type = type;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
