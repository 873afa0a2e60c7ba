/*
 * Robolectric tests that connect a fake watch through MainActivity, reach CameraActivity from the
 * Device tab's grid, and check both what the fake receives and what the camera screen does. A back
 * camera is registered with ShadowCamera before each test. main is assigned only in openCamera and
 * torn down in tearDown, so every test must call openCamera. The local idle advances the main
 * looper by one second, so delayed posts run as well as immediate ones.
 */
package com.calrano.runmefit.SdkManages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.PermissionActivity;
import com.calrano.runmefit.ui.main.MainActivity;
import com.calrano.runmefit.ui.main.device.camera.CameraActivity;
import com.clj.fastble.data.BleDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.lorretra.sdk_mrd2019.send.MrdSend.Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

import standin.Gts1Watch;

/** The Device tab's camera tile puts the watch in camera mode, a GTS1's shutter takes a photo, leaving ends camera mode. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void afterTheGuide() {
        Watches.afterTheGuide(app);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registering camera 0 as back-facing gives the screen a camera id to open under
        // Robolectric.
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Connects the watch from Home and taps the camera tile of the Device tab; returns the camera screen it starts. */
    private ActivityController<CameraActivity> openCamera(String name, String mac) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Calls the scan dialog's success callback directly, as if the user had picked this
        // device.
        main.get().onBleListDialogSuccess(new BleDevice(name, mac, -50));
        idle();
        ((RadioGroup) main.get().findViewById(R.id.rg_main)).getChildAt(2).performClick();
        idle();
        RecyclerView grid = main.get().findViewById(R.id.recycler_settings);
        // Child 3 of the grid is the camera tile, so this test depends on the order of the grid's
        // tiles.
        grid.getChildAt(3).findViewById(R.id.btn_item).performClick();
        idle();
        // Robolectric records started activities without launching them, so the intent is captured
        // here and replayed into a real controller.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CameraActivity.class, intent).setup();
    }

    private static ShadowSurfaceView.FakeSurfaceHolder surface(Activity camera) {
        return shadowOf((SurfaceView) camera.findViewById(R.id.mySurfaceView)).getFakeSurfaceHolder();
    }

    @Test
    public void zhjCameraModeAsksForThePermissionFirst() {
        FakeZhjWatch zhj = new FakeZhjWatch("S80", "AA:BB:CC:00:00:03");
        zhj.enterRange();
        ActivityController<CameraActivity> camera = openCamera(zhj.name, zhj.mac);
        assertTrue(zhj.cameraOpen);

        Intent ask = shadowOf(camera.get()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // With no permission yet, no surface callback is registered, so the preview is not set up.
        assertEquals(0, surface(camera.get()).getCallbacks().size());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Request code 1 with a granted result is fed straight into PermissionActivity; afterwards
        // the camera screen must have registered exactly one surface callback.
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, surface(camera.get()).getCallbacks().size());

        // Destroying the camera screen is what must turn camera mode off on the watch.
        camera.pause().stop().destroy();
        idle();
        assertFalse(zhj.cameraOpen);
        zhj.leaveRange();
    }

    @Test
    public void gts1ShutterTakesAPhotoAndClosingEndsCameraMode() {
        // Granting the permission up front skips the permission screen that the other test goes
        // through.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Gts1Watch mrd = new Gts1Watch("GTS1", "AA:BB:CC:00:00:04");
        mrd.putInRange();
        ActivityController<CameraActivity> camera = openCamera(mrd.name, mrd.mac);
        assertEquals("{\"viewOnOff\":1}", mrd.settings.get(Cmd.setCameraViewOnOff));
        ShadowSurfaceView.FakeSurfaceHolder holder = surface(camera.get());
        // FakeSurfaceHolder never creates a surface by itself, so each registered callback is told
        // that one exists, which starts the preview.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }

        mrd.pressShutter();
        // This idle runs only the tasks that are already due and does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, camera.get().findViewById(R.id.view_camera_take).getVisibility());

        // Closing camera mode from the watch must finish the screen, and destroying the screen
        // then sends viewOnOff 0.
        mrd.closeCamera();
        idle();
        assertTrue(camera.get().isFinishing());
        camera.pause().stop().destroy();
        idle();
        assertEquals("{\"viewOnOff\":0}", mrd.settings.get(Cmd.setCameraViewOnOff));
        mrd.leaveRange();
    }
}
