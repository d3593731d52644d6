/*
 * Abstract binding that holds a title bar and a title text view. The subclass constructor fills
 * them once, and they stay final afterwards.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityContentWhiteBinding extends BaseBinding {
    /**
     * This is typed only as View, so layout-specific methods need a cast.
     */
    @NonNull public final View titleBar;
    @NonNull public final TextView tvTitle;

    protected ActivityContentWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View titleBar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
    }
}
