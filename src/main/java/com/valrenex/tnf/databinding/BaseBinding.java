package com.valrenex.tnf.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The part every generated binding of this app repeats: no layout declares variables or binding
 * expressions, so there is nothing to execute beyond clearing the dirty flag.
 */
abstract class BaseBinding extends ViewDataBinding {
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value counts as dirty; requestRebind then schedules executeBindings.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variables exist, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
