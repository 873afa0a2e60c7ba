/*
 * Reports whether Bluetooth initialisation succeeded.
 */
package com.calrano.runmefit.data.entity.event;

public class BleInitStateEvent {
    public boolean isSuccess;

    public BleInitStateEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
