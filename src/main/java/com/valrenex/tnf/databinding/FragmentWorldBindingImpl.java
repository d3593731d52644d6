/*
 * Finds eight world-screen views by id into slots 1 to 8, casts them, and hands them to
 * FragmentWorldBinding in alphabetical parameter order, then untags and registers the root and
 * invalidates.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class FragmentWorldBindingImpl extends FragmentWorldBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.webContainer, 2);
        sViewsWithIds.put(R.id.tvBaiduTip, 3);
        sViewsWithIds.put(R.id.searchCard, 4);
        // Snake-case ids such as R.id.tv_vr_more reach camel-case fields such as tvVrMore only
        // through their slot numbers: 5 here, and 7 for tv_guowai_more.
        sViewsWithIds.put(R.id.tv_vr_more, 5);
        sViewsWithIds.put(R.id.rvVr, 6);
        sViewsWithIds.put(R.id.tv_guowai_more, 7);
        sViewsWithIds.put(R.id.rvGuowai, 8);
    }

    public FragmentWorldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentWorldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: rvGuowai reads slot 8, rvVr slot 6, and webContainer, the last, slot 2.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (androidx.cardview.widget.CardView) bindings[4],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[5],
                (android.widget.LinearLayout) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
