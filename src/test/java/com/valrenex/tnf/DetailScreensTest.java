/*
 * Starts each detail screen from a plain host activity through its static start method, then
 * builds the activity from the intent the host recorded and reads its views. The spot-page cases
 * check the URL loaded into the WebView, and the player case checks the VideoView shadow. The
 * panorama case polls a label filled from a local MapServer answer, and the POI case reads the
 * Baidu map status.
 */
package com.valrenex.tnf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.mubite.wxditu.R;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.util.GsonUtil;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.bean.PoiBean;
import com.valrenex.tnf.ui.activity.PlayerActivity;
import com.valrenex.tnf.ui.activity.PoiDetailActivity;
import com.valrenex.tnf.ui.activity.PoiPanoramaActivity;
import com.valrenex.tnf.ui.activity.ScenicWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Each test gets a new host, so getNextStartedActivity sees only intents from that test.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void spotPageOpensGoogleSpotsInStreetViewAndOthersAtTheirUrl() {
        Activity a = spotPage("{'title':'埃菲尔铁塔','openType':'GOOGLE','latitude':48.85837,'longitude':2.29448}");
        assertEquals("埃菲尔铁塔", text(a, R.id.tvTitle));
        // A GOOGLE spot builds a Street View pano URL from latitude and longitude, keeping the
        // coordinates exactly as given.
        assertEquals("https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=48.85837,2.29448", loaded(a));
        assertEquals("https://www.720yun.com/t/huangshan",
                loaded(spotPage("{'title':'黄山云海','openType':'URL','url':'https://www.720yun.com/t/huangshan'}")));
        // A panoId is appended as &pano=. The url field is not used for a GOOGLE spot, and a
        // negative latitude keeps its sign.
        assertEquals("https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=-33.85678,151.2153&pano=CAoSLEFG",
                loaded(spotPage("{'openType':'GOOGLE','latitude':-33.85678,'longitude':151.2153,'panoId':'CAoSLEFG','url':'x'}")));
    }

    @Test
    public void playerPlaysTheStreamUnderItsTitle() {
        PlayerActivity.start(host, GsonUtil.fromJson("{'title':'西湖断桥实时直播','url':'https://live.example.com/xihu/index.m3u8'}", ScenicSpotVO.class));
        Activity a = started(PlayerActivity.class);
        assertEquals("西湖断桥实时直播", text(a, R.id.tvTitle));
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.videoView));
        assertEquals("https://live.example.com/xihu/index.m3u8", video.getVideoURIString());
        // The shadow state START shows that playback was started, not just that the URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void poiPanoramaNamesTheNearbyPanoramaOrNone() throws InterruptedException {
        // The panorama lookup is answered by a local MapServer on 18080, which is stopped in
        // finally so the port is freed.
        MapServer server = MapServer.start(18080);
        try {
            // A point with a panorama nearby shows its ID; the second point has none and shows the
            // fallback text.
            assertEquals("全景ID：09000200011601081202156305S", panorama(39.90981, 116.40406, "天安门广场"));
            assertEquals("该位置附近没有街景全景", panorama(39.90254, 116.32818, "北京西站"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void poiDetailShowsThePlaceAndCentresTheMapOnIt() {
        PoiDetailActivity.start(host, GsonUtil.fromJson("{'name':'外滩','address':'上海市黄浦区中山东一路','latitude':31.24511,'longitude':121.49663}", PoiBean.class));
        Activity a = started(PoiDetailActivity.class);
        assertEquals("外滩", text(a, R.id.tvTitle));
        assertEquals("上海市黄浦区中山东一路", text(a, R.id.tvAddress));
        BaiduMap map = ((MapView) a.findViewById(R.id.mapView)).getMap();
        // The map opens at zoom 17, centred exactly on the place's coordinates with zero
        // tolerance.
        assertEquals(17f, map.getMapStatus().zoom, 0);
        assertEquals(31.24511, map.getMapStatus().target.latitude, 0);
        assertEquals(121.49663, map.getMapStatus().target.longitude, 0);
    }

    private String panorama(double lat, double lng, String name) throws InterruptedException {
        PoiPanoramaActivity.start(host, lat, lng, name);
        Activity a = started(PoiPanoramaActivity.class);
        // Polls at most 100 times, 50 ms apart, while the searching text is still shown. It
        // returns the final text whether or not it changed.
        for (int i = 0; i < 100 && text(a, R.id.tvInfo).equals("正在查找全景..."); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text(a, R.id.tvInfo);
    }

    private Activity spotPage(String json) {
        ScenicWebViewActivity.start(host, GsonUtil.fromJson(json, ScenicSpotVO.class));
        return started(ScenicWebViewActivity.class);
    }

    private Activity started(Class<? extends Activity> type) {
        Intent next = shadowOf(host).getNextStartedActivity();
        // next is null when nothing was started, so this throws instead of failing an assertion.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views exist when they are read.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String loaded(Activity a) {
        View web = a.findViewById(R.id.webContainer);
        while (!(web instanceof WebView)) web = ((ViewGroup) web).getChildAt(0);
        // The shadow returns the URL of the last loadUrl call.
        return shadowOf((WebView) web).getLastLoadedUrl();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
