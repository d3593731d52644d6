/*
 * Finds eight scenic tab views by id into slots 1 to 8, casts them, and passes them to
 * FragmentScenicTabBinding in alphabetical parameter order; the root is then untagged, registered
 * and invalidated.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class FragmentScenicTabBindingImpl extends FragmentScenicTabBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots follow this put order, which differs from the constructor's parameter order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivSearch, 2);
        sViewsWithIds.put(R.id.tvSubtitle, 3);
        sViewsWithIds.put(R.id.tvHometown, 4);
        sViewsWithIds.put(R.id.tvGuonei, 5);
        sViewsWithIds.put(R.id.tvWorld, 6);
        sViewsWithIds.put(R.id.tvVR, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }

    public FragmentScenicTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the top slot, 8, plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentScenicTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ivSearch comes first and reads slot 2; tvVR, the sixth, reads slot 7;
        // viewPager, the last, reads slot 8.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[6],
                (androidx.viewpager.widget.ViewPager) bindings[8]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
