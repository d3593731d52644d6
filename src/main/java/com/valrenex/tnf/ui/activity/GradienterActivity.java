/*
 * Spirit level. The accelerometer is registered in onResume and unregistered in onPause. Each
 * reading becomes two tilt angles shown as text; a device without the sensor shows a note and
 * never registers.
 */
package com.valrenex.tnf.ui.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.valrenex.tnf.databinding.ActivityGradienterBinding;
import com.mubite.wxditu.R;

import java.util.Locale;

/**
 * Spirit level: the tilt about the two screen axes from the accelerometer.
 */
public class GradienterActivity extends BaseActivity<ActivityGradienterBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor accelerometer;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_gradienter;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBar.fitTitleBar(binding.titleBar, this);
        binding.tvTitle.setText("水平仪");
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer onResume skips registration, so this text stays on screen.
        if (accelerometer == null) {
            binding.tvAngle.setText("本机没有加速度传感器");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Each tilt is the angle between one axis and the plane of the other two: atan2 of that
        // component over the length of the other two. Flat on a table (0, 0, 9.81) gives 0° for
        // both. Standing on its bottom edge (0, 9.81, 0) gives a Y tilt of 90°.
        double tiltX = Math.toDegrees(Math.atan2(x, Math.sqrt(y * y + z * z)));
        double tiltY = Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
        binding.tvAngle.setText(String.format(Locale.getDefault(), "X轴倾角：%.1f°\nY轴倾角：%.1f°", tiltX, tiltY));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
