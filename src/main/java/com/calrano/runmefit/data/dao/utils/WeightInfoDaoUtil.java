/*
 * Stores and reads WeightInfo rows through the greenDAO session of the shared DaoManager, which
 * the constructor initialises with a context. Writes upsert, update or delete by entity, with
 * exceptions turned into false except in the single insert. Reads return all rows, one key, the
 * row with the highest key, or an inclusive key range.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.WeightInfo;
import com.calrano.runmefit.data.dao.WeightInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class WeightInfoDaoUtil {
    private static final String TAG = WeightInfoDaoUtil.class.getSimpleName();
    private DaoManager mManager;

    public WeightInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insert(WeightInfo weightInfo) {
        // Replaces any row with the same key and logs the weight value; a row ID of -1 means
        // failure.
        boolean flag = mManager.getDaoSession().getWeightInfoDao().insertOrReplace(weightInfo) != -1;
        LogUtils.i(TAG, "insert deviceInfo :" + flag + "-->" + weightInfo.getWeight());
        return flag;
    }

    public boolean insertMult(final List<WeightInfo> deviceInfos) {
        boolean flag = false;
        try {
            // One transaction covers the whole list, so a failure stores none of it and returns
            // false; an empty list returns true.
            mManager.getDaoSession().runInTx(
                    () -> {
                        for (WeightInfo deviceInfo : deviceInfos) {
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

    public boolean update(WeightInfo weightInfo) {
        boolean flag;
        try {
            mManager.getDaoSession().update(weightInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public boolean delete(WeightInfo weightInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(weightInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAll() {
        boolean flag;
        try {
            mManager.getDaoSession().deleteAll(WeightInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public List<WeightInfo> queryAll() {
        return mManager.getDaoSession().loadAll(WeightInfo.class);
    }


    public WeightInfo queryById(long key) {
        // Returns null when no row has this key.
        return mManager.getDaoSession().load(WeightInfo.class, key);
    }

    public WeightInfo queryLast() {
        QueryBuilder<WeightInfo> queryBuilder = mManager.getDaoSession().queryBuilder(WeightInfo.class);
        // Sorting by key descending and keeping one row returns the row with the largest _id, or
        // null on an empty table; limit(1) keeps unique() from finding several rows.
        return queryBuilder.orderDesc(WeightInfoDao.Properties._id).limit(1).unique();
    }

    public List<WeightInfo> queryByBetween(long beginId, long endId) {
        QueryBuilder<WeightInfo> queryBuilder = mManager.getDaoSession().queryBuilder(WeightInfo.class);
        // Includes both ends: (1, 3) gives keys 1, 2 and 3, and a begin above end gives an empty
        // list.
        return queryBuilder.where(WeightInfoDao.Properties._id.between(beginId, endId)).list();
    }
}
