/*
 * Renders scenic spots as rows with a title and two poster slots, each slot paired with a VIP
 * badge, and forwards a tapped spot to a listener. The image URL prefix and the pay flag are read
 * from CacheUtils once, in field initializers, and reused for every bind. Config changes after
 * creation therefore do not reach an existing adapter. A badge shows only when payment is
 * required, MAP_VR is not usable, and the spot itself is VIP. setScenicSpots replaces the list and
 * addScenicSpots appends to it; both redraw every row.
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

import com.bumptech.glide.Glide;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.common.vo.ScenicSpotPosterVO;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.tnf.utils.ImageLoader;
import com.mubite.wxditu.R;

import java.util.ArrayList;
import java.util.List;

public class HometownListAdapter extends RecyclerView.Adapter<HometownListAdapter.HometownViewHolder> {

    /**
     * Null until data is set; getItemCount treats null as zero rows.
     */
    private List<ScenicSpotVO> scenicSpots;

    private HometownClickListener listener;

    private String defaultImagePrefix = "https://cdn.example/static/mapvr/";
    /**
     * Prefix joined to each poster's relative URL in bindPoster. It is read once per adapter
     * instance, so a new adapter picks up the current config value.
     */
    private String imageUrlPrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.example/static/mapvr/");
    /**
     * True only when payment is needed and MAP_VR cannot be used yet; each row then ANDs it with
     * isVip to decide its badges.
     */
    private boolean payRequired = CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR);

    public HometownListAdapter(Context context) {
    }

    private void onItemClick(ScenicSpotVO scenicSpotVO, View view) {
        if (listener != null) {
            listener.onScenicSpotClick(scenicSpotVO);
        }
    }

    /**
     * vipBadge becomes INVISIBLE rather than GONE, so the poster layout does not shift when the
     * badge is hidden.
     */
    private void bindPoster(ImageView poster, ImageView vipBadge, ScenicSpotPosterVO scenicSpotPosterVO, boolean isShowVipIcon) {
        // The URL is formed by plain string concatenation with no separator added between prefix
        // and poster path.
        ImageLoader.load(poster.getContext(), imageUrlPrefix + scenicSpotPosterVO.getUrl(), poster);
        vipBadge.setVisibility(isShowVipIcon ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Null or empty input is a no-op. The first append creates an owned list; after setScenicSpots
     * the append goes into the caller's list, which must then be mutable.
     */
    public void addScenicSpots(List<ScenicSpotVO> scenicSpots) {
        if (scenicSpots == null || scenicSpots.isEmpty()) {
            return;
        }
        if (this.scenicSpots == null) {
            this.scenicSpots = new ArrayList<>();
        }
        this.scenicSpots.addAll(scenicSpots);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HometownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hometown, parent, false);
        return new HometownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HometownViewHolder holder, int position) {
        ScenicSpotVO scenicSpotVO = scenicSpots.get(position);
        holder.titleView.setText(scenicSpotVO.getTitle());
        List<ScenicSpotPosterVO> scenicSpotPosterVOList = scenicSpotVO.getPosters();
        // Two or more posters fill both slots from the first two. One poster fills both slots.
        // With zero posters both slots and badges are cleared, so a recycled row keeps nothing.
        if (scenicSpotPosterVOList.size() >= 2) {
            bindPoster(holder.poster1, holder.vipBadge1, scenicSpotPosterVOList.get(0), payRequired && scenicSpotVO.isVip());
            bindPoster(holder.poster2, holder.vipBadge2, scenicSpotPosterVOList.get(1), payRequired && scenicSpotVO.isVip());
        } else if (scenicSpotPosterVOList.size() == 1) {
            bindPoster(holder.poster1, holder.vipBadge1, scenicSpotPosterVOList.get(0), payRequired && scenicSpotVO.isVip());
            bindPoster(holder.poster2, holder.vipBadge2, scenicSpotPosterVOList.get(0), payRequired && scenicSpotVO.isVip());
        } else {
            Glide.with(holder.poster1).clear(holder.poster1);
            Glide.with(holder.poster2).clear(holder.poster2);
            holder.vipBadge1.setVisibility(View.INVISIBLE);
            holder.vipBadge2.setVisibility(View.INVISIBLE);
        }

        // Rebinding the lambda each time keeps it pointing at the spot now shown in this recycled
        // row.
        holder.itemLayout.setOnClickListener(view -> onItemClick(scenicSpotVO, view));
    }

    @Override
    public int getItemCount() {
        return scenicSpots == null ? 0 : scenicSpots.size();
    }

    public void setScenicSpots(List<ScenicSpotVO> scenicSpots) {
        this.scenicSpots = scenicSpots;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it appear only after a
     * notify.
     */
    public List<ScenicSpotVO> getScenicSpots() {
        return scenicSpots;
    }

    public HometownListAdapter setOnItemClickListener(HometownClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike the Context constructor, this one stores the listener; setOnItemClickListener can
     * still replace it later.
     */
    public HometownListAdapter(HometownClickListener listener) {
        this.listener = listener;
    }

    public interface HometownClickListener {
        void onScenicSpotClick(ScenicSpotVO scenicSpotVO);
    }

    static class HometownViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView poster1, poster2;
        private ImageView vipBadge1, vipBadge2;
        private View itemLayout;
        private View background1, background2;

        public HometownViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            poster1 = itemView.findViewById(R.id.iv_icon);
            poster2 = itemView.findViewById(R.id.iv_icon2);
            vipBadge1 = itemView.findViewById(R.id.ivVip);
            vipBadge2 = itemView.findViewById(R.id.ivVip2);
            itemLayout = itemView.findViewById(R.id.item_layout);
            background1 = itemView.findViewById(R.id.llBackground);
            background2 = itemView.findViewById(R.id.llBackground2);
        }
    }
}
