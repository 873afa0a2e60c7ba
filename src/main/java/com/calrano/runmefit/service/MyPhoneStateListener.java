/*
 * Switches on the TelephonyManager call-state constant and calls the matching CallListener method;
 * setCallListener can swap or clear the target at any time, and only the newest one is called.
 */
package com.calrano.runmefit.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Passes the phone's call state changes on to one CallListener.
 */
public class MyPhoneStateListener extends PhoneStateListener {

    private CallListener callListener;

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // Without a listener the change is dropped, not queued.
        if (callListener == null) {
            return;
        }
        // Only the three known states are forwarded, any other value is ignored, and only the
        // ringing callback receives the number.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                callListener.onCallIdle();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                callListener.onCallOffHook();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                callListener.onCallRinging(phoneNumber);
                break;
        }
    }

    public interface CallListener {
        void onCallIdle();

        void onCallOffHook();

        void onCallRinging(String number);
    }
}
