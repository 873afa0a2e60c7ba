// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the drink reminder,
// sent by setDrinkReminderInfo and read back as the Drink_Reminder_Info reply; times are "HH:mm".
package com.lorretra.sdk_mrd2019.bean.common;

public class DrinkReminderBean {
    private boolean bootDrink;
    private int interval;
    private String startDrinkTime;
    private String endDrinkTime;

    public boolean isBootDrink() {
        return bootDrink;
    }

    public void setBootDrink(boolean bootDrink) {
        this.bootDrink = bootDrink;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getStartDrinkTime() {
        return startDrinkTime;
    }

    public void setStartDrinkTime(String startDrinkTime) {
        this.startDrinkTime = startDrinkTime;
    }

    public String getEndDrinkTime() {
        return endDrinkTime;
    }

    public void setEndDrinkTime(String endDrinkTime) {
        this.endDrinkTime = endDrinkTime;
    }
}
