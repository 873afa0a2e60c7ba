// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: one day of METs
// history, one value per 15-minute slot from midnight.
package com.lorretra.sdk_mrd2019.bean.read.history;

import java.util.List;

public class MettHistoryBean {
    public List<Integer> mettList;
}
