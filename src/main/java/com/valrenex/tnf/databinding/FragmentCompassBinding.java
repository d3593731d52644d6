/*
 * Holds the compass screen's four views as public final fields that the subclass constructor fills
 * once; nothing here rebinds or replaces them later.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class FragmentCompassBinding extends BaseBinding {
    @NonNull public final ImageView ivCompass;
    @NonNull public final View titleBar;
    @NonNull public final TextView tvDegree;
    @NonNull public final TextView tvTitle;

    /**
     * Parameters follow the alphabetical order of the field names, and _localFieldCount goes
     * straight to BaseBinding; the shown subclass passes 0.
     */
    protected FragmentCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCompass, View titleBar, TextView tvDegree, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCompass = ivCompass;
        this.titleBar = titleBar;
        this.tvDegree = tvDegree;
        this.tvTitle = tvTitle;
    }
}
