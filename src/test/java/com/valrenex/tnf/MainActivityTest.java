/*
 * Launches MainActivity against a local MapServer before each test and checks its four bottom tabs
 * and back handling through the support fragment manager. NAV, TAGS and TYPES share an index: tab
 * i is clicked through NAV[i], found by the tag TAGS[i] and must be an instance of TYPES[i].
 */
package com.valrenex.tnf;

import static com.valrenex.tnf.LaunchTest.idle;
import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mubite.wxditu.R;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.ui.activity.MainActivity;
import com.valrenex.tnf.ui.fragment.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

/** MainActivity's bottom-navigation tabs and back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] NAV = {R.id.navigation_1, R.id.navigation_2, R.id.navigation_3, R.id.navigation_4};
    private static final String[] TAGS = {"worldFragment", "HomeFragment", "liveFragment", "meFragment"};
    private static final List<Class<?>> TYPES = Arrays.asList(WorldFragment.class, HomeFragment.class, LiveFragment.class, MeFragment.class);
    private MapServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = MapServer.start(18080);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void eachTabShowsItsFragmentCreatedOnce() {
        // Round 0 opens tabs in order, so only the first i + 1 tags exist yet; round 1 revisits
        // all four and checks the same instances come back.
        Fragment[] first = new Fragment[4];
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 4; i++) {
                tab(i);
                for (int j = 0; j < (round == 0 ? i + 1 : 4); j++) {
                    assertTrue(TYPES.get(j).isInstance(fragment(j)));
                    // Only the selected tab is visible; every other added tab is hidden, not
                    // removed.
                    assertEquals(j != i, fragment(j).isHidden());
                }
                if (round == 0) first[i] = fragment(i);
                assertSame(first[i], fragment(i));
                assertTrue(fragment(i).getView().isShown());
            }
        }
        // Exactly 4, so revisiting a tab never adds a second fragment of its type.
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(f -> TYPES.contains(f.getClass())).count());
    }

    @Test
    public void backAsksTwiceWithin1500msUnlessExpandedSheetCollapses() {
        // The first back only shows the toast; the second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        tab(1);
        HomeFragment home = (HomeFragment) fragment(1);
        // The arrow expands the home sheet, and the next back only collapses it, so the toast
        // count stays at the 1 shown earlier.
        main.findViewById(R.id.ivBottomArrow).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheet.getState());
        main.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, home.bottomSheet.getState());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** A recreated activity takes up its restored tabs: none is added twice, only the first shows. */
    @Test
    public void recreationReusesRestoredTabs() {
        tab(1);
        // The old instance is destroyed by recreate, so main is rebound to the new one.
        main = controller.recreate().get();
        idle();
        // Only tabs 0 and 1 were ever added, and both come back once each.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream().filter(f -> TYPES.contains(f.getClass())).count());
        assertFalse(fragment(0).isHidden());
        assertTrue(fragment(1).isHidden());
    }

    private void tab(int i) {
        // idle lets the fragment work posted by the click finish before the test reads fragments.
        main.findViewById(NAV[i]).performClick();
        idle();
    }

    private Fragment fragment(int i) {
        // Null for a tab that has not been added yet.
        return main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
    }
}
