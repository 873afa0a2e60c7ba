// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the version reply;
// firmwareType is the watch model number as text.
package com.lorretra.sdk_mrd2019.bean.read;

public class FirmwareBean {
    public String firmwareType;
}
