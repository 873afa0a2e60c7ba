/*
 * Turns device orientation readings into a JPEG rotation on the camera's parameters, so captured
 * pictures carry the angle the device was held at. setmCameraId and setmCamera should be called
 * before events arrive; with no camera set, nothing is written.
 */
package com.calrano.runmefit.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

public class IOrientationEventListener extends OrientationEventListener{

    private Camera mCamera;
    private int mCameraId;

    public IOrientationEventListener(Context context) {
        super(context);
    }

    public void setmCameraId(int cameraId) {
        this.mCameraId = cameraId;
    }

    public void setmCamera(Camera mCamera) {
        this.mCamera = mCamera;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (ORIENTATION_UNKNOWN == orientation) {
            return;
        }
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(mCameraId, info);
        // Rounds to the nearest multiple of 90: 50 becomes 90 and 359 becomes 360, which the
        // back-camera modulo below reduces to the sensor orientation, e.g. (90 + 360) % 360 = 90.
        orientation = (orientation + 45) / 90 * 90;
        int rotation = 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - orientation + 360) % 360;
        } else {
            rotation = (info.orientation + orientation) % 360;
        }
        if (null != mCamera) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(rotation);
            mCamera.setParameters(parameters);
        }
    }
}
