/*
 * Abstract binding that holds a title bar, a title text view and an angle text view. The
 * constructor takes them in name order, which differs from the slot order used by the
 * implementation.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityGradienterBinding extends BaseBinding {
    @NonNull public final View titleBar;
    @NonNull public final TextView tvAngle;
    @NonNull public final TextView tvTitle;

    protected ActivityGradienterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View titleBar, TextView tvAngle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvAngle = tvAngle;
        this.tvTitle = tvTitle;
    }
}
