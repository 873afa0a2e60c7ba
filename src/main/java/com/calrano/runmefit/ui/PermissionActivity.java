/*
 * Asks the system for those of a given set of permissions that are not yet held and reports the
 * outcome to a listener. open() stores the listener in a static field and starts this activity
 * with the permission names as an extra. onCreate drops the granted names, then either finishes at
 * once or asks the system, whose answer arrives in onRequestPermissionsResult. Both paths end in
 * finishWith, which takes the listener, clears the field, closes the screen and then calls it.
 */
package com.calrano.runmefit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calrano.runmefit.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen without a layout that asks for the permissions not yet granted, closes, and then calls
 * granted() when all of them were given or denied() otherwise.
 */
public class PermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    // Kept statically because a listener cannot travel in an Intent. A later open() replaces it.
    private static PermissionHelper.PermissionListener permissionListener;

    public static void open(Context context, String[] permissions, PermissionHelper.PermissionListener listener) {
        permissionListener = listener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // A context that is not an activity has no task to start into, so the new activity must be
        // given its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = new ArrayList<>();
        for (String permission : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finishWith(true);
            return;
        }
        requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty result, which the system gives when the request is
        // interrupted, so a cancelled dialog counts as denied; a single refusal among several also
        // makes it false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        finishWith(granted);
    }

    private void finishWith(boolean granted) {
        // Clearing the field before the call means each listener is called at most once and is not
        // held after this screen closes.
        PermissionHelper.PermissionListener listener = permissionListener;
        permissionListener = null;
        finish();
        if (listener != null) {
            if (granted) {
                listener.granted();
            } else {
                listener.denied();
            }
        }
    }
}
