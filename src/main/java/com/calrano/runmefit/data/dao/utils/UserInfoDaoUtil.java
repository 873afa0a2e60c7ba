/*
 * Stores and reads UserInfo rows using the greenDAO session from the shared DaoManager, which the
 * constructor initialises with a context before any call. Update, delete, deleteAll and the batch
 * insert print exceptions and return false. The single insert and both reads let exceptions
 * propagate, and reads fetch every row or one row by key.
 */
package com.calrano.runmefit.data.dao.utils;

import android.content.Context;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.UserInfo;

import java.util.List;

public class UserInfoDaoUtil {
    private static final String TAG = UserInfoDaoUtil.class.getSimpleName();
    private DaoManager mManager;

    public UserInfoDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insert(UserInfo userInfo) {
        // Upserts by primary key; a returned row ID of -1 becomes false.
        boolean flag = mManager.getDaoSession().getUserInfoDao().insertOrReplace(userInfo) != -1;
        LogUtils.i(TAG, "insert deviceInfo :" + flag + "-->" + userInfo.get_id());
        return flag;
    }

    public boolean insertMult(final List<UserInfo> userInfos) {
        boolean flag = false;
        try {
            // The list is written in one transaction, so any failure commits nothing and returns
            // false. An empty list returns true, and a duplicate key later in the list wins.
            mManager.getDaoSession().runInTx(
                    () -> {
                        for (UserInfo deviceInfo : userInfos) {
                            mManager.getDaoSession().insertOrReplace(deviceInfo);
                        }
                    }
            );
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean update(UserInfo userInfo) {
        boolean flag;
        try {
            mManager.getDaoSession().update(userInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public boolean delete(UserInfo userInfo) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(userInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAll() {
        boolean flag;
        try {
            mManager.getDaoSession().deleteAll(UserInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public List<UserInfo> queryAll() {
        // Returns an empty list when the table has no rows.
        return mManager.getDaoSession().loadAll(UserInfo.class);
    }

    public UserInfo queryById(long key) {
        // Returns null when no row has this key.
        return mManager.getDaoSession().load(UserInfo.class, key);
    }
}
