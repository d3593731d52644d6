/*
 * Turns sensor events into a heading in degrees and passes it to a single listener. start picks
 * the sensors, onSensorChanged builds a rotation matrix in the shared rotation array and reads its
 * azimuth, and stop unregisters everything.
 */
package com.valrenex.tnf.callback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Device heading (azimuth, 0-360 degrees clockwise from north) from the rotation-vector sensor, or
 * from the accelerometer and magnetometer when there is none. Reports between start and stop.
 */
public class Callbacks implements SensorEventListener {
    private final SensorManager sensorManager;
    private OrientationListener listener;
    /**
     * These hold the last accelerometer and magnetometer readings. The fallback path needs both,
     * so each event updates one and reuses the other.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    public interface OrientationListener {
        void onOrientationChanged(float orientation);
    }

    public Callbacks(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        Sensor vector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (vector != null) {
            // One fused sensor is enough here; without it, two raw sensors must both report before
            // a heading exists.
            sensorManager.registerListener(this, vector, SensorManager.SENSOR_DELAY_UI);
        } else {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
        } else {
            System.arraycopy(event.values, 0, type == Sensor.TYPE_ACCELEROMETER ? gravity : geomagnetic, 0, 3);
            // getRotationMatrix returns false when the readings give no usable matrix, and then no
            // heading is reported for that event.
            if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                return;
            }
        }
        SensorManager.getOrientation(rotation, orientation);
        if (listener != null) {
            // Azimuth comes in radians from -π to π; adding 360 and then taking the remainder maps
            // it to 0-360, so -90° becomes 270 and 45° stays 45.
            listener.onOrientationChanged((float) ((Math.toDegrees(orientation[0]) + 360) % 360));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
