/*
 * Adds no view fields to BaseBinding; it only gives the hometown scenic layout its own binding
 * type.
 */
package com.valrenex.tnf.databinding;

import android.view.View;

public abstract class FragmentHometownScenicBinding extends BaseBinding {
    protected FragmentHometownScenicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
