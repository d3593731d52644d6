/*
 * Looks up tvMagnetic by id into slot 1, casts it to TextView for FragmentMagneticBinding, and
 * completes setup by untagging and registering the root and invalidating.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class FragmentMagneticBindingImpl extends FragmentMagneticBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvMagnetic, 1);
    }

    public FragmentMagneticBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2: slot 0 for the root and slot 1 for tvMagnetic.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMagneticBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        // Only sets the dirty flag to 1 and requests a rebind; executeBindings touches no views.
        invalidateAll();
    }
}
