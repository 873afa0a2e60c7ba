package com.calrano.runmefit.data.dao;

import android.content.Context;

/**
 * Opens the app's database once and hands out its session.
 */
public class DaoManager {
    private static final String DB_NAME = "runmefit.db";
    private static final DaoManager manager = new DaoManager();
    private Context context;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        return manager;
    }

    /**
     * Every DaoUtil calls this; only the first call of an application opens its database.
     */
    public synchronized void init(Context context) {
        if (daoSession == null || this.context != context.getApplicationContext()) {
            this.context = context.getApplicationContext();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this.context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
