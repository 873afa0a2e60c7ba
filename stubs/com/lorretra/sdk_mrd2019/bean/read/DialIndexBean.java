// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the Dial_Index reply.
package com.lorretra.sdk_mrd2019.bean.read;

public class DialIndexBean {
    public int currentDialIndex;
    public int installedDialIndex;
}
