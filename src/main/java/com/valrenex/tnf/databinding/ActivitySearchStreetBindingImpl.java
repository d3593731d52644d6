/*
 * Binds the search-street layout's root with no child views mapped. The class extends BaseBinding
 * directly, and its constructors only set up the root.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivitySearchStreetBindingImpl extends BaseBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ActivitySearchStreetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 1 holds just the root slot, since the id table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivitySearchStreetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 is passed because no observable fields exist here.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
