/*
 * Shows one place from the PoiBean that start passes under "poi": name and address as text, plus a
 * marker on the Baidu map with the camera animated to it. The MapView gets the activity's resume
 * and pause forwarded.
 */
package com.valrenex.tnf.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.valrenex.tnf.bean.PoiBean;
import com.valrenex.tnf.databinding.ActivityPoiViewBinding;
import com.mubite.wxditu.R;

/**
 * A place's name and address, and a marker at it on the map.
 */
public class PoiDetailActivity extends BaseActivity<ActivityPoiViewBinding> {

    public static void start(Activity activity, PoiBean poiBean) {
        activity.startActivity(new Intent(activity, PoiDetailActivity.class).putExtra("poi", poiBean));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_poi_view;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBar.fitTitleBar(binding.titleBar, this);
        // Reads the bean from the key that start writes.
        PoiBean poi = (PoiBean) getIntent().getSerializableExtra("poi");
        binding.tvTitle.setText(poi.getName());
        binding.tvAddress.setText(poi.getAddress());
        // LatLng takes latitude first. The bean's coordinates are used as they are, with no
        // conversion.
        LatLng point = new LatLng(poi.getLatitude(), poi.getLongitude());
        BaiduMap map = binding.mapView.getMap();
        map.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_center)));
        // The animation moves the camera from its starting view to the marker at zoom 17.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(17f).build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes after the activity, and in onPause it pauses before the activity does.
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }
}
