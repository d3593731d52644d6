/*
 * Gives the home screen's fourteen views to callers as final fields: a Baidu MapView, image
 * buttons, zoom texts, a search option row, a bottom sheet and an included bottom layout. Every
 * field is set once in the constructor from arguments the subclass has already cast, and nothing
 * reassigns them.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.baidu.mapapi.map.MapView;

public abstract class FragmentHomeBinding extends BaseBinding {
    /**
     * Typed as plain View, so callers must cast to reach anything inside the included layout.
     */
    @NonNull public final View includeBottom;
    @NonNull public final ImageView ivBottomArrow;
    @NonNull public final ImageView ivBus;
    @NonNull public final ImageView ivDrawer;
    @NonNull public final ImageView ivMyLocation;
    @NonNull public final ImageView ivPanorama;
    @NonNull public final ImageView ivSubway;
    @NonNull public final ImageView ivTraffic;
    @NonNull public final LinearLayout llBottomSheet;
    @NonNull public final LinearLayout llSearchOption;
    /**
     * The Baidu map widget itself; this binding only holds the reference and does not drive its
     * lifecycle.
     */
    @NonNull public final MapView mapView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvZoomIn;
    @NonNull public final TextView tvZoomOut;

    /**
     * Fourteen view parameters follow the fields' alphabetical order; the subclass supplies each
     * from its mapped slot.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View includeBottom, ImageView ivBottomArrow, ImageView ivBus, ImageView ivDrawer,
            ImageView ivMyLocation, ImageView ivPanorama, ImageView ivSubway, ImageView ivTraffic,
            LinearLayout llBottomSheet, LinearLayout llSearchOption, MapView mapView,
            TextView tvTitle, TextView tvZoomIn, TextView tvZoomOut) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeBottom = includeBottom;
        this.ivBottomArrow = ivBottomArrow;
        this.ivBus = ivBus;
        this.ivDrawer = ivDrawer;
        this.ivMyLocation = ivMyLocation;
        this.ivPanorama = ivPanorama;
        this.ivSubway = ivSubway;
        this.ivTraffic = ivTraffic;
        this.llBottomSheet = llBottomSheet;
        this.llSearchOption = llSearchOption;
        this.mapView = mapView;
        this.tvTitle = tvTitle;
        this.tvZoomIn = tvZoomIn;
        this.tvZoomOut = tvZoomOut;
    }
}
