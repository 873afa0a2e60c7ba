/*
 * Persists SleepInfoCommon records through greenDAO and retrieves them by key, raw SQL, _id range,
 * or the calendar time at which a record starts. The constructor initialises the manager from
 * DaoManager.getInstance() with the given context, and each method then works on the session from
 * getDaoSession(). The date queries filter only on the StartYear, StartMonth, StartDay and
 * StartHour properties, so each record is grouped under its start time. Insert lets exceptions
 * reach the caller, while batch insert, update and the deletes catch them, print them and return
 * false.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.SleepInfoCommon;
import com.calrano.runmefit.data.dao.SleepInfoCommonDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 数据库操作工具类
 */
public class SleepInfoDaoCommonUtil {

    private DaoManager mManager;
    private static final String TAG = SleepInfoDaoCommonUtil.class.getSimpleName();


    public SleepInfoDaoCommonUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入
     *
     * @param sleepInfoCommon
     * @return
     */
    public boolean insert(SleepInfoCommon sleepInfoCommon) {
        // A record whose key is already stored is replaced. The result is false only when the
        // returned row id is -1, and the record's id is logged after the write.
        boolean flag = mManager.getDaoSession().getSleepInfoCommonDao().insertOrReplace(sleepInfoCommon) == -1 ? false : true;
        LogUtils.i(TAG, "insert sleepInfo :" + flag + "-->" + sleepInfoCommon.get_id().toString());
        return flag;
    }

    public boolean insertMult(final List<SleepInfoCommon> sleepInfoCommons) {
        boolean flag = false;
        try {
            // All records are written in one transaction. If any insert throws, the whole batch is
            // rolled back and false is returned, while an empty list returns true.
            mManager.getDaoSession().runInTx(() -> {
                for (SleepInfoCommon sleepInfo : sleepInfoCommons) {
                    mManager.getDaoSession().insertOrReplace(sleepInfo);
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 修改数据
     *
     * @param sleepInfoCommon
     * @return
     */
    public boolean update(SleepInfoCommon sleepInfoCommon) {
        boolean flag = false;
        try {
            mManager.getDaoSession().update(sleepInfoCommon);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除单条记录
     *
     * @param info
     * @return
     */
    public boolean delete(SleepInfoCommon info) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(info);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除所有数据
     *
     * @return
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(SleepInfoCommon.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 查询所有数据
     *
     * @return
     */
    public List<SleepInfoCommon> queryAll() {
        return mManager.getDaoSession().loadAll(SleepInfoCommon.class);
    }

    /**
     * 根据主键id查询
     *
     * @param key
     * @return
     */
    public SleepInfoCommon queryById(long key) {
        // Returns null when no record has this primary key.
        return mManager.getDaoSession().load(SleepInfoCommon.class, key);
    }

    public List<SleepInfoCommon> queryByNativeSql(String sql, String[] conditions) {
        // The string is appended by greenDAO to its generated SELECT over the SleepInfoCommon
        // table, so it must hold only the WHERE or ORDER BY part. Each ? is bound from conditions
        // in order.
        return mManager.getDaoSession().queryRaw(SleepInfoCommon.class, sql, conditions);
    }

    public List<SleepInfoCommon> queryByQueryBuilder(long key) {
        // Filters on the _id property and returns a list, which is empty when nothing matches.
        // queryById, by contrast, uses the primary key and returns null on a miss.
        QueryBuilder<SleepInfoCommon> queryBuilder = mManager.getDaoSession().queryBuilder(SleepInfoCommon.class);
        return queryBuilder.where(SleepInfoCommonDao.Properties._id.eq(key)).list();
    }

    public List<SleepInfoCommon> queryByDate(int year, int month, int day) {
        // Only the Start fields are compared, so a record is found under the day it began. A
        // session that starts late on one day and ends the next is returned for the first day, not
        // the second.
        return mManager.getDaoSession().queryBuilder(SleepInfoCommon.class)
                .where(SleepInfoCommonDao.Properties.StartYear.eq(year),
                        SleepInfoCommonDao.Properties.StartMonth.eq(month),
                        SleepInfoCommonDao.Properties.StartDay.eq(day))
                .list();
    }

    public List<SleepInfoCommon> queryByDateOfHour(int year, int month, int day, int hour) {
        // Adds StartHour to the day filter, so only records that began within that hour of that
        // day are returned.
        return mManager.getDaoSession().queryBuilder(SleepInfoCommon.class)
                .where(SleepInfoCommonDao.Properties.StartYear.eq(year),
                        SleepInfoCommonDao.Properties.StartMonth.eq(month),
                        SleepInfoCommonDao.Properties.StartDay.eq(day),
                        SleepInfoCommonDao.Properties.StartHour.eq(hour))
                .list();
    }

    public List<SleepInfoCommon> queryByMonth(int year, int month) {
        // Matches the start year and month, so a record that begins on the last day of a month is
        // counted in that month even if it ends in the next.
        return mManager.getDaoSession().queryBuilder(SleepInfoCommon.class)
                .where(SleepInfoCommonDao.Properties.StartYear.eq(year), SleepInfoCommonDao.Properties.StartMonth.eq(month))
                .list();
    }

    public List<SleepInfoCommon> queryByBetween(long start, long end) {
        // between includes both ends, so start 3 and end 4 returns the records with _id 3 and 4. A
        // start greater than end gives an empty list.
        return mManager.getDaoSession().queryBuilder(SleepInfoCommon.class).where(SleepInfoCommonDao.Properties._id.between(start, end)).list();
    }
}
