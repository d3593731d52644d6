/*
 * Shows recommended scenic spots as rows with a title and poster, and highlights the row at
 * selectedPosition through the item view's selected state. A tap reports the spot and its current
 * position to the listener but does not move the highlight. The caller moves it with
 * setSelectedPosition and then refreshes the rows. Poster URLs are the configured prefix plus the
 * spot's poster, with the prefix read once when the adapter is created.
 */
package com.valrenex.tnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.tnf.utils.ImageLoader;
import com.mubite.wxditu.R;

import java.util.List;

public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.RecommendViewHolder> {
    private List<ScenicSpotVO> scenicSpots;
    private RecommendClickListener listener;
    private String imagePrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.example/static/mapvr/");
    private boolean payRequired = CacheUtils.isNeedPay();
    /**
     * Starts on the first row; an index outside the list highlights nothing.
     */
    private int selectedPosition = 0;

    public RecommendListAdapter(Context context) {
    }

    public RecommendListAdapter(RecommendClickListener listener) {
        this.listener = listener;
    }

    private void onItemClick(ScenicSpotVO scenicSpotVO, RecommendViewHolder holder, View view) {
        if (listener != null) {
            // The position is read at tap time rather than captured at bind, so it reflects
            // inserts or removals since then. It can be negative if the holder has been detached.
            listener.onScenicSpotClick(scenicSpotVO, holder.getBindingAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        // Both the item lookup and the highlight check use the holder's binding position rather
        // than the position argument.
        ScenicSpotVO scenicSpotVO = scenicSpots.get(holder.getBindingAdapterPosition());
        holder.titleView.setText(scenicSpotVO.getTitle());
        ImageLoader.load(holder.posterView.getContext(), imagePrefix + scenicSpotVO.getPoster(), holder.posterView);
        holder.itemLayout.setSelected(selectedPosition == holder.getBindingAdapterPosition());
        holder.itemLayout.setOnClickListener(view -> onItemClick(scenicSpotVO, holder, view));
    }

    @Override
    public int getItemCount() {
        return scenicSpots == null ? 0 : scenicSpots.size();
    }

    public void setScenicSpots(List<ScenicSpotVO> scenicSpots) {
        this.scenicSpots = scenicSpots;
        notifyDataSetChanged();
    }

    public RecommendListAdapter setOnItemClickListener(RecommendClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface RecommendClickListener {
        void onScenicSpotClick(ScenicSpotVO scenicSpotVO, int position);
    }

    /**
     * Only stores the index and sends no notify, so the highlight moves once the rows are rebound,
     * for example after setScenicSpots or a caller's notify.
     */
    public RecommendListAdapter setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        return this;
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView posterView;
        private View itemLayout;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            posterView = itemView.findViewById(R.id.iv_icon);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
