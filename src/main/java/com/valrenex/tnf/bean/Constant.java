package com.valrenex.tnf.bean;

import android.text.TextUtils;

/**
 * Addresses of outside map pages.
 */
public class Constant {

    /** Google Maps' Street View at the position, on the given panorama when there is one. */
    public static String getGoogleStreetUrl(double lat, double lng, String panoId) {
        // The doubles print by Double.toString: 39.9 and 116.4 give viewpoint=39.9,116.4.
        return "https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=" + lat + "," + lng
                + (TextUtils.isEmpty(panoId) ? "" : "&pano=" + panoId);
    }
}
