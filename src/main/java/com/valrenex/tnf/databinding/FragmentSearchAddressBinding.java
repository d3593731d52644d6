/*
 * Holds the search address screen's fourteen views as final fields: a top bar with back, search
 * box, clear and search controls; a default section with two tab texts and a ViewPager; and a
 * result section with header, refresh layout, RecyclerView and empty text. Each is assigned once
 * in the constructor from values the subclass has cast, and this binding switches no visibility
 * between the default and result sections.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentSearchAddressBinding extends BaseBinding {
    @NonNull public final TextView btTab1;
    @NonNull public final TextView btTab2;
    @NonNull public final TextView btnSearch;
    @NonNull public final LinearLayout defaultLayout;
    @NonNull public final TextView emptyView;
    /**
     * The search input; this binding attaches no text watchers to it.
     */
    @NonNull public final EditText etSearch;
    @NonNull public final ImageView ivBack;
    @NonNull public final ImageView ivClear;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TextView resultHeader;
    @NonNull public final LinearLayout resultLayout;
    @NonNull public final LinearLayout topLayout;
    @NonNull public final ViewPager viewPager;

    /**
     * Fourteen parameters in alphabetical field order, from btTab1 through viewPager.
     */
    protected FragmentSearchAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btTab1, TextView btTab2, TextView btnSearch, LinearLayout defaultLayout,
            TextView emptyView, EditText etSearch, ImageView ivBack, ImageView ivClear,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView resultHeader,
            LinearLayout resultLayout, LinearLayout topLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btTab1 = btTab1;
        this.btTab2 = btTab2;
        this.btnSearch = btnSearch;
        this.defaultLayout = defaultLayout;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.resultHeader = resultHeader;
        this.resultLayout = resultLayout;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
    }
}
