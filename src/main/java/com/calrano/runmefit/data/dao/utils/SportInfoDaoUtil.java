/*
 * Stores and reads SportInfo rows through the greenDAO session of the shared DaoManager, and also
 * reads StepInfo rows by date, month or raw SQL. The constructor initialises the singleton with a
 * context before any session call. Update, delete, deleteAll and the batch insert catch exceptions
 * and return false, while the single insert and every query pass them on to the caller.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.SportInfoDao;
import com.calrano.runmefit.data.dao.StepInfo;
import com.calrano.runmefit.data.dao.StepInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SportInfoDaoUtil {
    private static final String TAG = SportInfoDaoUtil.class.getSimpleName();
    private DaoManager mManager;

    public SportInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insert(SportInfo sportInfo) {
        // Replaces any row with the same key; a row ID of -1 means failure, and exceptions
        // propagate to the caller.
        boolean flag = mManager.getDaoSession().getSportInfoDao().insertOrReplace(sportInfo) != -1;
        LogUtils.i(TAG, "insert Meizi :" + flag + "-->" + sportInfo.toString());
        return flag;
    }

    public boolean insertMult(final List<SportInfo> sportInfos) {
        boolean flag = false;
        try {
            // One transaction covers the whole list, so a failing row leaves none of the batch
            // committed and the method returns false; an empty list returns true.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (SportInfo sportInfo : sportInfos) {
                        mManager.getDaoSession().insertOrReplace(sportInfo);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean update(SportInfo sportInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().update(sportInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean delete(SportInfo sportInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(sportInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(SportInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public List<SportInfo> queryAll() {
        return mManager.getDaoSession().loadAll(SportInfo.class);
    }

    /**
     * Loads a SportInfo, not a StepInfo, by primary key, and returns null when it is absent.
     */
    public SportInfo queryStepInfoById(long key) {
        return mManager.getDaoSession().load(SportInfo.class, key);
    }

    /**
     * Queries the StepInfo table: sql is appended after greenDAO's generated SELECT for StepInfo,
     * with ? placeholders bound from conditions in order.
     */
    public List<StepInfo> queryStepInfoByNativeSql(String sql, String[] conditions) {
        return mManager.getDaoSession().queryRaw(StepInfo.class, sql, conditions);
    }

    /**
     * Reads StepInfo rows that match all three of Year, Month and Day exactly.
     */
    public List<StepInfo> queryStepInfoByDate(int year, int month, int day) {
        QueryBuilder<StepInfo> queryBuilder = mManager.getDaoSession().queryBuilder(StepInfo.class);
        return queryBuilder.where(StepInfoDao.Properties.Year.eq(year), StepInfoDao.Properties.Month.eq(month), StepInfoDao.Properties.Day.eq(day)).list();
    }

    public List<StepInfo> queryStepInfoByMonth(int year, int month) {
        QueryBuilder<StepInfo> queryBuilder = mManager.getDaoSession().queryBuilder(StepInfo.class);
        return queryBuilder.where(StepInfoDao.Properties.Year.eq(year), StepInfoDao.Properties.Month.eq(month)).list();
    }

    public List<SportInfo> queryStepInfoBySportType(int type) {
        QueryBuilder<SportInfo> queryBuilder = mManager.getDaoSession().queryBuilder(SportInfo.class);
        return queryBuilder.where(SportInfoDao.Properties.Sport_type.eq(type)).list();
    }

    public SportInfo queryLast() {
        QueryBuilder<SportInfo> queryBuilder = mManager.getDaoSession().queryBuilder(SportInfo.class);
        // Sorting by key descending and keeping one row gives the row with the highest key.
        // limit(1) keeps unique() from throwing on several rows, and on an empty table it returns
        // null.
        return queryBuilder.orderDesc(SportInfoDao.Properties._id).limit(1).unique();
    }
}
