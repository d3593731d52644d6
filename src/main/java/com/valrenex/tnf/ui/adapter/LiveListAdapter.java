/*
 * Shows scenic spots as rows with a title, one poster and a VIP badge, and passes a tapped spot to
 * an optional listener. The poster URL depends on the spot's tag. Spots tagged "live" use an http
 * address as given and otherwise resolve to an app asset path. All other spots get the configured
 * image prefix. The prefix and the pay check are read once when the adapter is built, and
 * setScenicSpots is the only way to supply data, redrawing every row.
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

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.LiveViewHolder> {

    private List<ScenicSpotVO> scenicSpots;

    private LiveClickListener listener;

    private String defaultImagePrefix = "https://cdn.example/static/mapvr/";
    private String imageUrlPrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://cdn.example/static/mapvr/");
    private boolean payRequired = CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR);

    public LiveListAdapter(Context context) {
    }

    /**
     * Example with poster "a.jpg": tag "live" gives the asset path plus "a.jpg", while any other
     * tag gives the configured prefix plus "a.jpg". A "live" poster starting with "http" is
     * returned unchanged.
     */
    private String getPosterUrl(ScenicSpotVO scenicSpotVO) {
        String posterUrl = scenicSpotVO.getPoster();
        // Calling equals on the literal lets a null tag fall through to the prefix case instead of
        // throwing.
        if ("live".equals(scenicSpotVO.getTags())) {
            // The prefix test also matches "https" addresses; an empty poster under "live" goes to
            // the asset branch.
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

    @NonNull
    @Override
    public LiveListAdapter.LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListAdapter.LiveViewHolder holder, int position) {
        ScenicSpotVO scenicSpotVO = scenicSpots.get(position);
        holder.titleView.setText(scenicSpotVO.getTitle());

        ImageLoader.load(holder.posterView.getContext(), getPosterUrl(scenicSpotVO), holder.posterView);
        // A badge needs both the adapter-wide pay flag and the spot's own VIP flag, and it is
        // reset on every bind so recycled rows do not keep it.
        holder.vipBadge.setVisibility((payRequired && scenicSpotVO.isVip()) ? View.VISIBLE : View.INVISIBLE);
        // Taps are taken on the background view, not the item root, and the lambda is rebound per
        // bind so it targets the current spot.
        holder.background.setOnClickListener(view -> onItemClick(scenicSpotVO, view));
    }

    @Override
    public int getItemCount() {
        return scenicSpots == null ? 0 : scenicSpots.size();
    }

    public void setScenicSpots(List<ScenicSpotVO> scenicSpots) {
        this.scenicSpots = scenicSpots;
        notifyDataSetChanged();
    }

    public LiveListAdapter setOnItemClickListener(LiveClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface LiveClickListener {
        void onScenicSpotClick(ScenicSpotVO scenicSpotVO);
    }

    static class LiveViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView posterView;
        private ImageView vipBadge;
        private View itemLayout;
        private View background;

        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            posterView = itemView.findViewById(R.id.iv_icon);
            vipBadge = itemView.findViewById(R.id.ivVip);
            itemLayout = itemView.findViewById(R.id.item_layout);
            background = itemView.findViewById(R.id.llBackground);
        }
    }
}
