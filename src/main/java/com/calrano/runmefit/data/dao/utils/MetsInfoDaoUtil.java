/*
 * Stores MetsInfo rows through the greenDAO session from DaoManager and reads them back, either
 * whole, by key, as the newest row or as a range of ids. The constructor must run DaoManager's
 * init with a context before the session is used, and every method goes through getDaoSession().
 * Ordering and ranges are both based on the _id property. Insert lets exceptions escape, while the
 * other writes catch them, print them and return false.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.MetsInfo;
import com.calrano.runmefit.data.dao.MetsInfoDao;

import java.util.List;

/**
 * 数据库操作工具类
 */
public class MetsInfoDaoUtil {
    private DaoManager mManager;
    private static final String TAG = MetsInfoDaoUtil.class.getSimpleName();


    public MetsInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入
     *
     * @param info
     * @return
     */
    public boolean insert(MetsInfo info) {
        // Replaces any row that has the same key, and treats only a returned row id of -1 as
        // failure. The log records the row's mets value rather than its id.
        boolean flag = mManager.getDaoSession().getMetsInfoDao().insertOrReplace(info) == -1 ? false : true;
        LogUtils.i(TAG, "insert deviceInfo :" + flag + "-->" + info.getMets());
        return flag;
    }

    public boolean insertMult(final List<MetsInfo> infos) {
        boolean flag = false;
        try {
            // The batch is atomic: if any insert throws, the transaction rolls back every row in
            // the list and false is returned. An empty list returns true.
            mManager.getDaoSession().runInTx(() -> {
                for (MetsInfo info : infos) {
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
    public boolean update(MetsInfo info) {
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
    public boolean delete(MetsInfo info) {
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
            mManager.getDaoSession().deleteAll(MetsInfo.class);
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
    public List<MetsInfo> queryAll() {
        return mManager.getDaoSession().loadAll(MetsInfo.class);
    }

    /**
     * 根据主键id查询
     *
     * @param key
     * @return
     */
    public MetsInfo queryById(long key) {
        // Returns null when no row has this primary key.
        return mManager.getDaoSession().load(MetsInfo.class, key);
    }

    public MetsInfo queryLast() {
        // Sorting by _id in descending order and taking one row yields the row with the largest
        // _id, or null when the table is empty. limit(1) guarantees unique() never sees more than
        // one result.
        return mManager.getDaoSession().queryBuilder(MetsInfo.class).orderDesc(MetsInfoDao.Properties._id).limit(1).unique();
    }

    public List<MetsInfo> queryByBetween(long start, long end) {
        // between is inclusive at both ends, so start 10 and end 12 returns the rows with _id 10,
        // 11 and 12 that exist. When start is greater than end, the SQL range matches nothing and
        // the list is empty.
        return mManager.getDaoSession().queryBuilder(MetsInfo.class).where(MetsInfoDao.Properties._id.between(start, end)).list();
    }

}
