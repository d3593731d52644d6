// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout holding a BaiduMap that keeps the
// map state; it draws no tiles. The map's loaded callback fires once the view has been laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!map.laidOut) {
            new Handler(Looper.getMainLooper()).post(map::onLaidOut);
        }
    }

    // Renderer lifecycle: the stand-in has no renderer to create, pause, resume, save or destroy.
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** The stand-in shows no zoom controls either way. */
    public void showZoomControls(boolean show) {
    }
}
