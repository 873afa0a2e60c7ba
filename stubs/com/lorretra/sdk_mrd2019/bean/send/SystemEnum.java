// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: what getSystem asks
// the watch for or tells it to do.
package com.lorretra.sdk_mrd2019.bean.send;

public enum SystemEnum {
    version, reset, clearData, WatchScreenInfo
}
