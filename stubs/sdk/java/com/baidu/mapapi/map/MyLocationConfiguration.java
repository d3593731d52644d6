// Stand-in for the Baidu map SDK's MyLocationConfiguration (how the my-location layer is drawn).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    /**
     * Only NORMAL here; the SDK's enum also has FOLLOWING and COMPASS.
     */
    public enum LocationMode {
        NORMAL
    }

    final LocationMode mode;
    final boolean enableDirection;
    final BitmapDescriptor marker;
    final int accuracyFillColor;
    final int accuracyStrokeColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker,
                                   int accuracyFillColor, int accuracyStrokeColor) {
        this.mode = mode;
        this.enableDirection = enableDirection;
        this.marker = marker;
        this.accuracyFillColor = accuracyFillColor;
        this.accuracyStrokeColor = accuracyStrokeColor;
    }
}
