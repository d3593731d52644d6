/*
 * Maps the POI view layout's title bar, title, address and map view to slots 1 to 4. It casts each
 * slot and passes the results in the base class's parameter order.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class ActivityPoiViewBindingImpl extends ActivityPoiViewBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvAddress, 3);
        // mapView gets slot 4, the highest, so the count below is 5.
        sViewsWithIds.put(R.id.mapView, 4);
    }

    public ActivityPoiViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 5 covers slot 0 plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPoiViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is mapView, titleBar, tvAddress, tvTitle, so slots are read as 4, 1,
        // 3, 2. The two TextView slots, 3 and 2, would compile if swapped, so keep each cast
        // paired with its own slot.
        super(bindingComponent, root, 0,
                (com.baidu.mapapi.map.MapView) bindings[4],
                (android.view.View) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
