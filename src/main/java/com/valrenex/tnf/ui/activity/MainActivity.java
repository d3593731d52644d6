/*
 * Main screen, where a bottom navigation bar switches among four tab fragments that share one
 * container. Each tab is created and added under a tag the first time it is chosen, and after that
 * it is hidden and shown rather than replaced, so it keeps its state. initView looks the tags up
 * first, so tabs restored after a recreation are reused. Back first collapses an expanded bottom
 * sheet in the home tab, and otherwise exits only on a second press within 1.5 seconds.
 */
package com.valrenex.tnf.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valrenex.tnf.callback.Callbacks;
import com.valrenex.tnf.databinding.ActivityMainBinding;
import com.valrenex.tnf.ui.fragment.HomeFragment;
import com.valrenex.tnf.ui.fragment.LiveFragment;
import com.valrenex.tnf.ui.fragment.MeFragment;
import com.valrenex.tnf.ui.fragment.WorldFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mubite.wxditu.R;

public class MainActivity extends BaseActivity<ActivityMainBinding>
        implements View.OnClickListener, Callbacks.OrientationListener {

    private HomeFragment homeFragment;
    private WorldFragment worldFragment;
    private LiveFragment liveFragment;
    private MeFragment meFragment;
    private FragmentManager fragmentManager;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    long lastBackTime;

    /**
     * Returning true marks each long press on a tab as handled, so nothing else acts on it.
     */
    private View.OnLongClickListener longClickListener = v -> true;

    private BottomNavigationView.OnNavigationItemSelectedListener navListener = item -> onNavItemSelected(item);

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        binding.bottomNavigation.setOnNavigationItemSelectedListener(navListener);
        binding.bottomNavigation.findViewById(R.id.navigation_1).setOnLongClickListener(longClickListener);
        binding.bottomNavigation.findViewById(R.id.navigation_2).setOnLongClickListener(longClickListener);
        binding.bottomNavigation.findViewById(R.id.navigation_3).setOnLongClickListener(longClickListener);
        binding.bottomNavigation.findViewById(R.id.navigation_4).setOnLongClickListener(longClickListener);
        fragmentManager = getSupportFragmentManager();
        // Tabs restored after a recreation are taken up again: hidden, not added twice.
        worldFragment = (WorldFragment) fragmentManager.findFragmentByTag("worldFragment");
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
        liveFragment = (LiveFragment) fragmentManager.findFragmentByTag("liveFragment");
        meFragment = (MeFragment) fragmentManager.findFragmentByTag("meFragment");
        // Starts on index 0, which is WorldFragment, not HomeFragment.
        showFragment(0);
    }

    private boolean onNavItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The four menu ids map in order to indexes 0 to 3; any other id returns false, and that
        // item is not selected.
        switch (itemId) {
            case R.id.navigation_1:
                showFragment(0);
                return true;
            case R.id.navigation_2:
                showFragment(1);
                return true;
            case R.id.navigation_3:
                showFragment(2);
                return true;
            case R.id.navigation_4:
                showFragment(3);
                return true;
        }
        return false;
    }

    /**
     * Hides every tab created so far, so that only the one showFragment then adds or shows is
     * visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != worldFragment) {
            transaction.hide(worldFragment);
        }
        if (null != liveFragment) {
            transaction.hide(liveFragment);
        }
        if (null != meFragment) {
            transaction.hide(meFragment);
        }
    }

    /**
     * 0 is world, 1 home, 2 live and 3 me; any other index only hides the tabs. The tags used here
     * must match the lookups in initView, or restored tabs would be added a second time.
     */
    public void showFragment(int i) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        switch (i) {
            case 0: //首页
                if (null == worldFragment) {
                    worldFragment = new WorldFragment();
                    transaction.add(R.id.fragmentContent, worldFragment, "worldFragment");
                } else {
                    transaction.show(worldFragment);
                }
                break;
            case 1:
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                    // This tag is the class's simple name, matching the lookup in initView.
                    transaction.add(R.id.fragmentContent, homeFragment, HomeFragment.class.getSimpleName());
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 2:
                if (null == liveFragment) {
                    liveFragment = new LiveFragment();
                    transaction.add(R.id.fragmentContent, liveFragment, "liveFragment");
                } else {
                    transaction.show(liveFragment);
                }
                break;
            case 3: //我的
                if (null == meFragment) {
                    meFragment = new MeFragment();
                    transaction.add(R.id.fragmentContent, meFragment, "meFragment");
                } else {
                    transaction.show(meFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a switch go through even after the state is saved, though
        // such a switch may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while the home tab's sheet is expanded only collapses it.
        if (null != homeFragment && homeFragment.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            homeFragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        } else if (System.currentTimeMillis() - lastBackTime > 1500) {
            Toast.makeText(this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
            lastBackTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onOrientationChanged(float degrees) {
    }
}
