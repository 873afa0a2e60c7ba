/*
 * Wraps the greenDAO session from the shared DaoManager to store and read SleepInfo rows. It
 * offers single and batched upserts, update and delete, and lookups by key, key range, raw SQL or
 * exact Year/Month/Day/Hour values. Every call fetches the session again from the one DaoManager
 * instance, which the constructor initialises with a context. Update, delete, deleteAll and the
 * batch insert print any exception and return false, while the single insert and all queries let
 * exceptions reach the caller.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.SleepInfo;
import com.calrano.runmefit.data.dao.SleepInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SleepInfoDaoUtil {
    private static final String TAG = SleepInfoDaoUtil.class.getSimpleName();
    /**
     * Shared DaoManager singleton; the constructor calls init on it before any method asks it for
     * a session.
     */
    private DaoManager mManager;

    public SleepInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertSleepInfo(SleepInfo sleepInfo) {
        // insertOrReplace overwrites any row with the same primary key, and a returned row ID of
        // -1 is reported as false; exceptions are not caught here, unlike in the other write
        // methods.
        boolean flag = mManager.getDaoSession().getSleepInfoDao().insertOrReplace(sleepInfo) != -1;
        LogUtils.i(TAG, "insert sleepInfo :" + flag + "-->" + sleepInfo.get_id().toString());
        return flag;
    }

    public boolean insertMultSleepInfo(final List<SleepInfo> sleepInfos) {
        boolean flag = false;
        try {
            // All rows go in one transaction, so an exception partway stops the loop, the batch is
            // not committed, and the catch turns it into false. An empty list commits nothing and
            // returns true, and a later entry with a duplicate key replaces an earlier one.
            mManager.getDaoSession().runInTx(
                    () -> {
                        for (SleepInfo sleepInfo : sleepInfos) {
                            mManager.getDaoSession().insertOrReplace(sleepInfo);
                        }
                    }
            );
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean updateSleepInfo(SleepInfo sleepInfo) {
        boolean flag;
        try {
            mManager.getDaoSession().update(sleepInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public boolean deleteSleepInfo(SleepInfo sleepInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(sleepInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAll() {
        boolean flag;
        try {
            mManager.getDaoSession().deleteAll(SleepInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public List<SleepInfo> queryAllSleepInfo() {
        return mManager.getDaoSession().loadAll(SleepInfo.class);
    }

    public SleepInfo querySleepInfoById(long key) {
        // Returns null when no row has this key.
        return mManager.getDaoSession().load(SleepInfo.class, key);
    }

    /**
     * greenDAO appends sql to the entity's generated SELECT ... FROM, so pass only the part after
     * it, such as a WHERE clause, with each ? bound from conditions in order.
     */
    public List<SleepInfo> querySleepInfoByNativeSql(String sql, String[] conditions) {
        return mManager.getDaoSession().queryRaw(SleepInfo.class, sql, conditions);
    }

    public List<SleepInfo> querySleepInfoByQueryBuilder(long id) {
        QueryBuilder<SleepInfo> queryBuilder = mManager.getDaoSession().queryBuilder(SleepInfo.class);
        return queryBuilder.where(SleepInfoDao.Properties._id.eq(id)).list();
    }

    public List<SleepInfo> queryByDate(int year, int month, int day) {
        QueryBuilder<SleepInfo> queryBuilder = mManager.getDaoSession().queryBuilder(SleepInfo.class);
        return queryBuilder.where(SleepInfoDao.Properties.Year.eq(year), SleepInfoDao.Properties.Month.eq(month), SleepInfoDao.Properties.Day.eq(day)).list();
    }

    public List<SleepInfo> queryByDateOfHour(int year, int month, int day, int hour) {
        QueryBuilder<SleepInfo> queryBuilder = mManager.getDaoSession().queryBuilder(SleepInfo.class);
        return queryBuilder.where(SleepInfoDao.Properties.Year.eq(year), SleepInfoDao.Properties.Month.eq(month), SleepInfoDao.Properties.Day.eq(day), SleepInfoDao.Properties.Hour.eq(hour)).list();
    }

    public List<SleepInfo> queryByMonth(int year, int month) {
        QueryBuilder<SleepInfo> queryBuilder = mManager.getDaoSession().queryBuilder(SleepInfo.class);
        return queryBuilder.where(SleepInfoDao.Properties.Year.eq(year), SleepInfoDao.Properties.Month.eq(month)).list();
    }

    public List<SleepInfo> queryByBetween(long beginId, long endId) {
        QueryBuilder<SleepInfo> queryBuilder = mManager.getDaoSession().queryBuilder(SleepInfo.class);
        // SQL BETWEEN includes both ends: (5, 8) returns keys 5, 6, 7 and 8, and a begin greater
        // than end returns an empty list.
        return queryBuilder.where(SleepInfoDao.Properties._id.between(beginId, endId)).list();
    }
}
