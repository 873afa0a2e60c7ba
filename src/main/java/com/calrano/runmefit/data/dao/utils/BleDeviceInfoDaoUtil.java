/*
 * Stores and looks up BleDeviceInfo rows through the greenDAO session that DaoManager provides.
 * The constructor initialises that manager with the caller's context before any method runs. Rows
 * are keyed by a String. Besides the primary-key lookup, the class can filter on the Mac property.
 * Insert lets exceptions through to the caller, while batch insert, update and the deletes catch
 * them, print the trace and report false.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.BleDeviceInfo;
import com.calrano.runmefit.data.dao.BleDeviceInfoDao;
import com.calrano.runmefit.data.dao.DaoManager;

import java.util.List;

/**
 * 数据库操作工具类
 */
public class BleDeviceInfoDaoUtil {

    private DaoManager mManager;
    private static final String TAG = BleDeviceInfoDaoUtil.class.getSimpleName();


    public BleDeviceInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入
     *
     * @param info
     * @return
     */
    public boolean insert(BleDeviceInfo info) {
        // A device whose key is already stored is overwritten rather than rejected, and the call
        // counts as failed only when the returned row id is -1. The MAC is logged so each stored
        // device can be traced. Exceptions from the insert are not caught here.
        boolean flag = mManager.getDaoSession().getBleDeviceInfoDao().insertOrReplace(info) == -1 ? false : true;
        LogUtils.i(TAG, "insert deviceInfo :" + flag + "-->" + info.getMac());
        return flag;
    }

    public boolean insertMult(final List<BleDeviceInfo> infos) {
        boolean flag = false;
        try {
            // The loop runs inside one transaction, so if any device fails, all of them are rolled
            // back and false is returned. Passing an empty list still returns true.
            mManager.getDaoSession().runInTx(() -> {
                for (BleDeviceInfo info : infos) {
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
    public boolean update(BleDeviceInfo info) {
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
    public boolean delete(BleDeviceInfo info) {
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
            mManager.getDaoSession().deleteAll(BleDeviceInfo.class);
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
    public List<BleDeviceInfo> queryAll() {
        return mManager.getDaoSession().loadAll(BleDeviceInfo.class);
    }

    /**
     * 根据主键id查询
     *
     * @param key
     * @return
     */
    public BleDeviceInfo queryById(String key) {
        // The key is a String here, whereas the other util classes take a long. load returns null
        // when no row has that key.
        return mManager.getDaoSession().load(BleDeviceInfo.class, key);
    }

    /**
     * Filters on the Mac property by exact equality and returns every match as a list, which is
     * empty rather than null when nothing is stored for that MAC. Unlike queryById, it does not
     * depend on Mac being the primary key.
     */
    public List<BleDeviceInfo> queryByMac(String mac) {
        return mManager.getDaoSession().queryBuilder(BleDeviceInfo.class).where(BleDeviceInfoDao.Properties.Mac.eq(mac))
                .list();
    }

}
