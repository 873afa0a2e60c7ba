package com.calrano.runmefit.utils.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer between onStart and onStop. When the phone has moved and then held
 * still for SETTLE_MS, the listener's onFocus is called once, so the camera refocuses on the new
 * scene.
 */
public class SensorControler implements SensorEventListener {

    // A change of acceleration above this, in m/s², between two readings counts as a move.
    private static final double MOVE_THRESHOLD = 1.5;
    private static final long SETTLE_MS = 500;

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private CameraFocusListener cameraFocusListener;
    private float[] last;
    private boolean moved;
    private long lastMoveMs;

    public SensorControler(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void setCameraFocusListener(CameraFocusListener cameraFocusListener) {
        this.cameraFocusListener = cameraFocusListener;
    }

    public void onStart() {
        last = null;
        moved = false;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onStop() {
        sensorManager.unregisterListener(this, accelerometer);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values.clone();
        long nowMs = event.timestamp / 1000000;
        if (last != null) {
            double change = Math.sqrt(Math.pow(values[0] - last[0], 2) + Math.pow(values[1] - last[1], 2)
                    + Math.pow(values[2] - last[2], 2));
            if (change > MOVE_THRESHOLD) {
                moved = true;
                lastMoveMs = nowMs;
            } else if (moved && nowMs - lastMoveMs >= SETTLE_MS) {
                moved = false;
                if (cameraFocusListener != null) {
                    cameraFocusListener.onFocus();
                }
            }
        }
        last = values;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface CameraFocusListener {
        void onFocus();
    }
}
