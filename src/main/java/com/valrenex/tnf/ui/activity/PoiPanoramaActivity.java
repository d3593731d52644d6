/*
 * Queries the Baidu panorama service for a point passed as the extras lat, lng and name. The
 * blocking request runs on AppExecutors' network executor, and its outcome, reduced to one text,
 * is posted back to the UI thread.
 */
package com.valrenex.tnf.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.valrenex.net.net.AppExecutors;
import com.valrenex.tnf.databinding.ActivityPoiPanoramaBinding;
import com.mubite.wxditu.R;

/**
 * Looks up the street panorama at a point (BD-09) and shows its id, or that there is none.
 */
public class PoiPanoramaActivity extends BaseActivity<ActivityPoiPanoramaBinding> {

    public static void start(Activity activity, double lat, double lng, String name) {
        activity.startActivity(new Intent(activity, PoiPanoramaActivity.class)
                .putExtra("lat", lat).putExtra("lng", lng).putExtra("name", name));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_poi_panorama;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBar.fitTitleBar(binding.titleBar, this);
        // A missing extra defaults to 0, which makes the point 0, 0.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        binding.tvTitle.setText(getIntent().getStringExtra("name"));
        binding.tvInfo.setText("正在查找全景...");
        PanoramaRequest request = PanoramaRequest.getInstance(this);
        AppExecutors.runNetworkIO(() -> {
            String text;
            try {
                // This call takes longitude first, then latitude.
                BaiduPanoData data = request.getPanoramaInfoByLatLon(lng, lat);
                text = data.hasStreetPano() ? "全景ID：" + data.getPid() : "该位置附近没有街景全景";
            } catch (Exception e) {
                // Any exception from the query ends in this text, so the info line never stays on
                // 正在查找全景....
                text = "全景查询失败";
            }
            // The text is copied into a final local because the lambda can only capture an
            // effectively final variable, and text is assigned in several branches.
            String info = text;
            // Views may only be changed on the UI thread, so the result is posted there.
            runOnUiThread(() -> binding.tvInfo.setText(info));
        });
    }
}
