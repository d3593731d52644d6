/*
 * Checks the scenic lists against a local MapServer: HometownListActivity opened from the home
 * tab's cards or from a searchTag extra, and ScenicTabActivity with its three pager pages. Every
 * activity comes from launch, which records its controller so tearDown can destroy them all in
 * reverse launch order. The paging test registers this instance on the EventBus and counts
 * BaiduListMessageEvent deliveries in domesticAnswers to know when a domestic page request has
 * answered. Rows are read through WorldFragmentTest.item and title, and assertVipGate checks the
 * same VIP rule on both screens.
 */
package com.valrenex.tnf;

import static com.valrenex.tnf.LaunchTest.await;
import static com.valrenex.tnf.LaunchTest.idle;
import static com.valrenex.tnf.WorldFragmentTest.item;
import static com.valrenex.tnf.WorldFragmentTest.title;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mubite.wxditu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.InterfaceManager.LoginInterface;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.constants.SysConfigEnum;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.event.StreetMessageEvent;
import com.valrenex.tnf.ui.activity.*;
import com.valrenex.tnf.ui.fragment.ScenicListFragment;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

/** Scenic lists by tag: HometownListActivity, and ScenicTabActivity's tabs with their ScenicListFragment pages. */
@RunWith(RobolectricTestRunner.class)
public class ScenicListTest {
    /**
     * Filled by launch in launch order; tearDown reverses it so the last opened activity is
     * destroyed first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MapServer server;
    /**
     * Incremented by onDomestic; each increase marks one more answered domestic list request.
     */
    private int domesticAnswers;

    @Before
    public void setUp() {
        server = MapServer.start(18080);
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        Collections.reverse(controllers);
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        server.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDomestic(StreetMessageEvent.BaiduListMessageEvent event) {
        domesticAnswers++;
    }

    @Test
    public void homeCardsOpenListsOfTheirTag() throws Exception {
        LoginInterface.loadConfigs(); // as the splash screen does; the google list needs the China id
        // The config answer must be cached before MainActivity is built, so the lists opened below
        // can read the id.
        await(() -> CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) == 1);
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.navigation_2).performClick();
        idle();
        // cards[i] pairs with expected[i]: the list's title and the title of its first row.
        int[] cards = {R.id.bottomCardChina, R.id.bottomCardWorld, R.id.bottomCardVR};
        String[][] expected = {{"国内景点列表", "故宫博物院"}, {"世界景点列表", "埃菲尔铁塔"}, {"VR全景列表", "黄山云海"}};
        for (int i = 0; i < 3; i++) {
            main.findViewById(cards[i]).performClick();
            // The intent the card started is handed to a new HometownListActivity, so its extras
            // choose the list.
            HometownListActivity list = launch(HometownListActivity.class, shadowOf(main).getNextStartedActivity());
            RecyclerView rv = list.findViewById(R.id.recyclerView);
            await(() -> rv.getAdapter().getItemCount() == 3);
            assertEquals(expected[i][0], ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(expected[i][1], title(rv, 0));
        }
    }

    @Test
    public void keywordSearchEmptyResultClearAndVipGate() throws Exception {
        // searchTag alone picks the baidu list; no isHometown extra is given.
        HometownListActivity list = launch(HometownListActivity.class, new Intent().putExtra("searchTag", "baidu"));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        EditText search = list.findViewById(R.id.etSearch);
        // Each load shows a loading dialog, and loaded waits for the latest one to close.
        loaded();
        assertEquals(3, rv.getAdapter().getItemCount());
        search.setText("西湖");
        list.findViewById(R.id.btnSearch).performClick();
        loaded();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("杭州西湖", title(rv, 0));
        search.setText("不存在");
        // IME_ACTION_SEARCH on the field starts the same search as the button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty).getVisibility());
        // An empty result swaps the list for layout_empty.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.refreshLayout).getVisibility());
        list.findViewById(R.id.iv_clear).performClick();
        // Clearing restores all 3 rows at once, with no load to wait for.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.refreshLayout).getVisibility());
        // On this screen item_layout is the clickable part of a row.
        assertVipGate(list, rv, R.id.item_layout);
    }

    @Test
    public void scenicPagesTakeOnlyTheirTagAndRefreshReplacesTheList() throws Exception {
        ScenicTabActivity tabs = launch(ScenicTabActivity.class, null);
        EventBus.getDefault().register(this);
        // The pages live in the child fragment manager of the activity's first fragment, in tab
        // order: domestic, world, VR.
        List<Fragment> pages = tabs.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        String[] first = {"故宫博物院", "埃菲尔铁塔", "黄山云海"};
        for (int i = 0; i < 3; i++) {
            RecyclerView rv = pages.get(i).getView().findViewById(R.id.recyclerView);
            await(() -> rv.getAdapter().getItemCount() == 3);
            assertEquals(first[i], title(rv, 0));
        }
        ScenicListFragment domestic = (ScenicListFragment) pages.get(0);
        RecyclerView rv = domestic.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = domestic.getView().findViewById(R.id.refreshLayout);
        domestic.onLoadMore(refresh); // load-more: page 1 is empty and keeps the list
        await(() -> domesticAnswers == 1);
        assertEquals(3, rv.getAdapter().getItemCount());
        // A drag from y 10 down to 200, 190 pixels, pulls to refresh; the second answer must
        // replace the list, keeping 3 rows rather than growing to 6.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        await(() -> domesticAnswers == 2);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Tab pages use llBackground as the clickable part of a row.
        assertVipGate(tabs, rv, R.id.llBackground);
    }

    @Test
    public void tabsSwitchPagesAndSearchOpensListOfCurrentTag() {
        ScenicTabActivity tabs = launch(ScenicTabActivity.class, null);
        int[] ids = {R.id.tvGuonei, R.id.tvWorld, R.id.tvVR};
        String[] titles = {"查找国内街景", "查找世界街景", "查找VR街景"};
        String[] tags = {"baidu", "google", "720yun"};
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        // k chooses the action: the start only checks, the middle steps tap a tab, and the last
        // calls setCurrentItem as a swipe would.
        int[] steps = {0, 1, 2, 0, 1}; // the start, three taps, a swipe
        for (int k = 0; k < steps.length; k++) {
            int i = steps[k];
            if (k == steps.length - 1) pager.setCurrentItem(i);
            else if (k > 0) tabs.findViewById(ids[i]).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], ((TextView) tabs.findViewById(R.id.tvTitle)).getText().toString());
            for (int j = 0; j < 3; j++) {
                TextView tab = tabs.findViewById(ids[j]);
                assertEquals(i == j, tab.isSelected());
                // Only the selected tab is white; the others use gray_text_color.
                assertEquals(tabs.getColor(i == j ? R.color.white : R.color.gray_text_color), tab.getCurrentTextColor());
            }
            tabs.findViewById(R.id.ivSearch).performClick();
            // Each step must open the list for its tab's tag with isHometown false; the default of
            // true makes a missing extra fail.
            Intent next = shadowOf(tabs).getNextStartedActivity();
            assertEquals(HometownListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(tags[i], next.getStringExtra("searchTag"));
            assertFalse(next.getBooleanExtra("isHometown", true));
        }
        // Pausing and resuming runs onResume again, which must read the new is_need_pay value and
        // hide the search icon.
        CacheUtils.saveConfigs(Collections.singletonMap("is_need_pay", "false"));
        controllers.get(0).pause().resume();
        assertEquals(View.GONE, tabs.findViewById(R.id.ivSearch).getVisibility());
    }

    /** 上海外滩 (VIP) shows its badge and the VIP dialog; 故宫博物院 opens in ScenicWebViewActivity. */
    private static void assertVipGate(Activity activity, RecyclerView rv, int clickable) {
        // Reset so getLatestDialog can only return a dialog opened by the click below.
        ShadowDialog.reset();
        // Row 2 is the VIP entry and row 0 a free one.
        View vip = item(rv, 2);
        assertEquals("上海外滩", title(rv, 2));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ivVip).getVisibility());
        assertEquals(View.INVISIBLE, item(rv, 0).findViewById(R.id.ivVip).getVisibility());
        vip.findViewById(clickable).performClick();
        idle();
        assertTrue(LaunchTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该内容需要开通VIP后才能使用"));
        // The VIP dialog takes the place of navigation, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        item(rv, 0).findViewById(clickable).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScenicWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("故宫博物院", ((ScenicSpotVO) next.getSerializableExtra("scenicSpot")).getTitle());
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives the activity through resume; the controller is kept so tearDown can
        // destroy it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    private static void loaded() throws InterruptedException {
        // A dialog must have been shown since the last reset, otherwise getLatestDialog is null.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
