// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the watch's alarm
// list.
package com.lorretra.sdk_mrd2019.bean.send;

import java.util.List;

public class MrdClocks {
    public List<MrdClock> list;
}
