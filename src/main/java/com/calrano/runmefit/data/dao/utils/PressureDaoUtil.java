/*
 * Keeps PressureInfo rows in the greenDAO database via the session that DaoManager hands out after
 * the constructor has called its init with a context. Reads cover the whole table, one row by key,
 * the row with the largest _id, and filters by calendar day, by month or by an inclusive _id
 * range. Calendar filters use AND-combined equality on the Year, Month and Day properties, and
 * list results are empty rather than null when nothing matches. Insert lets exceptions escape,
 * while the other writes catch them, print them and return false.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.PressureInfo;
import com.calrano.runmefit.data.dao.PressureInfoDao;

import java.util.List;

/**
 * 数据库操作工具类
 */
public class PressureDaoUtil {
    private DaoManager mManager;
    private static final String TAG = PressureDaoUtil.class.getSimpleName();

    public PressureDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }


    /**
     * 插入
     *
     * @param info
     * @return
     */
    public boolean insert(PressureInfo info) {
        // An existing row with the same key is overwritten. The result is false only for a
        // returned row id of -1, and unlike the sibling classes the log line carries no
        // identifying value.
        boolean flag = mManager.getDaoSession().getPressureInfoDao().insertOrReplace(info) == -1 ? false : true;
        LogUtils.i(TAG, "insert deviceInfo :" + flag);
        return flag;
    }

    public boolean insertMult(final List<PressureInfo> infos) {
        boolean flag = false;
        try {
            // One transaction covers the whole list, so a failure on any element discards all of
            // them and the method returns false. An empty list returns true.
            mManager.getDaoSession().runInTx(() -> {
                for (PressureInfo info : infos) {
                    mManager.getDaoSession().insertOrReplace(info);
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
     * @param info
     * @return
     */
    public boolean update(PressureInfo info) {
        boolean flag = false;
        try {
            mManager.getDaoSession().update(info);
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
    public boolean delete(PressureInfo info) {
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
            mManager.getDaoSession().deleteAll(PressureInfo.class);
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
    public List<PressureInfo> queryAll() {
        return mManager.getDaoSession().loadAll(PressureInfo.class);
    }

    /**
     * 根据主键id查询
     *
     * @param key
     * @return
     */
    public PressureInfo queryById(long key) {
        // Returns null when nothing has this key.
        return mManager.getDaoSession().load(PressureInfo.class, key);
    }

    public PressureInfo queryLast() {
        // The descending sort on _id plus limit(1) returns the row with the highest _id, or null
        // when the table holds no rows.
        return mManager.getDaoSession().queryBuilder(PressureInfo.class).orderDesc(PressureInfoDao.Properties._id).limit(1).unique();
    }

    public List<PressureInfo> queryByDate(int year, int month, int day) {
        // All three fields must match exactly, so every reading of that calendar day is returned
        // regardless of the time it was taken.
        return mManager.getDaoSession().queryBuilder(PressureInfo.class)
                .where(PressureInfoDao.Properties.Year.eq(year),
                        PressureInfoDao.Properties.Month.eq(month),
                        PressureInfoDao.Properties.Day.eq(day))
                .list();
    }

    /**
     * 查询某个月的所有的信息
     *
     * @param year
     * @param month
     * @return
     */
    public List<PressureInfo> queryByMonth(int year, int month) {
        // Drops the Day condition used by queryByDate, so every reading in the given year and
        // month is returned.
        return mManager.getDaoSession().queryBuilder(PressureInfo.class)
                .where(PressureInfoDao.Properties.Year.eq(year), PressureInfoDao.Properties.Month.eq(month))
                .list();
    }

    public List<PressureInfo> queryByBetween(long start, long end) {
        // Both bounds are inclusive, so start 5 and end 5 returns the single row with _id 5 if it
        // exists. A start above end returns an empty list.
        return mManager.getDaoSession().queryBuilder(PressureInfo.class).where(PressureInfoDao.Properties._id.between(start, end)).list();
    }
}
