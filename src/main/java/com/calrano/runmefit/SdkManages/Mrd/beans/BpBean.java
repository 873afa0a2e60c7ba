package com.calrano.runmefit.SdkManages.Mrd.beans;

/**
 * The watch's last blood pressure reading (BpLast), high and low value in mmHg.
 */
public class BpBean {
    private int bpHp;
    private int bpLp;

    public int getBpHp() {
        return bpHp;
    }

    public int getBpLp() {
        return bpLp;
    }
}
