/*
 * Tests SearchAddressActivity's place search against a local MapServer: keyword searches, searches
 * that ask the current city, paging through drag gestures, and empty and failed results. Before
 * each test the activity is launched, its first load is awaited, and MyApplication.poiBean is
 * replaced by a PoiBean whose getCity returns a fixed city and counts calls in cityAsked. Results
 * are read from the resultLayout subtree through result, and every search or drag ends in
 * awaitLoaded, which waits for the latest dialog to close.
 */
package com.valrenex.tnf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mubite.wxditu.R;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.bean.PoiBean;
import com.valrenex.tnf.ui.activity.PoiDetailActivity;
import com.valrenex.tnf.ui.activity.SearchAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressTest {
    /**
     * The field initializer runs once per test instance, and JUnit makes one instance per test, so
     * each test starts its own server.
     */
    private MapServer server = MapServer.start(18080);
    private SearchAddressActivity activity;
    /**
     * Counts getCity calls, which tells which searches used the city.
     */
    private int cityAsked;

    @Before
    public void setUp() throws InterruptedException {
        activity = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        // poiBean is replaced only after the first load, so cityAsked counts calls made by the
        // tests alone.
        awaitLoaded();
        MyApplication.poiBean = new PoiBean() {
            @Override
            public String getCity() {
                cityAsked++;
                return "上海市";
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void keywordSearchListsPlacesAndOpensThem() throws Exception {
        search("北京");
        // This keyword search never read the city.
        assertEquals(0, cityAsked);
        assertEquals(View.VISIBLE, visibility(R.id.resultLayout));
        assertEquals(4, count());
        assertEquals("天安门广场", text(0, R.id.tvName));
        assertEquals("北京市东城区东长安街", text(0, R.id.tvAddress));
        // Both the whole row and its tvDetail open PoiDetailActivity with that row's PoiBean.
        row(0).performClick();
        assertEquals("天安门广场", openedPoi().getName());
        row(1).findViewById(R.id.tvDetail).performClick();
        assertEquals("故宫博物院", openedPoi().getName());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadMoreAppendsPagesUntilAShortPageAndRefreshStartsOver() throws Exception {
        // At page size 3 the 8 matching rows arrive as 3, 3 and 2; the short third page ends
        // paging, so a fourth drag adds nothing and shows no toast.
        pageSize(3);
        search("市");
        assertEquals(3, count());
        drag(-200);
        assertEquals(6, count());
        drag(-200);
        assertEquals(8, count());
        assertEquals("上海火车站", text(7, R.id.tvName));
        drag(-200);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, result(R.id.refreshLayout).getVisibility());
        // Dragging down at the top restarts at the first page, so 8 rows fall back to 3.
        drag(200);
        assertEquals(3, count());
    }

    @Test
    public void emptyInputSendsNothingCategoriesUseTheCityAndFailuresSaySo() throws Exception {
        // Empty and blank input must send nothing: no loading dialog shows and the result layout
        // stays GONE.
        activity.findViewById(R.id.btnSearch).performClick();
        edit().setText("  ");
        activity.findViewById(R.id.btnSearch).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, visibility(R.id.resultLayout));

        // This search reads the city once and gets no results.
        search("医院");
        assertEquals(1, cityAsked);
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.emptyView));
        assertEquals(View.INVISIBLE, visibility(R.id.resultHeader));

        activity.findViewById(R.id.iv_clear).performClick();
        assertEquals("", edit().getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.defaultLayout));
        assertEquals(View.GONE, visibility(R.id.resultLayout));

        // With the server down the search fails; the same toast appears and cityAsked stays at 1
        // on this retry.
        server.stop();
        ShadowToast.reset();
        edit().setText("医院");
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitLoaded();
        assertEquals(1, cityAsked);
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        // Restarted so the server is running again before tearDown stops it.
        server = MapServer.start(18080);
    }

    /** A failed or empty load-more keeps the shown pages and the next one asks the same page; a new search without results drops the old ones. */
    @Test
    public void failedOrEmptyLoadMoreKeepsPagesAndEmptySearchDropsOldResults() throws Exception {
        // Page size 4 splits the 8 matches into two full pages.
        pageSize(4);
        search("市");
        // The load-more fails while the server is down; 4 rows stay, and the retry asks the same
        // second page and reaches 8.
        server.stop();
        drag(-200);
        assertEquals(4, count());
        server = MapServer.start(18080);
        drag(-200);
        assertEquals(8, count());
        assertEquals("上海火车站", text(7, R.id.tvName));
        // The third page is empty; the 8 rows and the refresh layout stay.
        drag(-200);
        assertEquals(8, count());
        assertEquals(View.VISIBLE, result(R.id.refreshLayout).getVisibility());
        // A search without matches drops all 8 old rows.
        search("无此地");
        assertEquals(0, count());
        assertEquals(View.VISIBLE, visibility(R.id.emptyView));
    }

    /**
     * Sets the private pageSize field of the fragment in fragmentContent by reflection; it must
     * run before the search it should affect.
     */
    private void pageSize(int size) throws ReflectiveOperationException {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        Field pageSize = fragment.getClass().getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.set(fragment, size);
    }

    private void search(String key) throws InterruptedException {
        edit().setText(key);
        activity.findViewById(R.id.btnSearch).performClick();
        awaitLoaded();
    }

    private void awaitLoaded() throws InterruptedException {
        // The latest dialog is taken once, so a dialog opened after this call is not waited for.
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
    }

    /** Up (dy < 0) at the list's end loads more, down at its top refreshes. */
    private void drag(float dy) throws InterruptedException {
        // Scrolls the target row into view first so the gesture starts at the list's end or top.
        row(dy < 0 ? count() - 1 : 0);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Events are 10 ms apart and y runs 250, 250 + dy / 2, 250 + dy, 250 + dy: for dy -200
            // that is 250, 150, 50, 50, lifting where the move ended.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 50, 250 + dy * Math.min(i, 2) / 2, 0);
            result(R.id.refreshLayout).dispatchTouchEvent(e);
            // Returns the event to the pool once it has been dispatched.
            e.recycle();
        }
        awaitLoaded();
    }

    private PoiBean openedPoi() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), next.getComponent().getClassName());
        return (PoiBean) next.getSerializableExtra("poi");
    }

    private int count() {
        return ((RecyclerView) result(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private View row(int position) {
        RecyclerView list = result(R.id.recyclerView);
        // Scrolling and idling bind a holder for this position, because
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private EditText edit() {
        return activity.findViewById(R.id.etSearch);
    }

    /** The hometown page in the pager uses the same ids. */
    private <T extends View> T result(int id) {
        // Scoped to resultLayout so the search results are found rather than the pager page's
        // views.
        return activity.findViewById(R.id.resultLayout).findViewById(id);
    }
}
