/*
 * Compass page. A Callbacks instance reports orientation in degrees while the page is resumed: it
 * is started in onResume and stopped in onPause. Each report turns the arrow image and names one
 * of eight compass points with the rounded heading.
 */
package com.valrenex.tnf.ui.activity;

import android.os.Bundle;

import com.valrenex.tnf.callback.Callbacks;
import com.valrenex.tnf.databinding.FragmentCompassBinding;
import com.mubite.wxditu.R;

/**
 * Compass: the arrow points north and the text gives the heading.
 */
public class CompassActivity extends BaseActivity<FragmentCompassBinding> implements Callbacks.OrientationListener {
    /**
     * Eight points clockwise from north, 45° apart, indexed by the heading divided by 45 and
     * rounded.
     */
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private Callbacks orientationSensor;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_compass;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBar.fitTitleBar(binding.titleBar, this);
        binding.tvTitle.setText("指南针");
        orientationSensor = new Callbacks(this);
        orientationSensor.setOnOrientationListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stop in onPause, so the listener is active only between resume and pause.
        orientationSensor.start();
    }

    @Override
    protected void onPause() {
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onOrientationChanged(float orientation) {
        // Example: 350.6 rounds to 351, 351/45 = 7.8 rounds to 8, and 8 % 8 = 0 gives 北. Headings
        // within 22.5° of north therefore read 北, and % 360 shows 360 as 0.
        int degree = Math.round(orientation) % 360;
        // Rotating by minus the heading counters the device's turn, so the arrow keeps its
        // bearing.
        binding.ivCompass.setRotation(-orientation);
        binding.tvDegree.setText(DIRECTIONS[Math.round(degree / 45f) % DIRECTIONS.length] + " " + degree + "°");
    }
}
