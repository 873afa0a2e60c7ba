/*
 * Saves, edits, deletes and reads FemaleHealthInfo rows through the greenDAO session obtained from
 * DaoManager, which the constructor initialises with the given context first. Besides loading
 * everything or one row by its long key, it can return all rows recorded for one year and month.
 * Each write method reports success as a boolean. Insert is the only one that lets an exception
 * escape; the other writes catch it, print the trace and return false.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.FemaleHealthInfo;
import com.calrano.runmefit.data.dao.FemaleHealthInfoDao;

import java.util.List;

/**
 * 数据库操作工具类
 */
public class FemaleInfoDaoUtil {

    private DaoManager mManager;
    private static final String TAG = FemaleInfoDaoUtil.class.getSimpleName();

    public FemaleInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入
     *
     * @param info
     * @return
     */
    public boolean insert(FemaleHealthInfo info) {
        // An existing row with the same key is replaced, not duplicated, and only a returned row
        // id of -1 makes the result false.
        boolean flag = mManager.getDaoSession().getFemaleHealthInfoDao().insertOrReplace(info) == -1 ? false : true;
        LogUtils.i(TAG, "insert deviceInfo :" + flag + "-->" + info.get_id());
        return flag;
    }

    public boolean insertMult(final List<FemaleHealthInfo> infos) {
        boolean flag = false;
        try {
            // Wrapping the loop in runInTx makes the batch all-or-nothing: one failing entity
            // rolls back every earlier insert in the list, and the catch turns that into false. An
            // empty list returns true.
            mManager.getDaoSession().runInTx(() -> {
                for (FemaleHealthInfo info : infos) {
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
    public boolean update(FemaleHealthInfo info) {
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
    public boolean delete(FemaleHealthInfo info) {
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
            mManager.getDaoSession().deleteAll(FemaleHealthInfo.class);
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
    public List<FemaleHealthInfo> queryAll() {
        return mManager.getDaoSession().loadAll(FemaleHealthInfo.class);
    }

    /**
     * 根据主键id查询
     *
     * @param key
     * @return
     */
    public FemaleHealthInfo queryById(long key) {
        // Returns null, not an empty object, when the key is absent.
        return mManager.getDaoSession().load(FemaleHealthInfo.class, key);
    }

    /**
     * Both conditions are ANDed, so only rows whose Year equals year and whose Moth property
     * equals month come back. For example, year y with month 5 excludes month 5 rows of any other
     * year. No conversion is applied to month, so it must use the same numbering as the stored
     * rows.
     */
    public List<FemaleHealthInfo> queryByMonth(int year, int month) {
        return mManager.getDaoSession().queryBuilder(FemaleHealthInfo.class)
                .where(FemaleHealthInfoDao.Properties.Year.eq(year), FemaleHealthInfoDao.Properties.Moth.eq(month))
                .list();
    }

}
