/*
 * Opens MainActivity, switches to the Map tab, and drives HomeFragment against a local MapServer
 * and a shadow LocationManager whose last known GPS fix is set per test. The tests combine shadow
 * permission grants, dialogs read through ShadowDialog, started-activity intents and private Baidu
 * map fields read by reflection. Asynchronous results are awaited with waitFor, which sleeps and
 * drains the main looper up to 100 times. Most clicks go through click, which drains it once by
 * 100 ms.
 */
package com.valrenex.tnf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mubite.wxditu.R;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.InterfaceManager.LoginInterface;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.ui.activity.MainActivity;
import com.valrenex.tnf.ui.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Map tab (HomeFragment) as MainActivity shows it on bottom-navigation item 2. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The package prefix of started activities; started appends a simple class name to it.
     */
    private static final String UI = "com.valrenex.tnf.ui.activity.";
    /**
     * The exact VIP dialog message, compared in the zoom gate, the live list and the paid-user
     * check.
     */
    private static final String VIP_TEXT = "该内容需要开通VIP后才能使用";
    private MapServer server;
    /**
     * Rebuilt by every open call, so later checks see the most recent instance.
     */
    private MainActivity main;
    /**
     * Set by open from the fragment tagged "HomeFragment"; root is its view and is the base for
     * every findViewById here.
     */
    private HomeFragment home;
    private View root;

    /** A fresh EventBus: the old one keeps last test's subscribers and may wait for a main-looper message dropped at the reset. */
    @Before
    public void setUp() throws Exception {
        freshEventBus();
        // Each test starts its own server on 18080, and tearDown stops it so the port is free for
        // the next test.
        server = MapServer.start(18080);
    }

    static void freshEventBus() throws Exception {
        // Clearing the static defaultInstance makes the next EventBus.getDefault() build a new
        // bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void locatesAndOffersPanorama() throws Exception {
        // Permissions are granted before open, so the fragment locates at once and shows no
        // rationale.
        grant();
        // The adcode 110101 is stored as its first four digits, 1101, as checked below.
        setLocation(39.9102, 116.4042, "110101");
        open();
        // ivPanorama turning visible is used as the sign that locating has finished.
        waitFor(() -> root.findViewById(R.id.ivPanorama).getVisibility() == View.VISIBLE);
        assertEquals("北京市东城区东长安街", text(R.id.tvAddress));
        assertEquals(39.9102, map().getMapStatus().target.latitude, 1e-9);
        assertEquals(116.4042, map().getMapStatus().target.longitude, 1e-9);
        // A first fix centres the map on it at zoom 15.
        assertEquals(15f, map().getMapStatus().zoom, 0f);
        // Exactly one overlay is on the map after the fix.
        assertEquals(1, overlays().size());
        assertEquals("北京市", MyApplication.getPoiBean().getCity());
        assertEquals("1101", MyApplication.getPoiBean().getAdcode());
        click(R.id.ivPanorama);
        Intent next = started("PoiPanoramaActivity");
        assertEquals(39.9102, next.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.4042, next.getDoubleExtra("lng", 0), 1e-9);
        // The panorama screen receives the fix's coordinates and a fixed name instead of the
        // address.
        assertEquals("我的位置", next.getStringExtra("name"));
    }

    /** A failed fix changes nothing; my-location locates again, keeps the user's zoom, and a place far from panoramas hides ivPanorama. */
    @Test
    public void relocationRules() throws Exception {
        grant();
        open();
        // No fix exists yet, so the placeholder stays, no overlay is added and the city stays
        // null.
        assertEquals("正在定位…", text(R.id.tvAddress));
        assertEquals(0, overlays().size());
        assertNull(MyApplication.getPoiBean().getCity());
        // The fix is set after open, so only the my-location click can pick it up.
        setLocation(39.9102, 116.4042, "110101");
        click(R.id.ivMyLocation);
        waitFor(() -> root.findViewById(R.id.ivPanorama).getVisibility() == View.VISIBLE);
        assertEquals(15f, map().getMapStatus().zoom, 0f);
        // Zooming in to 16 before the second fix checks that relocating keeps the user's zoom
        // instead of returning to 15.
        click(R.id.tvZoomIn);
        setLocation(30.2500, 120.1600, "330106");
        click(R.id.ivMyLocation);
        // The second fix has no panorama nearby, so ivPanorama goes GONE.
        waitFor(() -> root.findViewById(R.id.ivPanorama).getVisibility() == View.GONE);
        assertEquals(30.25, map().getMapStatus().target.latitude, 1e-9);
        assertEquals(16f, map().getMapStatus().zoom, 0f);
        // Still one overlay, so relocating replaces the earlier one instead of adding another.
        assertEquals(1, overlays().size());
        // The adcode follows the new fix: 330106 is stored as 3301.
        assertEquals("3301", MyApplication.getPoiBean().getAdcode());
    }

    /** Without permission: rationale first; "暂不" asks nothing, confirming asks; a second refusal opens the app settings; granting locates. */
    @Test
    public void locatesOnlyAfterPermission() throws Exception {
        setLocation(39.9102, 116.4042, "110101");
        open();
        ShadowActivity sm = shadowOf(main);
        // Without permission, opening the tab shows the rationale dialog first.
        assertTrue(message(latest()).startsWith("请您授予应用获得位置权限"));
        // The negative button closes the rationale without any system request, which the null last
        // request confirms.
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(sm.getLastRequestedPermission());
        // Two rounds of confirm-then-deny: only the second round opens the app-details settings,
        // so settings must be true only when i is 1.
        for (int i = 0; i < 2; i++) {
            click(R.id.ivMyLocation);
            answerRationale(PackageManager.PERMISSION_DENIED);
            boolean settings = false;
            // Drains every intent started in this round so none leaks into the next round or the
            // later checks.
            for (Intent next; (next = sm.getNextStartedActivity()) != null; ) {
                settings |= Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction());
            }
            assertEquals(i == 1, settings);
        }
        // After both refusals nothing was located.
        assertEquals("正在定位…", text(R.id.tvAddress));
        click(R.id.ivMyLocation);
        // The permissions are granted in the shadow application before the result is delivered, so
        // the fragment's own check after the result passes.
        grant();
        answerRationale(PackageManager.PERMISSION_GRANTED);
        waitFor(() -> "北京市东城区东长安街".equals(text(R.id.tvAddress)));
        assertEquals("1101", MyApplication.getPoiBean().getAdcode());
    }

    /** Approximate location is enough: granted alone in the prompt it locates, and so does the next start. */
    @Test
    public void approximateLocationIsEnough() throws Exception {
        setLocation(39.9102, 116.4042, "110101");
        open();
        // Only coarse location is granted, and the result array below matches that with one grant
        // and one denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> "北京市东城区东长安街".equals(text(R.id.tvAddress)));
        // A second open builds a new MainActivity, which must locate again with only the coarse
        // permission held.
        open();
        waitFor(() -> "北京市东城区东长安街".equals(text(R.id.tvAddress)));
    }

    /** Map type and traffic toggles; zoom stays within the map's limits; past 18 an unpaid user is sent back to 15 with the VIP dialog. */
    @Test
    public void mapControlsAndPayGate() throws Exception {
        open();
        // Dismisses the rationale that appears because no permission was granted.
        latest().dismiss();
        // The map starts in satellite mode, and each ivDrawer click moves it to the next expected
        // raw type.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map().getMapType());
        click(R.id.ivDrawer);
        assertEquals(1, map().getMapType());
        click(R.id.ivDrawer);
        assertEquals(2, map().getMapType());
        click(R.id.ivTraffic);
        assertTrue(root.findViewById(R.id.ivTraffic).isSelected());
        // The traffic state is read from the map's private trafficEnabled field by reflection.
        assertEquals(true, field(map(), "trafficEnabled"));
        click(R.id.ivTraffic);
        assertEquals(false, field(map(), "trafficEnabled"));
        // Ten zoom-outs end at 4, the lower limit. Fourteen zoom-ins from there reach exactly 18.
        clicks(R.id.tvZoomOut, 10);
        assertEquals(4f, map().getMapStatus().zoom, 0f);
        clicks(R.id.tvZoomIn, 14);
        assertEquals(18f, map().getMapStatus().zoom, 0f);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // One more step past 18 for an unpaid user resets the zoom to 15 and shows exactly one new
        // dialog, the VIP one.
        click(R.id.tvZoomIn);
        assertEquals(15f, map().getMapStatus().zoom, 0f);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(VIP_TEXT, message(latest()));
    }

    /** A user who owns MAP_VR zooms to the map's maximum and plays VIP live spots. */
    @Test
    public void paidUserPassesGates() throws Exception {
        // The server grants MAP_VR to the account, and the test waits until the login result
        // reaches the cache before opening the tab.
        server.grantFeature("MAP_VR");
        LoginInterface.Login("demo", "demo123");
        waitFor(() -> CacheUtils.canUse(FeatureEnum.MAP_VR));
        open();
        latest().dismiss();
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Ten zoom-ins stop at 21 with no VIP dialog, because the user owns MAP_VR.
        clicks(R.id.tvZoomIn, 10);
        assertEquals(21f, map().getMapStatus().zoom, 0f);
        // Position 1 is the VIP spot, which a paid user can play.
        clickLive(1);
        assertEquals("黄山光明顶日出直播", ((ScenicSpotVO) started("PlayerActivity").getSerializableExtra("scenicSpot")).getTitle());
        // No dialog was shown at any step after the count was taken.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** llMore toggles the sheet (arrow follows); tvLive and ivBottomArrow only expand. */
    @Test
    public void bottomSheetStates() throws Exception {
        open();
        latest().dismiss();
        ImageView arrow = root.findViewById(R.id.ivMoreArrow);
        // The sheet starts collapsed.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, home.bottomSheet.getState());
        click(R.id.llMore);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheet.getState());
        // The arrow is checked by the resource it was created from: down when expanded, up when
        // collapsed.
        assertEquals(R.mipmap.arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        click(R.id.llMore);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, home.bottomSheet.getState());
        assertEquals(R.mipmap.arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        click(R.id.tvLive);
        // A second tap on tvLive leaves the sheet expanded, showing that it never collapses.
        click(R.id.tvLive);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheet.getState());
        click(R.id.llMore);
        // llMore collapses the sheet first, so ivBottomArrow is tested from the collapsed state.
        click(R.id.ivBottomArrow);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheet.getState());
    }

    /** live.txt fills the list (3 spots); a free spot opens the player, a VIP spot shows the VIP dialog to an unpaid user. */
    @Test
    public void liveListOpensPlayerOrVipDialog() throws Exception {
        open();
        latest().dismiss();
        // Position 0 is free, so even an unpaid user gets the player.
        clickLive(0);
        assertEquals("西湖断桥实时直播", ((ScenicSpotVO) started("PlayerActivity").getSerializableExtra("scenicSpot")).getTitle());
        clickLive(1);
        // Position 1 is VIP: no activity starts, and the latest dialog carries the VIP message.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(VIP_TEXT, message(latest()));
    }

    /** Compass, GPS, bus and subway need the location permission (rationale instead); level and the China/World/VR lists never do. */
    @Test
    public void toolCardsAndGates() throws Exception {
        open();
        latest().dismiss();
        // Without permission, each gated card starts nothing and shows exactly one new dialog, the
        // rationale, which is dismissed before the next card.
        int[] gated = {R.id.bottomCardCompass, R.id.bottomCardGPS, R.id.cardBus, R.id.cardSubway};
        for (int id : gated) {
            int dialogs = ShadowDialog.getShownDialogs().size();
            click(id);
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
            assertTrue(message(latest()).startsWith("请您授予应用获得位置权限"));
            latest().dismiss();
        }
        click(R.id.bottomCardLevel);
        started("GradienterActivity");
        // tags and cards pair by index, so each card must open the list with its own searchTag.
        String[] tags = {"baidu", "google", "720yun"};
        int[] cards = {R.id.bottomCardChina, R.id.bottomCardWorld, R.id.bottomCardVR};
        for (int i = 0; i < 3; i++) {
            click(cards[i]);
            Intent list = started("HometownListActivity");
            assertEquals(tags[i], list.getStringExtra("searchTag"));
            // The default of true makes the check fail if the extra is missing.
            assertFalse(list.getBooleanExtra("isHometown", true));
        }
        // Once permissions are granted, the gated cards open their screens; bus and subway share
        // one activity and are told apart by type 1 and 2.
        grant();
        click(R.id.bottomCardCompass);
        started("CompassActivity");
        click(R.id.bottomCardGPS);
        started("GPSRadarActivity");
        click(R.id.cardBus);
        assertEquals(1, started("SubwayBusWebViewActivity").getIntExtra("type", 0));
        click(R.id.cardSubway);
        assertEquals(2, started("SubwayBusWebViewActivity").getIntExtra("type", 0));
    }

    private void open() throws Exception {
        // setup runs the full create-to-resume cycle before the tab is switched.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment exists only after this tab click and the idle that follows, which runs the
        // fragment transaction.
        main.findViewById(R.id.navigation_2).performClick();
        idle();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        root = home.getView();
        // A second idle lets work posted while the fragment's view was created run before the test
        // reads it.
        idle();
    }

    private void answerRationale(int result) {
        // Confirms the rationale, then answers the system request that follows with the same
        // result for both permissions.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        // The fragment must ask for exactly two permissions in one request.
        assertEquals(2, req.requestedPermissions.length);
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{result, result});
        idle();
    }

    private void clickLive(int position) throws Exception {
        click(R.id.tvLive);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Waits until all three spots are in the adapter before touching rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Scrolling and idling lay the row out, so findViewHolderForAdapterPosition does not
        // return null.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llBackground).performClick();
        idle();
    }

    private Intent started(String activity) {
        // Consumes the next started intent, so successive calls check intents in the order they
        // were started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UI + activity, next.getComponent().getClassName());
        return next;
    }

    private BaiduMap map() {
        return ((MapView) root.findViewById(R.id.mapView)).getMap();
    }

    @SuppressWarnings("unchecked")
    private List<Object> overlays() throws Exception {
        // The overlays are read from the map's private list by reflection.
        return (List<Object>) field(map(), "overlays");
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private void clicks(int id, int n) {
        for (int i = 0; i < n; i++) {
            click(id);
        }
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog d) {
        // Reads the platform message view inside an AlertDialog.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static void setLocation(double lat, double lng, String adcode) {
        // Builds a GPS fix whose extras carry city, address and adcode. City and address are the
        // same on every call; only the coordinates and adcode vary.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        Bundle x = new Bundle();
        x.putString("city", "北京市");
        x.putString("address", "北京市东城区东长安街");
        x.putString("adcode", adcode);
        l.setExtras(x);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager returns this as the last known GPS location.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static void idle() {
        // Advances the main-looper clock by 100 ms, which also runs delayed tasks that fall due in
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Up to 100 rounds of a real 50 ms sleep plus a 100 ms looper advance. The final assert
        // fails if the condition never held.
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(cond.getAsBoolean());
    }
}
