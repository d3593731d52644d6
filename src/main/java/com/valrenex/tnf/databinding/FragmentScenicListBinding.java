/*
 * Holds the scenic list screen's SmartRefreshLayout and RecyclerView as final fields set once by
 * the subclass constructor; this binding attaches no refresh or load listeners.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentScenicListBinding extends BaseBinding {
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;

    /**
     * recyclerView comes before refreshLayout, matching alphabetical field order.
     */
    protected FragmentScenicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
