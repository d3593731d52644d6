/*
 * Looks up the title bar, content field and commit button of the opinion layout in slots 1 to 3.
 * It passes them to the base constructor in parameter order, which reverses the slot order.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class ActivityOpinionBindingImpl extends ActivityOpinionBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.etContent, 2);
        sViewsWithIds.put(R.id.btCommit, 3);
    }

    public ActivityOpinionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 4 because the highest slot is 3, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityOpinionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is btCommit, etContent, titleBar, so slots are read as 3, 2, 1. Each
        // cast type differs here, so a mismatch fails at runtime with ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[3],
                (android.widget.EditText) bindings[2],
                (android.widget.LinearLayout) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
