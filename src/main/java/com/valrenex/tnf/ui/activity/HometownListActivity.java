/*
 * Shows a paged list of scenic spots, either the plain list for the tag and country or results for
 * a typed keyword, with pull-to-refresh and pull-up load-more. Requests go out through
 * SearchRequester carrying an event object, and replies come back on the main thread to one of two
 * @Subscribe handlers, one per event type. The page counters are raised before a request and
 * lowered again when a later page brings no data. searchMode decides which request refresh and
 * load-more send. streetList keeps the plain pages, so clearing the search box shows them again
 * without a reload.
 */
package com.valrenex.tnf.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.PagedList;
import com.valrenex.net.net.common.dto.SearchScenicSpotDto;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.net.net.constants.SysConfigEnum;
import com.valrenex.net.net.util.PublicUtil;
import com.valrenex.tnf.api.SearchRequester;
import com.valrenex.tnf.databinding.ActivityHometownListBinding;
import com.valrenex.tnf.event.StreetMessageEvent;
import com.valrenex.tnf.ui.adapter.HometownListAdapter;
import com.mubite.wxditu.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HometownListActivity extends BaseActivity<ActivityHometownListBinding>
        implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
    private HometownListAdapter adapter;
    /**
     * Zero-based page of the plain list: onLoadMore raises it, onRefresh resets it to 0, and
     * getStreetListEvent lowers it when a later page returns no content.
     */
    private int pageIndex = 0;
    private int searchPageIndex = 0;
    private boolean international = false;
    private boolean userUpload = false;
    /**
     * hasMore is true while the last plain page was full (20 or more items); searching is true
     * from sending a search until its reply, and blocks a second search in that time.
     */
    private boolean hasMore = true, searching;
    /**
     * Set by searchScenic and cleared by updateList(false); onRefresh and onLoadMore use it to
     * pick the plain or the search request.
     */
    private boolean searchMode = false;
    /**
     * Sent only when positive, and compared with the configured China id to decide the
     * international flag of the plain list.
     */
    private long countryId;
    /**
     * The "searchTag" extra, sent with every request; "google" turns on international and "720yun"
     * selects the VR title and hint.
     */
    private String tag;

    // Pages of the plain (non-search) list, kept while search results are shown
    private List<ScenicSpotVO> streetList = new ArrayList<>();

    /**
     * searchTag becomes the tag sent with each request, and isHometown switches the list to
     * user-uploaded spots with its own title.
     */
    public static void start(Context context, String searchTag, boolean isHometown) {
        Intent intent = new Intent(context, HometownListActivity.class);
        intent.putExtra("searchTag", searchTag);
        intent.putExtra("isHometown", isHometown);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hometown_list;
    }

    private void initList() {
        adapter = new HometownListAdapter(this);
        adapter.setOnItemClickListener(this::openScenic);
        binding.recyclerView.setAdapter(adapter);
        // With a span count of 1 the grid lays items out in a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Registers this activity as the refresh and load-more listener on the refresh layout.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Load-more then starts only from a pull-up gesture, not on its own at the end of the
        // list.
        binding.refreshLayout.setEnableAutoLoadMore(false);
    }

    private void initSearchBox() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or through the clear button, restores the plain
                // list. Non-empty text does not search until the keyboard action or the search
                // button.
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    updateList(false);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search or done action, or a hardware Enter key; the null
                // check is needed because event can be null for keyboard actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    PublicUtil.closeKeyboard(binding.etSearch, HometownListActivity.this);
                    searchScenic(false);
                    return true;
                }
                return false;
            }
        });
    }

    private void openScenic(ScenicSpotVO vo) {
        // A VIP spot opens only if payment isn't required or the MAP_VR feature is usable;
        // otherwise the VIP dialog is shown.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
        } else
            ScenicWebViewActivity.start(this, vo);
    }

    private void loadStreetList() {
        showLoading();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // International only when the tag is "google" and the country differs from the configured
        // China id; for example, tag "google" with a countryId equal to that id gives false.
        dto.setInternational(countryId != CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) && international);
        dto.setUserUpload(userUpload);
        dto.setKeyword("");
        dto.setTag(tag);
        dto.setPageIndex(pageIndex);
        if (countryId > 0) dto.setCountryId(countryId);
        // getStreetListEvent subscribes to this event type, so it handles this reply.
        SearchRequester.searchScenicSpots(dto, new StreetMessageEvent.StreetViewListMessageEvent());
    }

    private void searchScenic(boolean isloadMore) {
        String keyword = binding.etSearch.getText().toString();
        // While a request is pending, or without a keyword, further calls return early; a load-more
        // gives back the page its caller raised, and a new search leaves the pending page alone.
        if (TextUtils.isEmpty(keyword) || searching) {
            if (isloadMore) searchPageIndex--;
            return;
        }
        // A new search starts again at page 0, while a load-more keeps the page that onLoadMore
        // has just raised.
        if (!isloadMore) searchPageIndex = 0;
        searchMode = true;
        searching = true;
        showLoading();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // Unlike the plain list, the flag here follows the tag alone, with no country check.
        dto.setInternational(international);
        dto.setUserUpload(userUpload);
        dto.setKeyword(keyword);
        dto.setTag(tag);
        dto.setPageIndex(searchPageIndex);
        SearchRequester.searchScenicSpots(dto, new StreetMessageEvent.SearchHometownListMessageEvent());
    }

    private void updateList(boolean isSearch) {
        // Load-more stays on in search mode, and in the plain list only while the last page was
        // full.
        binding.refreshLayout.setEnableLoadMore(isSearch || hasMore);
        // Leaving search: show the plain list again
        if (!isSearch && adapter.getScenicSpots() != streetList) {
            searchMode = false;
            adapter.setScenicSpots(streetList);
            binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.layoutEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvFindHometown.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.btRetry.setOnClickListener(this);
        // The extras are read before loadStreetList runs, because the first request sends tag and
        // userUpload.
        if (getIntent() != null) {
            userUpload = getIntent().getBooleanExtra("isHometown", false);
            tag = getIntent().getStringExtra("searchTag");
            international = "google".equalsIgnoreCase(tag);
        }
        // User uploads take priority for the title, then the "720yun" tag, then world or domestic
        // by the international flag.
        if (userUpload) {
            binding.tvTitle.setText("网友家乡街景列表");
        } else if ("720yun".equals(tag)) {
            binding.tvTitle.setText("VR全景列表");
            binding.etSearch.setHint("请输入VR全景关键字");
        } else {
            binding.tvTitle.setText(international ? "世界景点列表" : "国内景点列表");
            binding.etSearch.setHint(international ? "请输入世界景点关键字" : "请输入国内景点关键字");
        }
        initList();
        initSearchBox();
        // The first request asks for page 0, so its reply replaces streetList.
        loadStreetList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; the reply handler lowers it again if that page
        // comes back without content.
        if (!searchMode) {
            pageIndex++;
            loadStreetList();
        } else {
            searchPageIndex++;
            searchScenic(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!searchMode) {
            pageIndex = 0;
            loadStreetList();
        } else {
            searchPageIndex = 0;
            searchScenic(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent event) {
        dismissLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> streetViews = pagedList.getContent();
                // The first page replaces the kept list and later pages append to it. An empty
                // page re-binds the list and ends load-more.
                if (pageIndex == 0) streetList.clear();
                if (streetViews != null && !streetViews.isEmpty()) {
                    streetList.addAll(streetViews);
                    adapter.setScenicSpots(streetList);
                    // A full page is taken as 20 items: 20 or more keeps load-more on, while 15,
                    // for example, ends it.
                    binding.refreshLayout.setEnableLoadMore(hasMore = streetViews.size() >= 20);
                } else {
                    adapter.setScenicSpots(streetList);
                    binding.refreshLayout.setEnableLoadMore(hasMore = false);
                }
            } else if (pageIndex > 0) {
                // A failed load-more gives its page back.
                pageIndex--;
            }
            // These visibility updates and finish calls run only for a non-null event.
            binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.layoutEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            // Both finish calls run, since the same reply can close either a refresh or a
            // load-more.
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(StreetMessageEvent.SearchHometownListMessageEvent event) {
        dismissLoading();
        // Cleared before the null check, so a later search can still go out if the event is null.
        searching = false;
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> searchList = pagedList.getContent();
                // Page 0 replaces the results and later pages append. Missing content on page 0
                // clears the adapter, which then shows the empty layout; on a later page it keeps
                // the results and gives the page back.
                if (searchPageIndex == 0) {
                    adapter.setScenicSpots(searchList);
                } else {
                    adapter.addScenicSpots(searchList);
                }
                // Uses the same 20-item rule as the plain list but leaves hasMore untouched, so
                // the plain list's load-more state outlasts the search.
                binding.refreshLayout.setEnableLoadMore(searchList.size() >= 20);
            } else if (searchPageIndex > 0)
                searchPageIndex--;
            else
                adapter.setScenicSpots(null);
        }
        // Unlike the plain-list handler, these run even when the event is null.
        binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.layoutEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public boolean useEventBus() {
        // Both @Subscribe handlers above depend on this returning true.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFindHometown:
                SearchAddressActivity.start(this);
                break;
            case R.id.btnSearch:
                PublicUtil.closeKeyboard(binding.etSearch, this);
                searchScenic(false);
                break;
            case R.id.iv_clear:
                // Clearing the text makes afterTextChanged return to the plain list.
                binding.etSearch.setText("");
                break;
            case R.id.btRetry:
                // Retry in the empty state clears the search, which restores the plain list, and
                // reopens the keyboard for a new keyword.
                binding.etSearch.setText("");
                PublicUtil.openKeyboard(binding.etSearch, this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The find-hometown entry and its tip show when payment is required or MAP_VR is usable.
        // They are checked again on each resume, so a change made on another screen shows on
        // return.
        binding.tvFindHometown.setVisibility(CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.VISIBLE : View.GONE);
        binding.hometownTip.setVisibility(CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.VISIBLE : View.GONE);
        StatusBar.fitTitleBar(binding.titleBar, this);
    }

    @Override
    public boolean isSubPage() {
        return true;
    }
}
