/*
 * Lists countries in a RecyclerView, and each row shows a short name, a scenic-spot count and an
 * icon. A tapped country goes to a click listener fixed at construction. Data arrives in one of
 * two ways: setCountries replaces the list reference, and addCountries appends to it. Both redraw
 * every row. Until either supplies data the list is null and the adapter reports zero items.
 */
package com.valrenex.tnf.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.common.vo.CountryVO;
import com.valrenex.tnf.utils.ImageLoader;
import com.mubite.wxditu.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {

    private List<CountryVO> countries;

    private final CountryClickListener listener;

    public CountryListAdapter(CountryClickListener listener) {
        this.listener = listener;
        CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.example/static/mapvr/");
        CacheUtils.isNeedPay();
    }

    private void onItemClick(CountryVO countryVO, View view) {
        if (listener != null) {
            listener.onCountryClick(countryVO);
        }
    }

    /**
     * Null or empty input returns before any refresh. The first append creates an owned ArrayList.
     * After setCountries, appends write into the caller's list, so that list must support addAll.
     */
    public void addCountries(List<CountryVO> countries) {
        if (countries == null || countries.isEmpty()) {
            return;
        }
        if (this.countries == null) {
            this.countries = new ArrayList<>();
        }
        this.countries.addAll(countries);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CountryListAdapter.CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryListAdapter.CountryViewHolder holder, int position) {
        CountryVO countryVO = countries.get(position);
        holder.nameView.setText(countryVO.getShortName());
        // A zero count hides the badge with GONE so it takes no space. The text is set either way,
        // so a recycled row shows the right number once it becomes visible again.
        holder.countView.setVisibility(countryVO.getScenicCount() == 0 ? View.GONE : View.VISIBLE);
        holder.countView.setText(countryVO.getScenicCount() + "");
        ImageLoader.load(holder.iconView.getContext(), countryVO.getPicimage(), holder.iconView);
        // The lambda captures this row's CountryVO. It is rebound on every bind so a recycled row
        // never reports the country it showed before.
        holder.itemLayout.setOnClickListener(view -> onItemClick(countryVO, view));
        // Visibility is reset on every bind, so no visibility state left on a recycled view
        // carries over.
        holder.itemLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }

    /**
     * Stores the given reference without copying; passing null empties the list, since
     * getItemCount treats null as zero.
     */
    public void setCountries(List<CountryVO> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView, countView;
        private final ImageView iconView;
        private final View itemLayout;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.mTVCount);
            iconView = itemView.findViewById(R.id.iv_icon);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public interface CountryClickListener {
        void onCountryClick(CountryVO countryVO);
    }
}
