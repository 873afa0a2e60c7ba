/*
 * Checks and requests runtime permissions, and checks notification-listener access. request
 * reports granted at once when everything is already allowed, and reports denied below API 23.
 * Otherwise it hands the permissions and listener to PermissionActivity, which settles them.
 * checkNotificationPermission shows a dialog that leads to system settings when access is off, and
 * starts NotificationListener when it is on.
 */
package com.calrano.runmefit.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.service.NotificationListener;
import com.calrano.runmefit.ui.PermissionActivity;
import com.calrano.runmefit.views.dialog.NonSelectiveTipsDialog;

import java.util.Set;

public class PermissionHelper {

    /**
     * 申请权限（普通权限）
     */
    public static void request(Context context, String[] permissions, final PermissionListener permissionListener){
        // 判断权限，如果所有权限全被授权，直接返回
        if (checkPermission(context, permissions)){
            // The listener may be null; in these early returns it is then simply skipped.
            if (permissionListener != null){
                LogUtils.e("PermissionHelper", "判断权限，如果所有权限全被授权，直接返回");
                permissionListener.granted();
            }
            return;
        }

        // 安卓6.0以下版本无法动态申请，直接视为拒绝
        if(Build.VERSION.SDK_INT < 23){
            if (permissionListener !=null){
                permissionListener.denied();
            }
            return;
        }

        // 如果未全部授权，跳转到界面（内部判断哪些没授权）
        PermissionActivity.open(context, permissions, permissionListener);
    }

    /**
     * 检查权限（普通权限）
     */
    public static boolean checkPermission(Context context, String[] permissions){
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查特殊权限（通知栏权限）
     */
    public static boolean checkNotificationPermission(final Context context) {
        int isOpen = 0;
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        // Notification-listener access is a special permission that checkSelfPermission cannot
        // test, so it is found by looking for this package among the enabled listener packages.
        if (packageNames.contains(context.getPackageName())) {
            isOpen = 1;
        }
        // The method returns false immediately; if the user later grants access in settings, that
        // is seen only on a later call.
        if (isOpen == 0){
            final NonSelectiveTipsDialog nonSelectiveTipsDialog = new NonSelectiveTipsDialog(context,
                    context.getResources().getString(R.string.tips_title), context.getResources().getString(R.string.tips_open_notify));
            nonSelectiveTipsDialog.setOnSuccessListener(() -> {
                //如果没有授权，则请求授权
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                context.startActivity(intent);
            });
            nonSelectiveTipsDialog.showDialog();
            return false;
        } else {
            //如果已经授权了，确保NotificationListener处于开启状态
            context.startService(new Intent(context, NotificationListener.class));
            return true;
        }
    }

    /**
     * The callback that receives the outcome of request.
     */
    public interface PermissionListener{
        void granted();
        void denied();
    }
}
