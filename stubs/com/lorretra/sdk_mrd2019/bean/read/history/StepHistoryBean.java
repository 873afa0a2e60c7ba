// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: one day of step
// history, one item per 15-minute slot from midnight.
package com.lorretra.sdk_mrd2019.bean.read.history;

import java.util.List;

public class StepHistoryBean {
    private List<StepItem> stepList;

    public List<StepItem> getStepList() {
        return stepList;
    }

    public static class StepItem {
        public int stepCount;
        public int mileage;
        public int calories;

        public StepItem(int stepCount, int mileage, int calories) {
            this.stepCount = stepCount;
            this.mileage = mileage;
            this.calories = calories;
        }
    }
}
