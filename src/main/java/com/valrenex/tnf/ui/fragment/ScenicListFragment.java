/*
 * Shows a two-column grid of scenic spots for one search tag and pages through them from the
 * server. init reads the tag and hometown flag from the arguments, sets up the list and asks for
 * page 0; loadData builds a SearchScenicSpotDto and passes it to SearchRequester with an event
 * type picked from the tag and hometown flag. The answer comes back on the main thread through the
 * matching event-bus subscriber, which drops events meant for another tag, clears loading and
 * hands the page to showResult. The loading flag stops overlapping requests, and pageIndex is
 * shared by refresh, load-more and showResult to decide whether to replace or append.
 */
package com.valrenex.tnf.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.PagedList;
import com.valrenex.net.net.common.dto.SearchScenicSpotDto;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.tnf.api.SearchRequester;
import com.valrenex.tnf.databinding.FragmentScenicListBinding;
import com.valrenex.tnf.event.StreetMessageEvent;
import com.valrenex.tnf.ui.activity.ScenicWebViewActivity;
import com.valrenex.tnf.ui.adapter.PanoramaListAdapter;
import com.mubite.wxditu.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenicListFragment extends BaseFragment<FragmentScenicListBinding> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
    /**
     * Built in initViews and handed the growing scenicList as pages arrive.
     */
    private PanoramaListAdapter adapter;
    /**
     * Zero-based page last asked for; 0 means the next result replaces the list instead of
     * extending it.
     */
    private int pageIndex = 0;
    /**
     * Set when a request goes out and cleared only by the subscriber that matches this fragment's
     * tag.
     */
    private boolean loading;
    private boolean hometown = false;
    private String searchTag;
    /**
     * Every item received so far, in page order; the adapter is given this same list after each
     * page.
     */
    private List<ScenicSpotVO> scenicList = new ArrayList<ScenicSpotVO>();
    /**
     * Stays 0 unless set, so the request carries no country filter.
     */
    private long countryId;

    private void initViews() {
        adapter = new PanoramaListAdapter(getActivity());
        adapter.setOnItemClickListener(this::openScenicDetail);
        binding.recyclerView.setAdapter(adapter);
        if (hometown)
            binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        else
            binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        binding.refreshLayout.setOnRefreshListener(ScenicListFragment.this);
        binding.refreshLayout.setOnLoadMoreListener(ScenicListFragment.this);
        // Load-more runs only when the user pulls the footer, never when the list is just scrolled
        // to its end.
        binding.refreshLayout.setEnableAutoLoadMore(false);
    }

    private void openScenicDetail(ScenicSpotVO vo) {
        // A VIP spot is blocked only when payment is required and the MAP_VR feature is not yet
        // usable; any other spot opens straight in the web view.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }
        ScenicWebViewActivity.start(context, vo);
    }

    private void loadData() {
        // A second call while a request is out is ignored.
        if (loading) return;
        loading = true;
        // The full loading indicator is shown only for the first page; later pages rely on the
        // refresh footer.
        if (pageIndex == 0) showLoading();
        SearchScenicSpotDto searchDto = new SearchScenicSpotDto();
        // Only one of the three tags marks the search as international.
        searchDto.setInternational("google".equals(searchTag));
        searchDto.setUserUpload(hometown);
        searchDto.setKeyword("");
        searchDto.setTag(searchTag);
        searchDto.setPageIndex(pageIndex);
        if(countryId > 0) {
            searchDto.setCountryId(countryId);
        }
        // The event object decides which subscriber below receives the answer, so tag and hometown
        // must pick the same pairing the subscribers check. A tag matching none of the three sends
        // no request.
        if ("baidu".equals(searchTag)) {
            if (hometown)
                SearchRequester.searchScenicSpots(searchDto, new StreetMessageEvent.HometownListMessageEvent());
            else
                SearchRequester.searchScenicSpots(searchDto, new StreetMessageEvent.BaiduListMessageEvent());
        } else if ("720yun".equals(searchTag)) {//VR
            SearchRequester.searchScenicSpots(searchDto, new StreetMessageEvent.VrListMessageEvent());
        } else if ("google".equals(searchTag)) {
            SearchRequester.searchScenicSpots(searchDto, new StreetMessageEvent.PanoramaListMessageEvent());
        }
    }

    /**
     * A null or empty result leaves the list as it was, apart from clearing it on page 0, and it
     * leaves load-more in its last state; a failed load-more gives its page back. The refresh
     * header and footer are finished in every case.
     */
    private void showResult(PagedList<ScenicSpotVO> data) {
        if (data != null) {
            if (data.getContent() != null) {
                List<ScenicSpotVO> list = data.getContent();
                if (pageIndex == 0) {
                    scenicList.clear();
                    // The adapter is emptied at once, so a refresh that returns no items still
                    // leaves a cleared grid.
                    adapter.setScenicSpots(scenicList);
                }

                if (list != null && !list.isEmpty()) {
                    scenicList.addAll(list);
                    // Passes the whole list plus the count of new items at its end.
                    adapter.updateScenicSpots(scenicList,list.size());
                    // Load-more stays on while fewer items are shown than the server total: with a
                    // total of 45 and 40 shown it stays on; once 45 are shown it turns off.
                    binding.refreshLayout.setEnableLoadMore(adapter.getItemCount() < data.getTotalElements());
                }
            }
        } else if (pageIndex > 0) {
            pageIndex--;
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_scenic_list;
    }

    @Override
    public boolean useEventBus() {
        // The subscriber methods below only receive results while this fragment is registered on
        // the event bus; returning true asks for that registration.
        return true;
    }

    @Override
    public void init() {
        super.init();
        // With no arguments searchTag stays null, and loadData then sends no request.
        Bundle args = getArguments();
        if (args != null) {
            args.getBoolean("isInternational", false);
            hometown = args.getBoolean("isHometown", false);
            // The keys read here are the ones written by newInstance; a missing tag falls back to
            // the first branch in loadData.
            searchTag = args.getString("searchTag", "baidu");
        }
        initViews();
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is raised before the request; a failed answer gives it back.
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Returning to page 0 makes showResult clear the list before adding the fresh page.
        pageIndex = 0;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.BaiduListMessageEvent event) {
        // Every instance receives every event of this type, so each subscriber first checks that
        // the event belongs to its own tag and hometown setting.
        if (!("baidu".equals(searchTag) && !hometown)) return;

        hideLoading();
        loading = false;

        showResult(event.response.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.HometownListMessageEvent event) {
        if (!("baidu".equals(searchTag) && hometown)) return;

        hideLoading();
        loading = false;

        showResult(event.response.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.VrListMessageEvent event) {
        if (!("720yun".equals(searchTag))) return;
        hideLoading();
        loading = false;
        showResult(event.response.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.PanoramaListMessageEvent event) {
        if (!("google".equals(searchTag))) return;
        hideLoading();
        loading = false;
        showResult(event.response.getData());
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    public static ScenicListFragment createInstance(boolean isInternational, String searchTag, boolean isHometown) {
        // Same as newInstance.
        return newInstance(isInternational, searchTag, isHometown);
    }

    /**
     * Puts the three values into the argument bundle under the keys init reads back.
     */
    public static ScenicListFragment newInstance(boolean isInternational, String searchTag, boolean isHometown) {
        ScenicListFragment fragment = new ScenicListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInternational", isInternational);
        args.putString("searchTag", searchTag);
        args.putBoolean("isHometown", isHometown);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
