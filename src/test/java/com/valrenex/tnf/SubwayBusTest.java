/*
 * Robolectric tests for SubwayBusWebViewActivity in both modes, chosen by the intent extra type: 2
 * for subway, 1 for bus. Each test places the app's shared PoiBean at a city and coordinates, then
 * opens the page. It then inspects the web view inside webContainer, its JavaScript bridge, the
 * title, the error layout and the city-picker dialog opened from the menu. A local MapServer on
 * port 18080 serves the city lists; some tests stop it first to force a failure and start a new
 * one to recover. Asynchronous loads are awaited by polling a private field read through
 * reflection, or by waiting for the web view to appear.
 */
package com.valrenex.tnf;

import static com.valrenex.tnf.HomeFragmentTest.freshEventBus;
import static com.valrenex.tnf.HomeFragmentTest.idle;
import static com.valrenex.tnf.HomeFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mubite.wxditu.R;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.bean.CityBean;
import com.valrenex.tnf.bean.PoiBean;
import com.valrenex.tnf.data.AreaCodeCache;
import com.valrenex.tnf.ui.activity.SubwayBusWebViewActivity;
import com.valrenex.tnf.view.dialog.AdapterCallbacks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The subway map (type 2) and realtime bus (type 1) pages and their city picker. */
@RunWith(RobolectricTestRunner.class)
public class SubwayBusTest {
    /**
     * Asset page that subway mode loads.
     */
    private static final String SUBWAY = "file:///android_asset/subway.html";
    /**
     * Reassigned when a test restarts the server, so tearDown stops the current instance.
     */
    private MapServer server;
    private SubwayBusWebViewActivity act;

    @Before
    public void setUp() throws Exception {
        freshEventBus();
        server = MapServer.start(18080);
    }

    @After
    public void tearDown() {
        // Null if MapServer.start threw in setUp.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void subwayPageAnswersFromCurrentPlace() throws Exception {
        place("北京市", 39.9102, 116.4042);
        // A saved area code takes precedence over the default 1100 seen in subwayDefaults.
        AreaCodeCache.saveCityCode("1101");
        open(2);
        assertEquals(SUBWAY, shadowOf(web()).getLastLoadedUrl());
        assertEquals("北京市地铁路线", act.getTitle().toString());
        SubwayBusWebViewActivity.WebJsBridge js = bridge();
        assertEquals(1101, js.getCode());
        // The position is "lng,lat". The expected values differ from the placed 116.4042, 39.9102
        // by about 0.006, beyond the 1e-3 tolerance. So the centred bridge reports coordinates
        // other than the raw ones, unlike the uncentred case in cityPickerChangesSubwayCity.
        String[] pos = js.getPosition().split(",");
        assertEquals(116.3977, Double.parseDouble(pos[0]), 1e-3);
        assertEquals(39.9042, Double.parseDouble(pos[1]), 1e-3);
        assertTrue(js.isCenter());
        RoboMenu menu = new RoboMenu(act);
        act.onCreateOptionsMenu(menu);
        // The refresh-location item is hidden in subway mode; busListFailureAndRetry uses it in
        // bus mode.
        assertFalse(menu.findItem(R.id.action_refresh_location).isVisible());
    }

    /** No saved area code: Beijing's 1100; no city: plain title. */
    @Test
    public void subwayDefaults() throws Exception {
        place(null, 39.9102, 116.4042);
        open(2);
        assertEquals(1100, bridge().getCode());
        assertEquals("地铁路线", act.getTitle().toString());
    }

    /** The picker lists the server's subway cities; a tap closes it and reloads the map for that city, centred only in the located city. */
    @Test
    public void cityPickerChangesSubwayCity() throws Exception {
        place("北京市", 39.9102, 116.4042);
        open(2);
        // The city list arrives asynchronously. The private field becomes non-null once the list
        // is stored, and the picker has rows only after that.
        waitFor(() -> field(act, "cityAdCodeList") != null);
        AdapterCallbacks picker = pick();
        assertEquals(List.of("北京", "上海", "广州", "深圳", "成都"), names(picker));
        // Position 1 is Shanghai. The dialog closes and the map reloads with code 3100, uncentred
        // because Shanghai is not the located city, and with the raw placed coordinates.
        tap(picker, 1);
        assertFalse(picker.isShowing());
        assertEquals("上海地铁路线", act.getTitle().toString());
        assertEquals(3100, bridge().getCode());
        assertFalse(bridge().isCenter());
        assertEquals("116.4042,39.9102", bridge().getPosition());
        assertEquals(SUBWAY, shadowOf(web()).getLastLoadedUrl());
        // Picking Beijing, the located city, centres the map again, and the expected code is 1100.
        tap(pick(), 0);
        assertEquals(1100, bridge().getCode());
        assertTrue(bridge().isCenter());
    }

    /** Before the list has come, changing the city asks the server again instead. */
    @Test
    public void cityChangeWithoutListRequestsAgain() throws Exception {
        // Stopping the server before open makes the city-list request fail.
        server.stop();
        place("北京市", 39.9102, 116.4042);
        open(2);
        // The dialog count is taken before the menu tap; it stays the same afterwards, which shows
        // that no picker opened while the list was missing.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(act).clickMenuItem(R.id.action_change_city);
        assertEquals("获取数据失败，请检查网络连接！", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // With a new server, the same menu tap must send the request again and fill the list.
        server = MapServer.start(18080);
        shadowOf(act).clickMenuItem(R.id.action_change_city);
        waitFor(() -> field(act, "cityAdCodeList") != null);
        // pick taps the menu once more; the list now exists, so the dialog opens with all five
        // cities.
        assertEquals(5, names(pick()).size());
    }

    @Test
    public void busPageLoadsLocatedCity() throws Exception {
        place("上海市", 31.2452, 121.4967);
        open(1);
        // The web view is expected to appear only after the bus city list has been matched, so its
        // presence marks the load as done.
        waitFor(() -> web() != null);
        // The URL carries the city name without its trailing 市, the city's id and the placed
        // latitude and longitude.
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains("cityName=上海&cityId=034&supportSubway=1&cityVersion=0&lat=31.2452&lng=121.4967"));
        assertEquals("上海公交", act.getTitle().toString());
        assertEquals(View.GONE, act.findViewById(R.id.errorLayout).getVisibility());
    }

    /** The three cities the page adds take part in the matching; a city in no list loads nothing and shows no error. */
    @Test
    public void busCityMatching() throws Exception {
        place("深圳市", 22.5431, 114.0579);
        open(1);
        waitFor(() -> web() != null);
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains("cityName=深圳&cityId=014&"));
        place("成都市", 30.5728, 104.0668);
        open(1);
        // Chengdu is in no list, so once the list is stored no web view is added and no error
        // shows. The new activity's title still names Shenzhen, the city loaded by the previous
        // activity.
        waitFor(() -> field(act, "cityList") != null);
        assertNull(web());
        assertEquals(View.GONE, act.findViewById(R.id.errorLayout).getVisibility());
        assertEquals("深圳公交", act.getTitle().toString());
    }

    /** A failed bus list shows the error layout (the picker asks again); a tap on it retries; picker and refresh then reload the page. */
    @Test
    public void busListFailureAndRetry() throws Exception {
        server.stop();
        place("上海市", 31.2452, 121.4967);
        open(1);
        // Waits for the failure path to show the error layout and its retry toast.
        waitFor(() -> act.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        assertEquals("获取数据失败，请重试！", ShadowToast.getTextOfLatestToast());
        shadowOf(act).clickMenuItem(R.id.action_change_city);
        assertEquals("获取数据失败，请检查网络连接！", ShadowToast.getTextOfLatestToast());
        // Three toasts are expected: the load failure, the menu's network message and one more
        // from the repeated list request. Waiting for the third lets that request fail before the
        // server comes back.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        server = MapServer.start(18080);
        // Tapping the error layout retries the request, now against the running server.
        act.findViewById(R.id.errorLayout).performClick();
        waitFor(() -> web() != null);
        assertEquals(View.GONE, act.findViewById(R.id.errorLayout).getVisibility());
        AdapterCallbacks picker = pick();
        // The server's realtime list plus the added cities gives six rows, and position 5 is
        // Hangzhou.
        assertEquals(List.of("北京", "广州", "深圳", "天津", "上海", "杭州"), names(picker));
        tap(picker, 5);
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains("cityName=杭州&cityId=004&"));
        assertEquals("杭州公交", act.getTitle().toString());
        // The city name stays Shanghai while the coordinates move. Refresh must keep the picked
        // Hangzhou and send only the new latitude and longitude.
        place("上海市", 30.2741, 120.1551);
        shadowOf(act).clickMenuItem(R.id.action_refresh_location);
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains("cityName=杭州&cityId=004&supportSubway=1&cityVersion=0&lat=30.2741&lng=120.1551"));
    }

    /** An empty realtime list still gets the three added cities. */
    @Test
    public void emptyBusListGetsTheAddedCities() throws Exception {
        server.stop();
        place("广州市", 23.1291, 113.2644);
        open(1);
        waitFor(() -> act.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        // Calls the activity's list callback directly with an empty realtime list; Gson accepts
        // the single quotes. The added cities alone must still match Guangzhou, with id 040.
        act.getCityList(new Gson().fromJson("{'data':{'allRealtimeCity':[]}}", CityBean.class));
        waitFor(() -> web() != null);
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains("cityName=广州&cityId=040&"));
    }

    private void open(int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubwayBusWebViewActivity.class).putExtra("type", type);
        act = Robolectric.buildActivity(SubwayBusWebViewActivity.class, i).setup().get();
        idle();
    }

    private static void place(String city, double lat, double lng) {
        // Changes the application's shared PoiBean in place. The activity is expected to read it
        // when the page opens and when the location is refreshed.
        PoiBean p = MyApplication.getPoiBean();
        p.setCity(city);
        p.setLatitude(lat);
        p.setLongitude(lng);
    }

    private WebView web() {
        ViewGroup box = act.findViewById(R.id.webContainer);
        // The container holds a wrapper ViewGroup whose first child is the WebView; an empty
        // container means no page has loaded yet.
        return box.getChildCount() == 0 ? null : (WebView) ((ViewGroup) box.getChildAt(0)).getChildAt(0);
    }

    private SubwayBusWebViewActivity.WebJsBridge bridge() {
        // The bridge object registered for the page under the JavaScript name Android.
        return (SubwayBusWebViewActivity.WebJsBridge) shadowOf(web()).getJavascriptInterface("Android");
    }

    private AdapterCallbacks pick() {
        shadowOf(act).clickMenuItem(R.id.action_change_city);
        idle();
        // The picker is taken to be the latest dialog; a menu tap that opens no dialog returns
        // whatever dialog was shown before.
        return (AdapterCallbacks) ShadowDialog.getLatestDialog();
    }

    private static RecyclerView list(AdapterCallbacks d) {
        // The dialog's custom-view frame holds the city RecyclerView as its first child.
        return (RecyclerView) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    private static List<String> names(AdapterCallbacks d) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list(d);
        // Reads the attached child rows in layout order rather than the adapter data.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvCityName)).getText().toString());
        }
        return out;
    }

    private static void tap(AdapterCallbacks d, int position) {
        list(d).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not at its superclasses; a
            // missing field fails the test with an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
