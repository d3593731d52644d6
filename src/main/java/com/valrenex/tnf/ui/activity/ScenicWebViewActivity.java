/*
 * Opens a scenic spot in AgentWeb inside webContainer. The spot arrives from start as the
 * serializable extra "scenicSpot", and the URL depends on its open type. onDestroy releases the
 * AgentWeb after the base teardown.
 */
package com.valrenex.tnf.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.valrenex.net.net.common.dto.OpenTypeEnum;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.tnf.bean.Constant;
import com.valrenex.tnf.databinding.ActivityScenicWebviewBinding;
import com.just.agentweb.AgentWeb;
import com.mubite.wxditu.R;

/**
 * A scenic spot's panorama page in a web view; Google spots open as Street View at their place.
 */
public class ScenicWebViewActivity extends BaseActivity<ActivityScenicWebviewBinding> {
    private AgentWeb agentWeb;

    public static void start(Context context, ScenicSpotVO scenicSpotVO) {
        context.startActivity(new Intent(context, ScenicWebViewActivity.class).putExtra("scenicSpot", scenicSpotVO));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_scenic_webview;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBar.fitTitleBar(binding.titleBar, this);
        ScenicSpotVO vo = (ScenicSpotVO) getIntent().getSerializableExtra("scenicSpot");
        binding.tvTitle.setText(vo.getTitle());
        // Only OpenTypeEnum.GOOGLE builds a URL with Constant.getGoogleStreetUrl from latitude,
        // longitude and pano id. Every other open type loads the spot's own url.
        String url = vo.getOpenType() == OpenTypeEnum.GOOGLE
                ? Constant.getGoogleStreetUrl(vo.getLatitude(), vo.getLongitude(), vo.getPanoId()) : vo.getUrl();
        // The web view fills the container with match_parent in both directions.
        // useDefaultIndicator shows a progress bar while the page loads.
        agentWeb = AgentWeb.with(this).setAgentWebParent(binding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().createAgentWeb().ready().go(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // agentWeb is null if initView never got as far as creating it.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
    }
}
