/*
 * Signals whether the period settings changed, as a single boolean.
 */
package com.calrano.runmefit.data.entity.event;

/**
 * des:通知服务周期改变
 */
public class PeriodEvent {
    public boolean isChange;

    public PeriodEvent(boolean isChange) {
        this.isChange = isChange;
    }
}
