/*
 * Shows GPS position, speed and satellite counts. initView only prepares the LocationManager and
 * the GNSS callback, and asks for location permission when fine location is missing. Updates start
 * in startUpdates, which is called from onResume and after the permission answer and does nothing
 * without permission; onPause removes both listeners. Each fix rewrites the position and speed
 * text, and each satellite status rewrites the count line.
 */
package com.valrenex.tnf.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valrenex.tnf.databinding.FragmentGpsSpeedBinding;
import com.mubite.wxditu.R;

import java.util.Locale;

/**
 * GPS position, speed and satellites (used in the fix / in view), from the platform LocationManager.
 */
public class GPSRadarActivity extends BaseActivity<FragmentGpsSpeedBinding> implements LocationListener {
    private LocationManager locationManager;
    private GnssStatus.Callback gnssCallback;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_gps_speed;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBar.fitTitleBar(binding.titleBar, this);
        binding.tvTitle.setText("GPS测速");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // GnssStatus.Callback exists from API 24. Below that, gnssCallback stays null and the
            // satellite line is never written.
            gnssCallback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
                    // Counts satellites used in the current fix. The number after the slash is
                    // every satellite in the status, so 7 used of 12 shows 卫星：7/12.
                    int used = 0;
                    for (int i = 0; i < status.getSatelliteCount(); i++) {
                        if (status.usedInFix(i)) used++;
                    }
                    binding.tvSatellites.setText("卫星：" + used + "/" + status.getSatelliteCount());
                }
            };
        }
        // The answer arrives in onRequestPermissionsResult, which does not check the request code
        // 1.
        if (!hasPermission()) {
            binding.tvLocation.setText("需要定位权限");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    private boolean hasPermission() {
        // Only fine location counts, so a grant of coarse location alone leaves GPS updates off.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    private void startUpdates() {
        // This guard lets onResume and the permission answer both call in without checking first.
        // A denial leaves the 需要定位权限 text in place.
        if (!hasPermission()) return;
        binding.tvLocation.setText("正在定位...");
        // The last known GPS fix, when there is one, fills the text at once instead of waiting for
        // the first update.
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) onLocationChanged(last);
        // Asks for at most one update per 1000 ms with no minimum distance, delivered to
        // onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        if (gnssCallback != null) locationManager.registerGnssStatusCallback(gnssCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted or denied, the answer goes through startUpdates, whose own check decides.
        startUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startUpdates();
    }

    @Override
    protected void onPause() {
        // Removing the updates here keeps GPS off while the page is hidden; onResume registers
        // again.
        locationManager.removeUpdates(this);
        if (gnssCallback != null) locationManager.unregisterGnssStatusCallback(gnssCallback);
        super.onPause();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        binding.tvLocation.setText(String.format(Locale.getDefault(), "纬度：%.6f\n经度：%.6f", location.getLatitude(), location.getLongitude()));
        // getSpeed is in metres per second, and times 3.6 gives km/h, so 10 m/s shows 36.0 km/h.
        binding.tvSpeed.setText(String.format(Locale.getDefault(), "%.1f km/h", location.getSpeed() * 3.6f));
    }

    /**
     * The provider callbacks are left empty; only fixes update the page.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }
}
