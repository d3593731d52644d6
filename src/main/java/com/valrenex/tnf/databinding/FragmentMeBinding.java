/*
 * Publishes five TextViews of the me screen as final fields assigned once in the constructor; the
 * fields starting with ll are typed TextView, so code treating them as layouts will not compile.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class FragmentMeBinding extends BaseBinding {
    @NonNull public final TextView llLive;
    @NonNull public final TextView llMagnetic;
    @NonNull public final TextView llOpinion;
    @NonNull public final TextView tvAccount;
    @NonNull public final TextView tvVip;

    /**
     * Parameters follow alphabetical field order.
     */
    protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView llLive, TextView llMagnetic, TextView llOpinion, TextView tvAccount,
            TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLive = llLive;
        this.llMagnetic = llMagnetic;
        this.llOpinion = llOpinion;
        this.tvAccount = tvAccount;
        this.tvVip = tvVip;
    }
}
