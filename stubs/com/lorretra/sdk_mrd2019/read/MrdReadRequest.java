// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: one parsed watch
// packet: its kind, its JSON body, and its status (1 done, 0 failed or not supported).
package com.lorretra.sdk_mrd2019.read;

public class MrdReadRequest {
    private final MrdReadEnum mrdReadEnum;
    private final String json;
    private final int status;

    public MrdReadRequest(MrdReadEnum mrdReadEnum, String json, int status) {
        this.mrdReadEnum = mrdReadEnum;
        this.json = json;
        this.status = status;
    }

    public MrdReadEnum getMrdReadEnum() {
        return mrdReadEnum;
    }

    public String getJson() {
        return json;
    }

    public int getStatus() {
        return status;
    }
}
