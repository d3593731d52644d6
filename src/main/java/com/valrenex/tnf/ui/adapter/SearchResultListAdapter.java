/*
 * Search results list: the caller's OnItemClickListener receives the place for a row tap and,
 * separately, for its detail label. The adapter keeps its own list, which setData replaces and
 * addData extends.
 */
package com.valrenex.tnf.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrenex.tnf.bean.PoiBean;
import com.mubite.wxditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search results: name and address per row; the row and its "详情" both report the place.
 */
public class SearchResultListAdapter extends RecyclerView.Adapter<SearchResultListAdapter.ViewHolder> {
    private final List<PoiBean> data = new ArrayList<>();
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(PoiBean poiBean);

        void onDetailClick(PoiBean poiBean);
    }

    public SearchResultListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * setData replaces every row and redraws them all. addData appends and reports only the new
     * range: 20 rows plus 10 new ones reports an insertion at 20 with count 10.
     */
    public void setData(List<PoiBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<PoiBean> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiBean poiBean = data.get(position);
        holder.nameView.setText(poiBean.getName());
        holder.addressView.setText(poiBean.getAddress());
        // Both listeners are set again on every bind and capture this position's bean, so a
        // recycled row reports its current place.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(poiBean));
        holder.detailView.setOnClickListener(v -> listener.onDetailClick(poiBean));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The holder looks up the three text views once per row view, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView addressView;
        private final TextView detailView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            addressView = itemView.findViewById(R.id.tvAddress);
            detailView = itemView.findViewById(R.id.tvDetail);
        }
    }
}
