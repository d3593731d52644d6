package com.valrenex.tnf.utils;

public class LocationUtil {
    /**
     * π·3000/180 ≈ 52.36. It scales the small sine and cosine corrections below.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Baidu BD-09 to GCJ-02 (the coordinates of Gaode/Tencent maps).
     *
     * @return {latitude, longitude} in GCJ-02
     */
    public static double[] convertCoordinate(double lat, double lng) {
        // The fixed offsets are removed before the polar correction. The result keeps the input's
        // latitude-first order.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
