/*
 * Wraps PackageManager lookups: whether a package is installed, which apps handle dialing and
 * sending SMS, and a package's icon. Each method works only from the Context passed in and keeps
 * no state, so the lazily created singleton just groups the calls. Empty names and unknown
 * packages produce null or false rather than an exception.
 */
package com.calrano.runmefit.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.calrano.base_library.utils.LogUtils;

import java.util.List;

public class PackageUtils {
    private final String TAG = "PackageUtils";
    private static PackageUtils packageUtils;

    private PackageUtils() {

    }

    public static PackageUtils getInstance() {
        if (packageUtils == null) {
            packageUtils = new PackageUtils();
        }
        return packageUtils;
    }

    // 通过包名检查目标应用是否安装
    private boolean checkAppForAll(Context context, String pkgName){
        if (pkgName == null || pkgName.isEmpty()){
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> info = packageManager.getInstalledPackages(0);
        if (info == null || info.isEmpty()){
            return false;
        }
        for (int i = 0; i < info.size(); i++) {
            if (pkgName.equals(info.get(i).packageName)){
                LogUtils.e(TAG, "该应用已安装");
                return true;
            }
        }
        LogUtils.e(TAG, "该应用未安装");
        return false;
    }

    // 通过包名检查目标应用是否安装
    public PackageInfo checkAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()){
            return null;
        }
        try {
            PackageInfo info =  context.getPackageManager().getPackageInfo(packageName, 0);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取系统通话包名
    public String getPhonePackageName(Context context) {
        String callAppPackageName = null;
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        ResolveInfo dialInfo = context.getPackageManager().resolveActivity(dialIntent,0);
        if (dialInfo != null) {
            callAppPackageName = dialInfo.activityInfo.packageName;
            LogUtils.e("ACTION_CALL", "获取到系统来电包名 = " + dialInfo.activityInfo.packageName);
        }
        return callAppPackageName;
    }

    // 获取系统短信包名
    public String getSmsPackageName(Context context) {
        String smsAppPackageName = null;
        Uri uri = Uri.parse("smsto:");
        Intent smsSendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        ResolveInfo smsSendInfo = context.getPackageManager().resolveActivity(smsSendIntent,PackageManager.MATCH_DEFAULT_ONLY);
        if (smsSendInfo != null) {
            smsAppPackageName = smsSendInfo.activityInfo.packageName;
            LogUtils.e("ACTION_SEND", "获取到系统短信包名 = " + smsSendInfo.activityInfo.packageName);
        }
        return smsAppPackageName;
    }

    // 根据包名获取应用图标
    public Drawable getPackageIcon(Context context, String packageName) {
        Drawable drawable = null;
        if (packageName == null || packageName.isEmpty()) {
            return drawable;
        }
        try {
            drawable = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
