/*
 * Resolves fourteen search address views by id into slots 1 to 14 with mapBindings, casts each to
 * its declared type, and supplies them to FragmentSearchAddressBinding in alphabetical parameter
 * order. Setup ends by clearing the root's tag, registering the binding on it and invalidating.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class FragmentSearchAddressBindingImpl extends FragmentSearchAddressBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        // The id is R.id.iv_clear while the field is ivClear; only this slot number, 4, links the
        // two.
        sViewsWithIds.put(R.id.iv_clear, 4);
        sViewsWithIds.put(R.id.btnSearch, 5);
        sViewsWithIds.put(R.id.defaultLayout, 6);
        sViewsWithIds.put(R.id.btTab1, 7);
        sViewsWithIds.put(R.id.btTab2, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.resultLayout, 10);
        sViewsWithIds.put(R.id.resultHeader, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.emptyView, 14);
    }

    public FragmentSearchAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is slot 14 plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentSearchAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: btTab1 reads slot 7, etSearch slot 3 as an EditText, ivClear slot 4, and
        // topLayout, the thirteenth, slot 1.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.TextView) bindings[14],
                (android.widget.EditText) bindings[3],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[13],
                (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12],
                (android.widget.TextView) bindings[11],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[1],
                (androidx.viewpager.widget.ViewPager) bindings[9]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
