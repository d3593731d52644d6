/*
 * Holds the live list screen's RecyclerView as its sole field, set once by the subclass
 * constructor; this binding sets no adapter or layout manager.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentLiveListBinding extends BaseBinding {
    @NonNull public final RecyclerView recyclerView;

    protected FragmentLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
