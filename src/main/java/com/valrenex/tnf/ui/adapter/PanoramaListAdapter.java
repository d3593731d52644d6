/*
 * Shows scenic spots as rows with a title, one poster and a VIP badge. Poster URLs and badge rules
 * match LiveListAdapter: the "live" tag selects between an http address and an asset path, and
 * other tags get the configured prefix. The adapter supports paged loading in three ways.
 * addScenicSpots appends and announces only the new range. updateScenicSpots swaps in a list whose
 * tail is new. setScenicSpots replaces everything with a full redraw. The prefix and the pay flag
 * are read once when the adapter is constructed.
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
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.tnf.utils.ImageLoader;
import com.valrenex.tnf.utils.StringUtils;
import com.mubite.wxditu.R;

import java.util.ArrayList;
import java.util.List;

public class PanoramaListAdapter extends RecyclerView.Adapter<PanoramaListAdapter.PanoramaViewHolder> {

    /**
     * Null until the first set, add or update; getItemCount treats null as zero.
     */
    private List<ScenicSpotVO> scenicSpots;

    private PanoramaClickListener listener;

    private String defaultImagePrefix = "https://cdn.example/static/mapvr/";
    private String imageUrlPrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.example/static/mapvr/");
    private boolean payRequired = CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR);

    public PanoramaListAdapter(Context context) {
    }

    /**
     * Example with poster "p.png": tag "live" yields the asset path plus "p.png", and other tags
     * yield the configured prefix plus "p.png". A "live" poster already starting with "http"
     * passes through unchanged.
     */
    private String getPosterUrl(ScenicSpotVO scenicSpotVO) {
        String posterUrl = scenicSpotVO.getPoster();
        if ("live".equals(scenicSpotVO.getTags())) {
            if (!StringUtils.isEmpty(posterUrl) && posterUrl.startsWith("http")) {
                return posterUrl;
            } else {
                return "file:///android_asset/" + posterUrl;
            }
        }
        return imageUrlPrefix + posterUrl;
    }

    private void onItemClick(ScenicSpotVO scenicSpotVO, View view) {
        if (listener != null) {
            listener.onScenicSpotClick(scenicSpotVO);
        }
    }

    /**
     * Null or empty input returns without notifying. The first append allocates the list, and
     * later appends go into whatever list is current, including one given to setScenicSpots.
     */
    public void addScenicSpots(List<ScenicSpotVO> scenicSpots) {
        if (scenicSpots == null || scenicSpots.isEmpty()) {
            return;
        }
        if (this.scenicSpots == null) {
            this.scenicSpots = new ArrayList<>();
        }
        this.scenicSpots.addAll(scenicSpots);
        // Notifies over the appended range. For example, 10 existing items plus 5 new gives
        // notifyItemRangeInserted(10, 5).
        notifyItemRangeInserted(getItemCount() - scenicSpots.size(), scenicSpots.size());
    }

    /**
     * Exposes the live list rather than a copy, so edits through it need a matching notify.
     */
    public List<ScenicSpotVO> getScenicSpots() {
        return scenicSpots;
    }

    @NonNull
    @Override
    public PanoramaListAdapter.PanoramaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panorama, parent, false);
        return new PanoramaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PanoramaListAdapter.PanoramaViewHolder holder, int position) {
        ScenicSpotVO scenicSpotVO = scenicSpots.get(position);
        holder.titleView.setText(scenicSpotVO.getTitle());

        // The URL is recomputed on every bind, so a spot's tag decides its source each time the
        // row is shown.
        ImageLoader.load(holder.posterView.getContext(), getPosterUrl(scenicSpotVO), holder.posterView);
        holder.vipBadge.setVisibility((payRequired && scenicSpotVO.isVip()) ? View.VISIBLE : View.INVISIBLE);
        // The listener fires from the background view, and the lambda is replaced on each bind so
        // a recycled row reports its current spot.
        holder.background.setOnClickListener(view -> onItemClick(scenicSpotVO, view));
    }

    @Override
    public int getItemCount() {
        return scenicSpots == null ? 0 : scenicSpots.size();
    }

    /**
     * Use this for a full replacement; it redraws all rows instead of announcing a range.
     */
    public void setScenicSpots(List<ScenicSpotVO> scenicSpots) {
        this.scenicSpots = scenicSpots;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and then treats the last itemCount entries as inserted. itemCount must not
     * exceed the new size, or the start index becomes negative.
     */
    public void updateScenicSpots(List<ScenicSpotVO> scenicSpots, int itemCount) {
        this.scenicSpots = scenicSpots;
        // Example: a new list of 15 with itemCount 5 announces 5 items inserted at index 10. The
        // first 10 entries must match what is already displayed, since only the tail is announced.
        notifyItemRangeInserted(getItemCount() - itemCount, itemCount);
    }

    public PanoramaListAdapter setOnItemClickListener(PanoramaClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PanoramaClickListener {
        void onScenicSpotClick(ScenicSpotVO scenicSpotVO);
    }

    static class PanoramaViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView posterView;
        private ImageView vipBadge;
        private View itemLayout;
        private View background;

        public PanoramaViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            posterView = itemView.findViewById(R.id.iv_icon);
            vipBadge = itemView.findViewById(R.id.ivVip);
            itemLayout = itemView.findViewById(R.id.item_layout);
            background = itemView.findViewById(R.id.llBackground);
        }
    }

}
