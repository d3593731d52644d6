/*
 * Abstract binding for a web page screen. It holds an ad FrameLayout, an error LinearLayout, a
 * ProgressBar and a web LinearLayout container, each assigned once in the constructor. The
 * parameter order is alphabetical, not the layout's slot order.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;

public abstract class ActivityWebBinding extends BaseBinding {
    @NonNull public final FrameLayout adContainer;
    /**
     * errorLayout and webContainer are both LinearLayout, so only the parameter position tells
     * them apart in the constructor.
     */
    @NonNull public final LinearLayout errorLayout;
    /**
     * This is typed as ProgressBar, so progress values can be set without a cast.
     */
    @NonNull public final ProgressBar progressBar;
    @NonNull public final LinearLayout webContainer;

    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer, LinearLayout errorLayout, ProgressBar progressBar,
            LinearLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.webContainer = webContainer;
    }
}
