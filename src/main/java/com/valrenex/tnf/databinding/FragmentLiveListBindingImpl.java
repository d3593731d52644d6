/*
 * Finds the RecyclerView by id at slot 1 of the mapBindings array, passes it to
 * FragmentLiveListBinding, and then registers the root and marks bindings pending.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class FragmentLiveListBindingImpl extends FragmentLiveListBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public FragmentLiveListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 covers slot 0, the root, and slot 1, the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentLiveListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
