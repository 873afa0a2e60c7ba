package com.calrano.base_library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from anywhere, also from background threads; the application calls init once.
 */
public class ToastUtil {
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        handler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
