/*
 * Looks up three views of the POI panorama layout by id, then hands them to the base fields. The
 * slot numbers do not follow the base constructor's parameter order.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class ActivityPoiPanoramaBindingImpl extends ActivityPoiPanoramaBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        // tvInfo gets slot 3 but is the second constructor argument.
        sViewsWithIds.put(R.id.tvInfo, 3);
    }

    public ActivityPoiPanoramaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 4 because slots run from 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPoiPanoramaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 1, 3, 2, so titleBar, then tvInfo from slot 3, then tvTitle from slot
        // 2. Both text slots cast to TextView, so swapping them would compile but mix up the two
        // texts.
        super(bindingComponent, root, 0,
                (android.view.View) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
