/*
 * Abstract binding for a splash screen. It holds an icon ImageView, a FrameLayout container, an
 * app name text and a version text, each set once. The constructor takes them in name order, which
 * differs from the layout's slot order.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivitySplashBinding extends BaseBinding {
    @NonNull public final ImageView ivIcon;
    /**
     * splashContainer is a FrameLayout, so child views can be added to it as to any ViewGroup.
     */
    @NonNull public final FrameLayout splashContainer;
    @NonNull public final TextView tvAppName;
    @NonNull public final TextView tvVersion;

    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon, FrameLayout splashContainer, TextView tvAppName, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.splashContainer = splashContainer;
        this.tvAppName = tvAppName;
        this.tvVersion = tvVersion;
    }
}
