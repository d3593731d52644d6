/*
 * Abstract binding for a list screen. It holds eleven views: a title row, a search field with its
 * clear icon and search button, a tip text, a refreshable RecyclerView, and an empty-state layout
 * with a retry button. The subclass passes every view in once through the constructor, and the
 * fields are final afterwards. Both LinearLayout fields and the SmartRefreshLayout are typed
 * precisely, so callers can use their layout methods without casting.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHometownListBinding extends BaseBinding {
    /**
     * btRetry is a TextView rather than a Button, so any click handling has to be attached to a
     * plain text view.
     */
    @NonNull public final TextView btRetry;
    @NonNull public final TextView btnSearch;
    @NonNull public final EditText etSearch;
    @NonNull public final TextView hometownTip;
    @NonNull public final ImageView ivClear;
    @NonNull public final LinearLayout layoutEmpty;
    @NonNull public final RecyclerView recyclerView;
    /**
     * This is the refresh container from the SmartRefreshLayout library, and the RecyclerView sits
     * inside it in the layout.
     */
    @NonNull public final SmartRefreshLayout refreshLayout;
    /**
     * Here titleBar is a LinearLayout, while several other bindings type their titleBar as plain
     * View.
     */
    @NonNull public final LinearLayout titleBar;
    @NonNull public final TextView tvFindHometown;
    @NonNull public final TextView tvTitle;

    protected ActivityHometownListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btRetry, TextView btnSearch, EditText etSearch, TextView hometownTip,
            ImageView ivClear, LinearLayout layoutEmpty, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout, LinearLayout titleBar, TextView tvFindHometown,
            TextView tvTitle) {
        // The base class receives only its three arguments, and the eleven views are assigned
        // below in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.btRetry = btRetry;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.hometownTip = hometownTip;
        this.ivClear = ivClear;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tvFindHometown = tvFindHometown;
        this.tvTitle = tvTitle;
    }
}
