/*
 * Full-screen camera screen that a paired watch can drive as well as the on-screen buttons. It
 * receives watch messages and connection events through EventBus subscribers. initView checks the
 * CAMERA permission, and the activity becomes the surface callback only once the permission is
 * held. From then on, surface creation, change and destruction open, restart and release the
 * camera through CameraManager. A shutter request from the watch calls the shutter button's own
 * click, so remote and local shots share onClick. On destroy the camera is released and the watch
 * is told the view closed, through whichever BLE manager matches app.deviceType.
 */
package com.calrano.runmefit.ui.main.device.camera;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorretra.sdk_mrd2019.Lorretra;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.views.ScaleImageView;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.utils.PermissionHelper;
import com.calrano.runmefit.utils.camera.CameraManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity
        extends BaseActivity
        implements SurfaceHolder.Callback, CameraManager.OnTakePhotoLisener {

    /**
     * Log tag for the messages below.
     */
    private final String TAG = CameraActivity.class.getSimpleName();
    @BindView(R.id.mySurfaceView)
    SurfaceView  mySurfaceView;
    @BindView(R.id.view_camera_take)
    View         view_camera_take;
    @BindView(R.id.btn_takePhoto)
    ScaleImageView btn_takePhoto;
    @BindView(R.id.btn_flashMode)
    ScaleImageView btn_flashMode;
    private SurfaceHolder   mySurfaceHolder;
    private CameraManager photoManager;
    private static final int CAMERA_ID = 0;
    //当前相机标识
    private int              currCmeraId  = 0;
    //当前闪光灯模式
    private int              currFlash    = 0;

    /**
     * Assigned in initView; getBleMsg and onDestroy read deviceType and commonBleDevice from it.
     */
    private App app;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent bleMsgEvent) {
        // Only message types 15 and 16 are handled; any other type is ignored.
        switch (bleMsgEvent.msgType) {
            // 设备请求拍照
            case 15:
                // Type 1 devices send a bare request, so the shot is taken at once; type 2 devices
                // put JSON in strData that says what to do.
                if(app.deviceType == 1)
                    btn_takePhoto.callOnClick();
                 else if(app.deviceType == 2){
                     try {
                         // A missing key or malformed JSON throws JSONException, which is only
                         // printed, so the message is dropped.
                         JSONObject jsonObject = new JSONObject(bleMsgEvent.strData);
                         int viewOnOff = jsonObject.getInt("viewOnOff");
                         boolean isDevice = jsonObject.getBoolean("isDevice");
                         // Only device-originated messages act: {"viewOnOff":3,"isDevice":true}
                         // clicks the shutter, viewOnOff 0 closes the screen, and other values do
                         // nothing.
                         if (isDevice) {
                             switch (viewOnOff) {
                                 case 0:
                                     finish();
                                     break;
                                 case 3:
                                     btn_takePhoto.callOnClick();
                                     LogUtils.e(TAG,"开始拍照");
                                     break;
                             }
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }

                 }
                break;
            // 设备退出拍照
            case 16:
                finish();
                break;
        }
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        setIsShowTitleBar(false);
        app = (App)getApplication();
        photoManager = new CameraManager(this);
        photoManager.setOnPreview(this);
        // Without CAMERA permission, the surface callback is added only in granted(); denial
        // closes the screen, so the camera is never opened without permission.
        if (!PermissionHelper.checkPermission(this, new String[]{Manifest.permission.CAMERA})) {
            PermissionHelper.request(this, new String[]{Manifest.permission.CAMERA}, new PermissionHelper.PermissionListener() {
                @Override
                public void granted() {
                    LogUtils.e("MainActivity", "用户已授权所有权限");
                    mySurfaceView.getHolder().addCallback(CameraActivity.this);
                }

                @Override
                public void denied() {
                    LogUtils.d("MainActivity", "用户已拒绝权限申请");
                    finish();
                }
            });
        }else{
            mySurfaceView.getHolder().addCallback(CameraActivity.this);
        }

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Camera is released first, then the watch is notified; a deviceType other than 1 or 2
        // sends nothing.
        photoManager.releaseCamera();
         if(app.deviceType == 1) {
             ZhjBleManager.getInstance(this).setCloseCamera();
         }else if(app.deviceType == 2){
             // For type 2, a camera-view frame with value 0 is built and sent to the stored
             // commonBleDevice.
             MrdBleManager.getInstance(this).sendMsg(
                     app.commonBleDevice, Lorretra.getMrdSend().setCameraViewOnOff(0).getDatas()
             );
         }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Holder is kept so initCamera and resetCamera can use it later.
        this.mySurfaceHolder = surfaceHolder;
        photoManager.setSurfaceHolder(surfaceHolder);
        initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        mySurfaceHolder = surfaceHolder;
        photoManager.setSurfaceHolder(surfaceHolder);
        // surfaceChanged follows surfaceCreated, so the preview started there is stopped before
        // initCamera opens the camera again on the current holder.
        photoManager.stopPreview();
        initCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // Both fields stay null until the next surfaceCreated.
        mySurfaceView = null;
        mySurfaceHolder = null;
        photoManager.stopAutoFocus();
        photoManager.releaseCamera();
    }

    // 初始化相机
    private void initCamera() {
        // Camera id is set before opening so the open uses the current selection; preview and
        // autofocus start only after default attributes are applied.
        photoManager.setCurrCameraId(currCmeraId);
        photoManager.openCamera(mySurfaceHolder);
        photoManager.setCameraDefaultAttr();
        photoManager.startPreview();
        photoManager.startAutoFocus();
    }

    // 拍照的动画
    @Override
    public void onTakeAnim() {
        // Overlay is shown for 100 ms as a shutter flash.
        view_camera_take.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> view_camera_take.setVisibility(View.GONE), 100);
    }

    // 预览
    @Override
    public void onPreview(Bitmap bitmap) {
        //         不做处理
    }

    @OnClick({R.id.btn_takePhoto, R.id.btn_change_camera, R.id.btn_flashMode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_takePhoto:
                photoManager.takePhotoOne();
                break;
            case R.id.btn_flashMode:
                // Flips currFlash between 0 and 1, shows flash_off for 1 and flash_on for 0, then
                // passes the value to the manager.
                if (currFlash == 0) {
                    currFlash = 1;
                    btn_flashMode.setImageResource(R.drawable.flash_off);
                } else {
                    currFlash = 0;
                    btn_flashMode.setImageResource(R.drawable.flash_on);
                }
                photoManager.setFlashMode(currFlash);
                break;
            case R.id.btn_change_camera:
                // Moving to camera 1 hides the flash button; returning to 0 resets currFlash to 0
                // and shows the flash_on icon.
                if (currCmeraId == 0) {
                    currCmeraId = 1;
                    btn_flashMode.setVisibility(View.GONE);
                } else {
                    currCmeraId = 0;
                    currFlash = 0;
                    btn_flashMode.setVisibility(View.VISIBLE);
                    btn_flashMode.setImageResource(R.drawable.flash_on);
                }
                photoManager.setCurrCameraId(currCmeraId);
                // Camera is rebuilt on the stored holder with the new id.
                photoManager.resetCamera(mySurfaceHolder);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent bleConnectStateEvent) {
        // State 1 is handled as a disconnect and closes the screen; other states are ignored.
        if (bleConnectStateEvent.state == 1) {
            finish();
            LogUtils.e(TAG, "蓝牙已断开");
        }
    }
}
