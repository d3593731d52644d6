/*
 * Finds the single bottom navigation view in the main layout. It maps that view's id to slot 1 and
 * passes the cast result to the base field.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomNavigation, 1);
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 2 gives slot 0 plus slot 1 for bottomNavigation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The BottomNavigationView cast throws if the view with that id is of another type.
        super(bindingComponent, root, 0,
                (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
