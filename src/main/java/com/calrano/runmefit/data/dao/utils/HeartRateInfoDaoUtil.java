/*
 * Persists HeartRateInfo samples through greenDAO and looks them up by key, by raw SQL, by
 * calendar fields or by exact timestamp. The constructor initialises the manager from
 * DaoManager.getInstance() with the given context, and every method starts from its
 * getDaoSession(). The calendar queries build AND-combined equality conditions on Year, Month, Day
 * and Hour, and list results are empty rather than null when nothing matches. Insert lets
 * exceptions reach the caller, while batch insert, update and the deletes catch them, print them
 * and return false.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.HeartRateInfo;
import com.calrano.runmefit.data.dao.HeartRateInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 数据库操作工具类
 */
public class HeartRateInfoDaoUtil {

    private DaoManager mManager;
    private static final String TAG = HeartRateInfoDaoUtil.class.getSimpleName();


    public HeartRateInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入
     *
     * @param info
     * @return
     */
    public boolean insert(HeartRateInfo info) {
        // A sample whose key is already stored replaces that row. The result is false only when
        // the returned row id is -1, and the row's id is logged after the write.
        boolean flag = mManager.getDaoSession().getHeartRateInfoDao().insertOrReplace(info) == -1 ? false : true;
        LogUtils.i(TAG, "insert heartRateInfo :" + flag + "-->" + info.get_id().toString());
        return flag;
    }

    public boolean insertMult(final List<HeartRateInfo> infos) {
        boolean flag = false;
        try {
            // Every sample is written inside one transaction. An exception from any of them rolls
            // the whole batch back and makes the method return false, while an empty list returns
            // true.
            mManager.getDaoSession().runInTx(() -> {
                for (HeartRateInfo info : infos) {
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
    public boolean update(HeartRateInfo info) {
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
    public boolean delete(HeartRateInfo info) {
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
            mManager.getDaoSession().deleteAll(HeartRateInfo.class);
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
    public List<HeartRateInfo> queryAllHeartRateInfo() {
        // Returns every stored sample in one list, with no filter or ordering applied here. It is
        // named differently from queryAll in the sibling classes.
        return mManager.getDaoSession().loadAll(HeartRateInfo.class);
    }

    /**
     * 根据主键id查询
     *
     * @param key
     * @return
     */
    public HeartRateInfo queryById(long key) {
        // Returns null when no sample has this primary key.
        return mManager.getDaoSession().load(HeartRateInfo.class, key);
    }

    public List<HeartRateInfo> queryByNativeSql(String sql, String[] conditions) {
        // greenDAO's queryRaw appends this string to its own SELECT over the HeartRateInfo table.
        // The caller therefore supplies only the WHERE or ORDER BY part, with each ? bound in
        // order from conditions.
        return mManager.getDaoSession().queryRaw(HeartRateInfo.class, sql, conditions);
    }

    public List<HeartRateInfo> queryByQueryBuilder(long id) {
        // Unlike queryById, which loads by primary key and may return null, this filters on the
        // _id property and always returns a list, which is empty when nothing matches.
        QueryBuilder<HeartRateInfo> queryBuilder = mManager.getDaoSession().queryBuilder(HeartRateInfo.class);
        return queryBuilder.where(HeartRateInfoDao.Properties._id.eq(id)).list();
    }


    public List<HeartRateInfo> queryByDateOfHour(int year, int month, int day, int hour) {
        // All four conditions must hold, so only samples stored with exactly that hour of that day
        // are returned. queryByDate leaves out the Hour condition and returns the whole day
        // instead.
        return mManager.getDaoSession().queryBuilder(HeartRateInfo.class)
                .where(HeartRateInfoDao.Properties.Year.eq(year),
                        HeartRateInfoDao.Properties.Month.eq(month),
                        HeartRateInfoDao.Properties.Day.eq(day),
                        HeartRateInfoDao.Properties.Hour.eq(hour))
                .list();
    }

    public List<HeartRateInfo> queryByDate(int year, int month, int day) {
        return mManager.getDaoSession().queryBuilder(HeartRateInfo.class)
                .where(HeartRateInfoDao.Properties.Year.eq(year),
                        HeartRateInfoDao.Properties.Month.eq(month),
                        HeartRateInfoDao.Properties.Day.eq(day))
                .list();
    }

    public List<HeartRateInfo> queryByTimeInMillis(long timeInMillis) {
        // This is an equality test, not a range. Only rows whose Date value is exactly
        // timeInMillis match, so a value one millisecond off gives an empty list.
        return mManager.getDaoSession().queryBuilder(HeartRateInfo.class)
                .where(HeartRateInfoDao.Properties.Date.eq(timeInMillis))
                .list();
    }

    /**
     * 查询某个月的所有的信息
     *
     * @param year
     * @param month
     * @return
     */
    public List<HeartRateInfo> queryByMonth(int year, int month) {
        // Matches on Year and Month only, so every day and hour of that month is included.
        return mManager.getDaoSession().queryBuilder(HeartRateInfo.class)
                .where(HeartRateInfoDao.Properties.Year.eq(year), HeartRateInfoDao.Properties.Month.eq(month))
                .list();
    }

}
