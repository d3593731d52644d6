/*
 * Maps eleven views of the hometown list layout into slots 1 to 11 through the static id table.
 * The private constructor then casts each slot to its exact widget type and passes the results in
 * the base class's parameter order. If a slot's view has another type, the cast throws
 * ClassCastException when the binding is built.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class ActivityHometownListBindingImpl extends ActivityHometownListBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvFindHometown, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        // Three ids here (iv_clear, hometown_tip, layout_empty) use underscores, while the
        // matching fields use camel case, so the table ties the two spellings together.
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.btnSearch, 6);
        sViewsWithIds.put(R.id.hometown_tip, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.layout_empty, 10);
        // Slot 11 is the highest, which is why the count below is 12.
        sViewsWithIds.put(R.id.btRetry, 11);
    }

    public ActivityHometownListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 12 covers slot 0 plus slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityHometownListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btRetry is the first parameter and reads slot 11, titleBar is the ninth
        // parameter and reads slot 1, and tvTitle is the last and reads slot 2. Any reordering
        // must keep each cast matched to its own slot.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[6],
                (android.widget.EditText) bindings[4],
                (android.widget.TextView) bindings[7],
                (android.widget.ImageView) bindings[5],
                (android.widget.LinearLayout) bindings[10],
                (androidx.recyclerview.widget.RecyclerView) bindings[9],
                (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
