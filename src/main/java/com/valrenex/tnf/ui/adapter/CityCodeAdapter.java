/*
 * Shows city names in a RecyclerView from one of two lists, and each inflated row holds a single
 * name label. The two setters are exclusive: each stores its list and clears the other. If both
 * were somehow set, the city-code list wins in both getItemCount and onBindViewHolder. Neither
 * setter refreshes the view, so callers notify the adapter after swapping data. A row tap goes
 * through the holder to the shared listener as a position index.
 */
package com.valrenex.tnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrenex.tnf.bean.CityBean;
import com.valrenex.tnf.bean.CityCodeBean;
import com.valrenex.tnf.common.callback.AdapterCallbacks;
import com.mubite.wxditu.R;

import java.util.List;

public class CityCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CityBean.DataBean.AllRealtimeCityBean> cityList;
    private List<CityCodeBean.CitylistBean> cityCodeList;
    private AdapterCallbacks.ItemClickListener listener;

    /**
     * Returns this for chaining. Clearing cityCodeList makes this list the source for both
     * counting and binding.
     */
    public CityCodeAdapter setCityList(List<CityBean.DataBean.AllRealtimeCityBean> cityList) {
        this.cityList = cityList;
        this.cityCodeList = null;
        return this;
    }

    public CityCodeAdapter setCityCodeList(List<CityCodeBean.CitylistBean> cityCodeList) {
        this.cityCodeList = cityCodeList;
        this.cityList = null;
        return this;
    }

    public CityCodeAdapter(final Context context) {
        this.context = context;
    }

    public CityCodeAdapter setListener(AdapterCallbacks.ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        // Both lists are null before any setter has been called, so this reports an empty list
        // instead of dereferencing null.
        if (cityCodeList == null && cityList == null) {
            return 0;
        }
        return cityCodeList != null ? cityCodeList.size() : cityList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ViewHolder cityHolder = (ViewHolder) holder;
        cityHolder.cityNameView.setText(cityCodeList == null ? cityList.get(position).getCityName() : cityCodeList.get(position).getCityname());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_city_code, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView cityNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.cityNameView = itemView.findViewById(R.id.tvCityName);
            // The click handler is attached only if the item view has none yet, so a listener
            // already on the view is kept.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative adapter position means the holder no longer maps to an item, so the tap
            // is dropped instead of reporting an invalid index.
            if (this.getAdapterPosition() < 0) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(this.getAdapterPosition());
            }
        }
    }
}
