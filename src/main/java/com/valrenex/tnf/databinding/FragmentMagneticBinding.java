/*
 * Keeps the magnetic screen's single TextView as a final field, assigned once from the subclass
 * constructor.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class FragmentMagneticBinding extends BaseBinding {
    @NonNull public final TextView tvMagnetic;

    protected FragmentMagneticBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvMagnetic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMagnetic = tvMagnetic;
    }
}
