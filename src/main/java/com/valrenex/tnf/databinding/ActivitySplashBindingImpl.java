/*
 * Maps the splash layout's container, icon, app name and version views to slots 1 to 4. It casts
 * each slot and passes the results to the base constructor in its name-ordered parameter list.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.splashContainer, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvAppName, 3);
        // tvVersion gets slot 4, the highest, so the count below is 5.
        sViewsWithIds.put(R.id.tvVersion, 4);
    }

    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 5 covers slot 0 plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read as 2, 1, 3, 4, so ivIcon comes first from slot 2 and splashContainer
        // second from slot 1. The two TextView slots, 3 and 4, would compile if swapped, so keep
        // them paired with tvAppName and tvVersion.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[2],
                (android.widget.FrameLayout) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
