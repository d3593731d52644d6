/*
 * Reads the magnetometer while the fragment is resumed and shows the field magnitude in the label.
 * initView looks the sensor up once. onResume registers this fragment as the listener only when a
 * sensor exists, and onPause unregisters it so readings stop while hidden. Each reading replaces
 * the label text. On a device without the sensor, the notice stays and no listener is ever
 * registered.
 */
package com.valrenex.tnf.ui.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valrenex.tnf.databinding.FragmentMagneticBinding;
import com.mubite.wxditu.R;

import java.util.Locale;

/**
 * Strength of the magnetic field (in microtesla) from the magnetometer.
 */
public class MagneticFragment extends BaseFragment<FragmentMagneticBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    /**
     * Stays null on devices without a magnetometer; onResume checks it before registering.
     */
    private Sensor magnetometer;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_magnetic;
    }

    @Override
    protected void initView() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetometer == null) {
            binding.tvMagnetic.setText("本机没有磁场传感器");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        // Runs before super.onPause so no further readings reach the view once the fragment leaves
        // the foreground.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_MAGNETIC_FIELD, values holds the field along the device's x, y and z axes in
        // microtesla.
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The magnitude is the Euclidean norm. For example, (30, 40, 0) gives sqrt(900 + 1600 + 0)
        // = 50.0 μT. The default locale chooses the decimal separator.
        binding.tvMagnetic.setText(String.format(Locale.getDefault(), "磁场强度：%.1f μT", Math.sqrt(x * x + y * y + z * z)));
    }

    /**
     * Accuracy changes are ignored; every reading is shown as it arrives.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
