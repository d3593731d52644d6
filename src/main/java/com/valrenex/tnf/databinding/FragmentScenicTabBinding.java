/*
 * Exposes the scenic tab screen's search icon, title and subtitle texts, four tab texts
 * (tvHometown, tvGuonei, tvWorld, tvVR) and a ViewPager as final fields, assigned once from the
 * subclass constructor. This binding does not link the tab texts to the pager's pages.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentScenicTabBinding extends BaseBinding {
    @NonNull public final ImageView ivSearch;
    @NonNull public final TextView tvGuonei;
    @NonNull public final TextView tvHometown;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvVR;
    @NonNull public final TextView tvWorld;
    @NonNull public final ViewPager viewPager;

    /**
     * Eight view parameters in alphabetical field order.
     */
    protected FragmentScenicTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSearch, TextView tvGuonei, TextView tvHometown, TextView tvSubtitle,
            TextView tvTitle, TextView tvVR, TextView tvWorld, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSearch = ivSearch;
        this.tvGuonei = tvGuonei;
        this.tvHometown = tvHometown;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvVR = tvVR;
        this.tvWorld = tvWorld;
        this.viewPager = viewPager;
    }
}
