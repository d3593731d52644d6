/*
 * Builds a tab header over a ViewPager holding three ScenicListFragment instances, one per search
 * tag, in the same order as tab indices 0 to 2. Tab taps and page swipes both go through
 * selectTab, which resets every tab's look, highlights the chosen one, sets the title and
 * subtitle, records currentTag and moves the pager. currentTag is what the search icon passes on
 * when it opens the hometown list screen, and the icon is shown only when CacheUtils.isNeedPay is
 * true.
 */
package com.valrenex.tnf.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrenex.net.net.CacheUtils;
import com.valrenex.tnf.databinding.FragmentScenicTabBinding;
import com.valrenex.tnf.ui.activity.HometownListActivity;
import com.mubite.wxditu.R;

import java.util.ArrayList;
import java.util.List;

public class ScenicTabFragment extends BaseFragment<FragmentScenicTabBinding> implements View.OnClickListener {

    /**
     * Tag of the tab last chosen through selectTab; starts on the first tab's tag.
     */
    private String currentTag = "baidu";
    private ScenicListFragment domesticFragment;
    private ScenicListFragment worldFragment;
    private ScenicListFragment vrFragment;
    /**
     * Index in this list equals the tab index used by selectTab and the pager.
     */
    private List<Fragment> fragments;

    private void setupViewPager() {
        domesticFragment = ScenicListFragment.createInstance(false, "baidu", false);
        worldFragment = ScenicListFragment.createInstance(true, "google", false);
        vrFragment = ScenicListFragment.createInstance(false, "720yun", false);

        // A limit of three keeps all three list fragments alive once created, so moving between
        // tabs doesn't destroy and rebuild their pages.
        binding.viewPager.setOffscreenPageLimit(3);

        fragments = new ArrayList();
        fragments.add(domesticFragment);
        fragments.add(worldFragment);
        fragments.add(vrFragment);

        // Returns the prebuilt fragments; only the page on screen is resumed, the others are held
        // in a started state.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe goes through the same styling as a tap; selectTab's setCurrentItem on
                // the page already shown does not fire this listener again.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupTabs() {
        binding.ivSearch.setOnClickListener(this);
        binding.tvHometown.setOnClickListener(this);
        binding.tvGuonei.setOnClickListener(this);
        binding.tvVR.setOnClickListener(this);
        binding.tvWorld.setOnClickListener(this);

        setupViewPager();

        // Sets the first tab's header text, highlight and currentTag before any user input.
        selectTab(0);
    }

    /**
     * All four tab labels are reset to gray text, no drawable and unselected before one is
     * highlighted. An index outside 0 to 2 leaves every tab unhighlighted and currentTag
     * unchanged.
     */
    private void selectTab(int tabIndex) {
        binding.tvHometown.setTextColor(getResources().getColor(R.color.gray_text_color));
        binding.tvGuonei.setTextColor(getResources().getColor(R.color.gray_text_color));
        binding.tvVR.setTextColor(getResources().getColor(R.color.gray_text_color));
        binding.tvWorld.setTextColor(getResources().getColor(R.color.gray_text_color));

        binding.tvHometown.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                0, 0, 0);
        binding.tvGuonei.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                0, 0, 0);
        binding.tvVR.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                0, 0, 0);
        binding.tvWorld.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                0, 0, 0);

        binding.tvHometown.setSelected(false);
        binding.tvGuonei.setSelected(false);
        binding.tvVR.setSelected(false);
        binding.tvWorld.setSelected(false);

        switch (tabIndex) {
            case 0:
                binding.tvTitle.setText("查找国内街景");
                binding.tvSubtitle.setText("国内著名景点展示");
                currentTag = "baidu";
                binding.tvGuonei.setSelected(true);
                binding.tvGuonei.setTextColor(getResources().getColor(R.color.white));
                // The bottom line drawable marks the chosen tab underneath its text.
                binding.tvGuonei.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        0, 0, R.drawable.bottom_line);

                break;
            case 1:
                binding.tvTitle.setText("查找世界街景");
                binding.tvSubtitle.setText("世界景点选登展示");
                currentTag = "google";
                binding.tvWorld.setSelected(true);
                binding.tvWorld.setTextColor(getResources().getColor(R.color.white));
                binding.tvWorld.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        0, 0, R.drawable.bottom_line);

                break;
            case 2:
                binding.tvTitle.setText("查找VR街景");
                binding.tvSubtitle.setText("VR全景选登展示");
                currentTag = "720yun";
                binding.tvVR.setSelected(true);
                binding.tvVR.setTextColor(getResources().getColor(R.color.white));
                binding.tvVR.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        0, 0, R.drawable.bottom_line);

                break;
        }

        // Done last so a tab tap also moves the pager to the matching list.
        binding.viewPager.setCurrentItem(tabIndex);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivSearch:
                // Opens the hometown list for whichever tab is current, with its third argument
                // false.
                HometownListActivity.start(context, currentTag, false);
                break;
            case R.id.tvGuonei:
                selectTab(0);
                break;
            case R.id.tvWorld:
                selectTab(1);
                break;
            case R.id.tvVR:
                selectTab(2);
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_scenic_tab;
    }


    @Override
    public void init() {
        super.init();
        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so a change in CacheUtils.isNeedPay shows or hides the search
        // icon the next time this screen returns.
        binding.ivSearch.setVisibility(CacheUtils.isNeedPay()?View.VISIBLE:View.GONE);
    }
}
