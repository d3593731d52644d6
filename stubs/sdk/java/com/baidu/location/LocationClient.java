// Stand-in for the Baidu location SDK's LocationClient: reports the platform LocationManager's
// last known location (its latitude/longitude taken as bd09ll) on the main thread; city, address
// and adcode come from that Location's extras ("city", "address", "adcode").
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = this::report;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation bd = toBDLocation(lastKnown());
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(bd);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(report, option.scanSpan);
        }
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null; // no location permission
        }
        return best;
    }

    private static BDLocation toBDLocation(Location l) {
        if (l == null) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null, null);
        }
        Bundle extras = l.getExtras() != null ? l.getExtras() : new Bundle();
        return new BDLocation(l.getLatitude(), l.getLongitude(), extras.getString("city"),
                extras.getString("address"), extras.getString("adcode"));
    }
}
