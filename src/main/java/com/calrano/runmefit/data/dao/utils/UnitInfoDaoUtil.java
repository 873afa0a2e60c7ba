/*
 * Stores and reads UnitInfo rows through the greenDAO session of the shared DaoManager, which the
 * constructor initialises with a context. Writes upsert, update or delete by entity and return
 * false on exceptions, except the single insert, which lets them propagate. Reads return either
 * every row or one row by key.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.UnitInfo;

import java.util.List;

public class UnitInfoDaoUtil {
    private static final String TAG = UnitInfoDaoUtil.class.getSimpleName();
    private DaoManager mManager;

    public UnitInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insert(UnitInfo unitInfo) {
        // A row ID of -1 counts as failure, and an existing row with the same key is replaced.
        boolean flag = mManager.getDaoSession().getUnitInfoDao().insertOrReplace(unitInfo) != -1;
        LogUtils.i(TAG, "insert deviceInfo :" + flag + "-->" + unitInfo.get_id());
        return flag;
    }

    public boolean insertMult(final List<UnitInfo> unitInfos) {
        boolean flag = false;
        try {
            // The list is written in one transaction, so a failure leaves none of it stored and
            // returns false; an empty list returns true.
            mManager.getDaoSession().runInTx(
                    () -> {
                        for (UnitInfo deviceInfo : unitInfos) {
                            mManager.getDaoSession().insertOrReplace(deviceInfo);
                        }
                    }
            );
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean update(UnitInfo unitInfo) {
        boolean flag;
        try {
            mManager.getDaoSession().update(unitInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public boolean delete(UnitInfo unitInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(unitInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAll() {
        boolean flag;
        try {
            mManager.getDaoSession().deleteAll(UnitInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public List<UnitInfo> queryAll() {
        // Returns an empty list when the table has no rows.
        return mManager.getDaoSession().loadAll(UnitInfo.class);
    }


    public UnitInfo queryById(long key) {
        // Returns null when no row has this key.
        return mManager.getDaoSession().load(UnitInfo.class, key);
    }
}
