/*
 * Shows the saved account name and whether MAP_VR is usable, and opens the feedback,
 * magnetic-field and live-stream screens from three rows. The click handlers are set once in
 * initView. The account and VIP labels are refreshed in every onResume, so they reflect a login or
 * purchase made on another screen before returning here.
 */
package com.valrenex.tnf.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.tnf.databinding.FragmentMeBinding;
import com.valrenex.tnf.ui.activity.LiveActivity;
import com.valrenex.tnf.ui.activity.MagneticActivity;
import com.valrenex.tnf.ui.activity.OpinionActivity;
import com.mubite.wxditu.R;

/**
 * The saved account and its VIP state, and the entries to feedback, magnetic field and live streams.
 */
public class MeFragment extends BaseFragment<FragmentMeBinding> {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        binding.llOpinion.setOnClickListener(v -> startActivity(new Intent(context, OpinionActivity.class)));
        binding.llMagnetic.setOnClickListener(v -> startActivity(new Intent(context, MagneticActivity.class)));
        binding.llLive.setOnClickListener(v -> startActivity(new Intent(context, LiveActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats both null and "" as no account, and both show the not-logged-in
        // label.
        String userName = CacheUtils.getUserPassword().getUserName();
        binding.tvAccount.setText(TextUtils.isEmpty(userName) ? "未登录" : userName);
        // The VIP label depends only on MAP_VR being usable, not on whether paying is switched on.
        binding.tvVip.setText(CacheUtils.canUse(FeatureEnum.MAP_VR) ? "VIP会员" : "未开通VIP");
    }
}
