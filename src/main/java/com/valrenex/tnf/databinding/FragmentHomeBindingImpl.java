/*
 * Resolves the home screen's fourteen views by id into slots 1 to 14 with one mapBindings pass,
 * casts each to its declared type, and feeds them to FragmentHomeBinding in alphabetical parameter
 * order. The root's plain tag is cleared, the binding is registered on it, and invalidateAll marks
 * it dirty; executeBindings then only clears that flag.
 */
package com.valrenex.tnf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.mubite.wxditu.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers come from this table; a new view needs the next free slot and a matching rise
     * in the count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivTraffic, 3);
        sViewsWithIds.put(R.id.ivDrawer, 4);
        sViewsWithIds.put(R.id.ivSubway, 5);
        sViewsWithIds.put(R.id.ivBus, 6);
        sViewsWithIds.put(R.id.ivPanorama, 7);
        sViewsWithIds.put(R.id.ivMyLocation, 8);
        sViewsWithIds.put(R.id.tvZoomIn, 9);
        sViewsWithIds.put(R.id.tvZoomOut, 10);
        sViewsWithIds.put(R.id.llSearchOption, 11);
        sViewsWithIds.put(R.id.ivBottomArrow, 12);
        sViewsWithIds.put(R.id.llBottomSheet, 13);
        sViewsWithIds.put(R.id.includeBottom, 14);
    }

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 equals the highest slot, 14, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the first argument, includeBottom, reads slot 14, and mapView, the eleventh,
        // reads slot 1; a type mismatch in the layout fails here with ClassCastException.
        super(bindingComponent, root, 0,
                (android.view.View) bindings[14],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[11],
                (com.baidu.mapapi.map.MapView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
