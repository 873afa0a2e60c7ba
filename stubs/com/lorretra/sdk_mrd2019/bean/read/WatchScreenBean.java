// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the WatchScreenInfo
// reply; lib is the dial library version the watch takes.
package com.lorretra.sdk_mrd2019.bean.read;

public class WatchScreenBean {
    private float lib;

    public float getLib() {
        return lib;
    }
}
