/*
 * Wraps an Android Location with a message type so a location change can be posted as one event.
 */
package com.calrano.runmefit.data.entity.event;

import android.location.Location;

/**
 * des:位置改变
 */
public class LocationEvent {
    /**
     * The only message type defined here, 0.
     */
    public static final int EVENT_LOCATION_CHANGED = 0;

    public Location location;
    public int msgType;

    public LocationEvent(int msgType, Location location) {
        this.msgType = msgType;
        this.location = location;
    }
}
