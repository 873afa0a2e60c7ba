// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: one day of sleep
// history. type 1 is deep, 2 light, 3 awake; years have two digits.
package com.lorretra.sdk_mrd2019.bean.read.history;

import java.util.List;

public class SleepHistoryBean {
    public List<SleepItem> sleepList;

    public static class SleepItem {
        public int type;
        public int duration;
        public int startYear, startMonth, startDay, startHour, startMinute;
        public int endYear, endMonth, endDay, endHour, endMinute;
    }
}
