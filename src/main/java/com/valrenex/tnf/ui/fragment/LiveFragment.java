/*
 * Shows a vertical list of live-stream spots parsed from a bundled JSON asset, and sends each tap
 * either to the player or to the VIP dialog. initView wires the adapter and its click callback and
 * then loads the data. openLivePlayer applies the pay gate again on every tap, so a purchase made
 * later takes effect without rebuilding the list.
 */
package com.valrenex.tnf.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.net.net.util.GsonUtil;
import com.valrenex.net.net.util.PublicUtil;
import com.valrenex.tnf.databinding.FragmentLiveListBinding;
import com.valrenex.tnf.ui.activity.PlayerActivity;
import com.valrenex.tnf.ui.adapter.LiveListAdapter;
import com.mubite.wxditu.R;

import java.util.List;

/**
 * The scenic live streams listed in assets/live.txt; a tap plays one (VIP streams need MAP_VR
 * when paying is on).
 */
public class LiveFragment extends BaseFragment<FragmentLiveListBinding> {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initView() {
        LiveListAdapter adapter = new LiveListAdapter(context);
        // The method reference hands the spot bound to the tapped row to openLivePlayer.
        adapter.setOnItemClickListener(this::openLivePlayer);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        // The asset text is parsed as a JSON array of ScenicSpotVO. The anonymous TypeToken
        // subclass keeps the List element type, which erasure would otherwise drop.
        List<ScenicSpotVO> spots = GsonUtil.fromJson(PublicUtil.readAssets(context, "live.txt"),
                new TypeToken<List<ScenicSpotVO>>() {
                }.getType());
        adapter.setScenicSpots(spots);
    }

    private void openLivePlayer(ScenicSpotVO vo) {
        // The player is blocked only when all three conditions hold. A free spot, paying switched
        // off, or an owned MAP_VR feature each lets the player open.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            // The early return keeps the player from starting behind the dialog.
            return;
        }
        PlayerActivity.start(requireActivity(), vo);
    }
}
