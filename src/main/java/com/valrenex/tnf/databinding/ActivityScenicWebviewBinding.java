/*
 * Abstract binding that holds a title bar, a title text view and a LinearLayout container. All
 * three are set once in the constructor.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityScenicWebviewBinding extends BaseBinding {
    @NonNull public final View titleBar;
    @NonNull public final TextView tvTitle;
    /**
     * webContainer is a LinearLayout, so child views can be added to it with the usual ViewGroup
     * methods.
     */
    @NonNull public final LinearLayout webContainer;

    protected ActivityScenicWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View titleBar, TextView tvTitle, LinearLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.webContainer = webContainer;
    }
}
