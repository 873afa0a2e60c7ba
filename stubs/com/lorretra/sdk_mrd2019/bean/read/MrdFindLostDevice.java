// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the FindLostDevice
// reply; findApp marks a watch looking for the phone, onOff starts or stops the search.
package com.lorretra.sdk_mrd2019.bean.read;

public class MrdFindLostDevice {
    private boolean findApp;
    private boolean onOff;

    public boolean isFindApp() {
        return findApp;
    }

    public boolean isOnOff() {
        return onOff;
    }
}
