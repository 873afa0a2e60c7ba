/*
 * Stores a single long sync date under KEY_DATE in its own preference path, through one lazily
 * created shared instance.
 */
package com.calrano.runmefit.data.spf;

import android.content.Context;

import com.calrano.base_library.utils.SpfUtils;

public class SpfSynDateManager {
    private static SpfSynDateManager spfSynDateManager;
    private SpfUtils spf_date;

    private SpfSynDateManager(Context context) {
        spf_date = new SpfUtils(context, SpfConfig.PATH_SYNCHRO_DATE);
    }

    /**
     * Like SpfCardManager, the first context passed creates the instance and later ones are
     * ignored.
     */
    public static SpfSynDateManager getInstance(Context context) {
        if (spfSynDateManager == null) {
            spfSynDateManager = new SpfSynDateManager(context);
        }
        return spfSynDateManager;
    }

    public long getSpfSynDate() {
        // The default is written as 0L so it boxes to Long, matching the cast before unboxing to
        // long.
        return (Long) spf_date.getValue(SpfConfig.KEY_DATE, 0L);
    }

    public void saveSpfSynDate(long date) {
        // The long argument is boxed to Long when passed to put.
        spf_date.put(SpfConfig.KEY_DATE, date);
    }
}
