/*
 * Looks up the progress bar, web container, error layout and ad container of the web layout in
 * slots 1 to 4. It casts each slot and hands the results to the base constructor in alphabetical
 * parameter order.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class ActivityWebBindingImpl extends ActivityWebBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.webContainer, 2);
        sViewsWithIds.put(R.id.errorLayout, 3);
        // adContainer gets slot 4, the highest, so the count below is 5.
        sViewsWithIds.put(R.id.adContainer, 4);
    }

    public ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 5 because slots 0 to 4 must fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read as 4, 3, 1, 2: adContainer, errorLayout, progressBar, webContainer.
        // Slots 3 and 2 are both LinearLayout, so swapping them would compile but put the error
        // layout into webContainer.
        super(bindingComponent, root, 0,
                (android.widget.FrameLayout) bindings[4],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.ProgressBar) bindings[1],
                (android.widget.LinearLayout) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
