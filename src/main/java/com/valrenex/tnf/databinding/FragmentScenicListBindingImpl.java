/*
 * Looks up the refresh layout in slot 1 and the RecyclerView in slot 2 via mapBindings, then hands
 * them to FragmentScenicListBinding list first, before registering and invalidating the root.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class FragmentScenicListBindingImpl extends FragmentScenicListBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public FragmentScenicListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is slot 2 plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentScenicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // recyclerView reads slot 2 and refreshLayout slot 1, so swapping them would throw
        // ClassCastException.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
