/*
 * Stores and reads TemperatureInfo rows through the shared DaoManager's greenDAO session, which
 * the constructor initialises with a context. Besides upserts, update, delete, and lookups by key,
 * raw SQL or Year/Month/Day/Hour, it finds today's latest reading whose TmpHandler is non-zero.
 * Update, delete, deleteAll and the batch insert turn exceptions into false, while the single
 * insert and every query let them propagate.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.TemperatureInfo;
import com.calrano.runmefit.data.dao.TemperatureInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Calendar;
import java.util.List;

public class TemperatureInfoDaoUtil {
    private static final String TAG = TemperatureInfoDaoUtil.class.getSimpleName();
    private DaoManager mManager;

    public TemperatureInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insert(TemperatureInfo heartRateInfo) {
        // Upserts by primary key; a row ID of -1 is returned as false.
        boolean flag = mManager.getDaoSession().getTemperatureInfoDao().insertOrReplace(heartRateInfo) != -1;
        LogUtils.i(TAG, "insert heartRateInfo :" + flag + "-->" + heartRateInfo.get_id().toString());
        return flag;
    }

    public boolean insertMult(final List<TemperatureInfo> heartRateInfos) {
        boolean flag = false;
        try {
            // One transaction covers the list, so an exception leaves no row of the batch stored
            // and yields false; an empty list yields true.
            mManager.getDaoSession().runInTx(
                    () -> {
                        for (TemperatureInfo heartRateInfo : heartRateInfos) {
                            mManager.getDaoSession().insertOrReplace(heartRateInfo);
                        }
                    }
            );
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean update(TemperatureInfo sleepInfo) {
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

    public boolean delete(TemperatureInfo sleepInfo) {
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
            mManager.getDaoSession().deleteAll(TemperatureInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public List<TemperatureInfo> queryAll() {
        return mManager.getDaoSession().loadAll(TemperatureInfo.class);
    }

    public TemperatureInfo queryById(long key) {
        // Returns null when no row has this key.
        return mManager.getDaoSession().load(TemperatureInfo.class, key);
    }

    public List<TemperatureInfo> queryByNativeSql(String sql, String[] conditions) {
        // sql follows greenDAO's generated SELECT for TemperatureInfo, so pass the WHERE part,
        // with each ? bound from conditions in order.
        return mManager.getDaoSession().queryRaw(TemperatureInfo.class, sql, conditions);
    }

    public List<TemperatureInfo> queryByQueryBuilder(long id) {
        QueryBuilder<TemperatureInfo> queryBuilder = mManager.getDaoSession().queryBuilder(TemperatureInfo.class);
        return queryBuilder.where(TemperatureInfoDao.Properties._id.eq(id)).list();
    }

    public List<TemperatureInfo> queryByDate(int year, int month, int day) {
        QueryBuilder<TemperatureInfo> queryBuilder = mManager.getDaoSession().queryBuilder(TemperatureInfo.class);
        return queryBuilder.where(TemperatureInfoDao.Properties.Year.eq(year), TemperatureInfoDao.Properties.Month.eq(month), TemperatureInfoDao.Properties.Day.eq(day)).list();
    }

    public List<TemperatureInfo> queryByDateOfHour(int year, int month, int day, int hour) {
        QueryBuilder<TemperatureInfo> queryBuilder = mManager.getDaoSession().queryBuilder(TemperatureInfo.class);
        // Hour is matched exactly, so only readings filed under that hour of that day come back.
        return queryBuilder.where(TemperatureInfoDao.Properties.Year.eq(year), TemperatureInfoDao.Properties.Month.eq(month), TemperatureInfoDao.Properties.Day.eq(day), TemperatureInfoDao.Properties.Hour.eq(hour)).list();
    }

    public List<TemperatureInfo> queryByMonth(int year, int month) {
        QueryBuilder<TemperatureInfo> queryBuilder = mManager.getDaoSession().queryBuilder(TemperatureInfo.class);
        return queryBuilder.where(TemperatureInfoDao.Properties.Year.eq(year), TemperatureInfoDao.Properties.Month.eq(month)).list();
    }

    public TemperatureInfo queryLastNotZero() {
        // Calendar.getInstance() uses the device's default time zone, so today means the local
        // date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 lines it up with the Month value compared
        // below; March gives 2 + 1 = 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        QueryBuilder<TemperatureInfo> queryBuilder = mManager.getDaoSession().queryBuilder(TemperatureInfo.class);
        // Rows are ordered by hour, then by key, so the last element is the most recent reading.
        List<TemperatureInfo> temperatureInfoList = queryBuilder.where(TemperatureInfoDao.Properties.TmpHandler.notEq(0), TemperatureInfoDao.Properties.Year.eq(year), TemperatureInfoDao.Properties.Month.eq(month), TemperatureInfoDao.Properties.Day.eq(day)).orderAsc(TemperatureInfoDao.Properties.Hour, TemperatureInfoDao.Properties._id).list();
        // Rows with TmpHandler 0 are excluded. For example, today's remaining rows at (hour 3, key
        // 10), (9, 12) and (9, 11) sort to keys 10, 11, 12, so key 12 is returned. If none remain,
        // the result is null.
        if (temperatureInfoList.size() > 0) {
            return temperatureInfoList.get(temperatureInfoList.size() - 1);
        } else {
            return null;
        }
    }
}
