// Stand-in for the Baidu map SDK's BaiduMap: keeps the map state (type, traffic, status with the
// zoom clamped to 4..21, overlays, my-location settings) and calls its listeners.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    /**
     * Starts with no target, so getMapStatus().target stays null until an update sets one, unlike
     * the SDK, whose map always has a centre.
     */
    private MapStatus status = new MapStatus(null, 12);
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private OnMapStatusChangeListener statusListener;
    private OnMapLoadedCallback loadedCallback;
    boolean laidOut;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    void onLaidOut() {
        if (!laidOut) {
            laidOut = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** Applies the update at once and reports the finished status. */
    public void animateMapStatus(MapStatusUpdate update) {
        // The SDK animates and also reports the start and the in-between changes; here only
        // onMapStatusChangeFinish is called.
        LatLng target = update.target != null ? update.target : status.target;
        float zoom = Float.isNaN(update.zoom) ? status.zoom + update.zoomBy : update.zoom;
        status = new MapStatus(target, Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), zoom)));
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return 21;
    }

    public float getMinZoomLevel() {
        return 4;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /**
     * Returns nothing, where the SDK returns the added Overlay.
     */
    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Nothing in the app sets my-location data, so there is none to return. */
    public MyLocationData getLocationData() {
        return null;
    }
}
