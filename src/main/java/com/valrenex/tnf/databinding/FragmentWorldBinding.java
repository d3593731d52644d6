/*
 * Keeps the world screen's two RecyclerViews, a search CardView, a LinearLayout container, a tip
 * text, two more-texts and a title as final fields, each set once by the subclass constructor. The
 * binding fills no list or container; it only holds the references.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWorldBinding extends BaseBinding {
    @NonNull public final RecyclerView rvGuowai;
    @NonNull public final RecyclerView rvVr;
    @NonNull public final CardView searchCard;
    @NonNull public final TextView tvBaiduTip;
    @NonNull public final TextView tvGuowaiMore;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvVrMore;
    /**
     * A plain LinearLayout; this binding adds no child views to it.
     */
    @NonNull public final LinearLayout webContainer;

    /**
     * Eight parameters in alphabetical field order, with rvGuowai first.
     */
    protected FragmentWorldBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvGuowai, RecyclerView rvVr, CardView searchCard, TextView tvBaiduTip,
            TextView tvGuowaiMore, TextView tvTitle, TextView tvVrMore, LinearLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvGuowai = rvGuowai;
        this.rvVr = rvVr;
        this.searchCard = searchCard;
        this.tvBaiduTip = tvBaiduTip;
        this.tvGuowaiMore = tvGuowaiMore;
        this.tvTitle = tvTitle;
        this.tvVrMore = tvVrMore;
        this.webContainer = webContainer;
    }
}
