/*
 * Abstract binding for a point view. It holds a MapView, a title bar, an address text and a title
 * text, each assigned once in the constructor. The MapView is exposed directly, so callers can
 * reach it without looking it up again.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.baidu.mapapi.map.MapView;

public abstract class ActivityPoiViewBinding extends BaseBinding {
    /**
     * mapView is the first parameter, though its layout slot is the last.
     */
    @NonNull public final MapView mapView;
    @NonNull public final View titleBar;
    @NonNull public final TextView tvAddress;
    @NonNull public final TextView tvTitle;

    protected ActivityPoiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MapView mapView, View titleBar, TextView tvAddress, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
        this.titleBar = titleBar;
        this.tvAddress = tvAddress;
        this.tvTitle = tvTitle;
    }
}
