// Stand-in for the ZHJ watch SDK's DrinkWaterBean (drink reminders; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class DrinkWaterBean {
    public int waterGoal;
    private boolean isSwitch;
    private List<DrinkWaterGoal> mList = new ArrayList<>();

    public int getWaterGoal() { return waterGoal; }
    public boolean isSwitch() { return isSwitch; }
    public void setSwitch(boolean isSwitch) { this.isSwitch = isSwitch; }
    public List<DrinkWaterGoal> getmList() { return mList; }
    public void setmList(List<DrinkWaterGoal> mList) { this.mList = mList; }
}
