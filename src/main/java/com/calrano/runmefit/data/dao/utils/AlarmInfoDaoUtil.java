/*
 * Wraps greenDAO session calls for AlarmInfo rows so callers get booleans or entities back instead
 * of working with the session directly. The constructor gets the manager from
 * DaoManager.getInstance() and calls init with the given context. Every method then reaches the
 * database through that manager's getDaoSession(). Update and the deletes catch any exception,
 * print it and return false, while the reads return greenDAO's results unchanged.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.AlarmInfo;
import com.calrano.runmefit.data.dao.DaoManager;

import java.util.List;

/**
 * 数据库操作工具类
 */
public class AlarmInfoDaoUtil {

    /**
     * Assigned only in the constructor, after init has run, so every later call can ask it for a
     * session.
     */
    private DaoManager mManager;
    private static final String TAG = AlarmInfoDaoUtil.class.getSimpleName();


    public AlarmInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入
     *
     * @param info
     * @return
     */
    public boolean insert(AlarmInfo info) {
        // Insert-or-replace means an AlarmInfo whose key is already stored overwrites that row
        // instead of failing. Success is judged only by the returned row id not being -1. Nothing
        // here catches exceptions, so a database error reaches the caller rather than becoming
        // false.
        boolean flag = mManager.getDaoSession().getAlarmInfoDao().insertOrReplace(info) == -1 ? false : true;
        LogUtils.i(TAG, "insert deviceInfo :" + flag + "-->" + info.get_id());
        return flag;
    }

    public boolean insertMult(final List<AlarmInfo> infos) {
        boolean flag = false;
        try {
            // All inserts share one transaction, so an exception from any element leaves none of
            // the batch saved and the method returns false. An empty list commits nothing and
            // returns true.
            mManager.getDaoSession().runInTx(() -> {
                for (AlarmInfo info : infos) {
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
    public boolean update(AlarmInfo info) {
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
    public boolean delete(AlarmInfo info) {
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
            mManager.getDaoSession().deleteAll(AlarmInfo.class);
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
    public List<AlarmInfo> queryAll() {
        return mManager.getDaoSession().loadAll(AlarmInfo.class);
    }

    /**
     * 根据主键id查询
     *
     * @param key
     * @return
     */
    public AlarmInfo queryById(long key) {
        // Looks the row up by primary key and returns null when no row has that key.
        return mManager.getDaoSession().load(AlarmInfo.class, key);
    }

}
