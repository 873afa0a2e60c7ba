/*
 * Stores and reads StepInfo rows through the greenDAO session held by the shared DaoManager, which
 * the constructor initialises with a context before use. Inserts upsert by primary key, and batch
 * inserts run in one transaction. Update, delete and deleteAll turn any exception into a false
 * return. Reads cover all rows, one key, raw SQL, and exact Year/Month/Day or Year/Month matches.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.StepInfo;
import com.calrano.runmefit.data.dao.StepInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class StepInfoDaoUtil {
    private static final String TAG = StepInfoDaoUtil.class.getSimpleName();
    private DaoManager mManager;

    public StepInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertStepInfo(StepInfo stepInfo) {
        // Exceptions are not caught here; a row ID of -1 is reported as false.
        boolean flag = mManager.getDaoSession().getStepInfoDao().insertOrReplace(stepInfo) != -1;
        LogUtils.i(TAG, "insert Step :" + flag + "-->" + stepInfo.toString());
        return flag;
    }

    public boolean insertMultStepInfo(final List<StepInfo> stepInfos) {
        boolean flag = false;
        try {
            // The whole batch commits or none of it does. A later entry with a duplicate key
            // replaces an earlier one, and a null list ends in false through the catch.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (StepInfo stepInfo : stepInfos) {
                        mManager.getDaoSession().insertOrReplace(stepInfo);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean updateStepInfo(StepInfo stepInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().update(stepInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteStepInfo(StepInfo stepInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(stepInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(StepInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public List<StepInfo> queryAllStepInfo() {
        return mManager.getDaoSession().loadAll(StepInfo.class);
    }

    public StepInfo queryStepInfoById(long key) {
        // Returns null when no row has this key.
        return mManager.getDaoSession().load(StepInfo.class, key);
    }

    public List<StepInfo> queryStepInfoByNativeSql(String sql, String[] conditions) {
        // sql is appended to the generated SELECT for StepInfo, so it holds the WHERE part, with
        // each ? bound from conditions in order.
        return mManager.getDaoSession().queryRaw(StepInfo.class, sql, conditions);
    }

    public List<StepInfo> queryStepInfoByDate(int year, int month, int day) {
        QueryBuilder<StepInfo> queryBuilder = mManager.getDaoSession().queryBuilder(StepInfo.class);
        return queryBuilder.where(StepInfoDao.Properties.Year.eq(year), StepInfoDao.Properties.Month.eq(month), StepInfoDao.Properties.Day.eq(day)).list();
    }

    public List<StepInfo> queryStepInfoByMonth(int year, int month) {
        // Month-level match that returns rows for every day of that year and month.
        QueryBuilder<StepInfo> queryBuilder = mManager.getDaoSession().queryBuilder(StepInfo.class);
        return queryBuilder.where(StepInfoDao.Properties.Year.eq(year), StepInfoDao.Properties.Month.eq(month)).list();
    }
}
