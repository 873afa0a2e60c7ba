// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: one day of blood
// pressure history, one reading per 15-minute slot from midnight.
package com.lorretra.sdk_mrd2019.bean.read.history;

import java.util.List;

public class BpHistoryBean {
    public List<BpItem> bpList;

    public static class BpItem {
        public int lp;
        public int hp;

        public BpItem(int hp, int lp) {
            this.hp = hp;
            this.lp = lp;
        }
    }
}
