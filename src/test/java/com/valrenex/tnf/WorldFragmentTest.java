/*
 * Robolectric tests for the World tab of MainActivity, backed by a local MapServer on port 18080.
 * setUp starts the server before the activity so the VR and international lists can load, and it
 * waits until each list holds three spots. Tests tap rows, then read the title label and the URL
 * last loaded into the web view inside webContainer. They also check which row is highlighted
 * across both lists, and check the VIP dialog before and after a login that grants MAP_VR.
 * tearDown takes the activity down before stopping the server.
 */
package com.valrenex.tnf;

import static com.valrenex.tnf.LaunchTest.await;
import static com.valrenex.tnf.LaunchTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mubite.wxditu.R;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.InterfaceManager.LoginInterface;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The World tab: VR and international lists from the server, the spot shown in the web view. */
@RunWith(RobolectricTestRunner.class)
public class WorldFragmentTest {
    private MapServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView vr, world;

    @Before
    public void setUp() throws Exception {
        server = MapServer.start(18080);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        vr = main.findViewById(R.id.rvVr);
        world = main.findViewById(R.id.rvGuowai);
        // await from LaunchTest polls until both adapters hold the three server spots, and every
        // test relies on that count.
        await(() -> vr.getAdapter().getItemCount() == 3 && world.getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void listsFilledAndFirstVrSpotOpened() {
        assertEquals("黄山云海", title(vr, 0));
        assertEquals("埃菲尔铁塔", title(world, 0));
        // At start the first VR spot is both highlighted and shown, and no international row is
        // highlighted.
        assertTrue(item(vr, 0).isSelected() && !item(world, 0).isSelected());
        assertEquals("黄山云海", text(R.id.tvTitle));
        assertEquals("https://www.720yun.com/t/huangshan", url());
        assertFalse(main.findViewById(R.id.tvBaiduTip).isShown());
    }

    @Test
    public void tapOpensSpotAndMovesHighlightAndVipSpotNeedsPaidFeature() throws Exception {
        tap(world, 0);
        assertEquals("埃菲尔铁塔", text(R.id.tvTitle));
        assertEquals("https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=48.85837,2.29448", url());
        // Selection spans both lists: highlighting a row clears the highlight in the other list.
        assertTrue(item(world, 0).isSelected() && !item(vr, 0).isSelected());
        tap(vr, 2);
        assertEquals("布达拉宫", text(R.id.tvTitle));
        assertEquals("https://www.720yun.com/t/potala", url());
        assertTrue(item(vr, 2).isSelected() && !item(world, 0).isSelected());

        // VR row 1 is a paid spot, so without the feature it opens the VIP dialog instead.
        tap(vr, 1);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing() && LaunchTest.shows(vip.getWindow().getDecorView(), "该内容需要开通VIP后才能使用"));
        vip.dismiss();
        tap(world, 1);
        // International row 1 is gated the same way, and the spot shown stays the previous one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("布达拉宫", text(R.id.tvTitle));

        server.grantFeature("MAP_VR");
        LoginInterface.Login("demo", "demo123");
        await(() -> CacheUtils.canUse(FeatureEnum.MAP_VR));
        // Clears the recorded dialogs, so a null getLatestDialog proves the tap opened no dialog.
        ShadowDialog.reset();
        tap(vr, 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("张家界天门山", text(R.id.tvTitle));
        assertEquals("https://www.720yun.com/t/tianmenshan", url());
    }

    @Test
    public void moreLinksOpenScenicTabsAndSearchCardOpensAddressSearch() {
        // Each click is checked against the intent it starts, and getNextStartedActivity consumes
        // that intent, so each pass of the loop checks exactly one start.
        for (int id : new int[]{R.id.tv_vr_more, R.id.tv_guowai_more, R.id.searchCard}) {
            main.findViewById(id).performClick();
            Class<?> target = id == R.id.searchCard ? SearchAddressActivity.class : ScenicTabActivity.class;
            assertEquals(target.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A recreated view shows the spot in a web view of its own. */
    @Test
    public void recreatedViewOpensSpotInItsOwnWebView() throws Exception {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("worldFragment");
        // commitNow runs each transaction synchronously, so the fragment's view is destroyed and
        // recreated before the next line runs.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The old list went away with the detached view, so it is looked up again.
        vr = main.findViewById(R.id.rvVr);
        await(() -> vr.getAdapter().getItemCount() == 3);
        tap(vr, 2);
        assertEquals("https://www.720yun.com/t/potala", url());
    }

    private String url() {
        ViewGroup web = main.findViewById(R.id.webContainer);
        // Reads the web view inside the current webContainer, so after recreation it is the new
        // view's web view that gets checked.
        return shadowOf((WebView) ((ViewGroup) web.getChildAt(0)).getChildAt(0)).getLastLoadedUrl();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        item(list, position).performClick();
        idle();
    }

    /** The row at position, after a layout pass of the list. */
    static View item(RecyclerView list, int position) {
        // An exact 2000 by 2000 measure and layout makes the RecyclerView bind and place its rows;
        // without a layout pass, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.tv_name)).getText().toString();
    }
}
