/*
 * Exposes the GPS speed screen's title bar, title, location, speed and satellite texts as final
 * fields that the subclass sets once at construction; no binding variables exist, so nothing here
 * updates them.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class FragmentGpsSpeedBinding extends BaseBinding {
    @NonNull public final View titleBar;
    @NonNull public final TextView tvLocation;
    @NonNull public final TextView tvSatellites;
    @NonNull public final TextView tvSpeed;
    @NonNull public final TextView tvTitle;

    /**
     * Parameters follow alphabetical field order, which differs from the slot order the subclass
     * uses.
     */
    protected FragmentGpsSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View titleBar, TextView tvLocation, TextView tvSatellites, TextView tvSpeed,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvLocation = tvLocation;
        this.tvSatellites = tvSatellites;
        this.tvSpeed = tvSpeed;
        this.tvTitle = tvTitle;
    }
}
