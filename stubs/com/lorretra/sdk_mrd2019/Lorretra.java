// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the entry
// point to its command builder and reply parser.
package com.lorretra.sdk_mrd2019;

import com.lorretra.sdk_mrd2019.read.MrdRead;
import com.lorretra.sdk_mrd2019.send.MrdSend;

public class Lorretra {
    private static final MrdSend mrdSend = new MrdSend();
    private static final MrdRead mrdRead = new MrdRead();

    public static MrdSend getMrdSend() {
        return mrdSend;
    }

    public static MrdRead getMrdRead() {
        return mrdRead;
    }
}
