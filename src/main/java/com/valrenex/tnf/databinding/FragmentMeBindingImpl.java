/*
 * Maps the five me-screen views into slots 1 to 5, casts them all to TextView, and passes them to
 * FragmentMeBinding in alphabetical parameter order before registering and invalidating the root.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * tvAccount takes slot 1 and llLive slot 5, the reverse of how they reach the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvAccount, 1);
        sViewsWithIds.put(R.id.tvVip, 2);
        sViewsWithIds.put(R.id.llOpinion, 3);
        sViewsWithIds.put(R.id.llMagnetic, 4);
        sViewsWithIds.put(R.id.llLive, 5);
    }

    public FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llLive, the first parameter, reads slot 5; tvAccount, the fourth, reads slot 1.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
