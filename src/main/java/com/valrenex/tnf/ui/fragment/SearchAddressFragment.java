/*
 * Lets the user type a place name, search for points of interest page by page and open one in a
 * detail screen. The search button or the keyboard search action calls doSearch, which sends a
 * request through DomesticSearchRequester; the answer arrives as a SearchDomesticListMessageEvent
 * on the main thread in processPoiListData, which fills or extends the adapter and swaps the
 * default layout for the result layout. page and searching are shared by these steps: page is
 * raised before a load-more and given back when that request is skipped, fails or comes back
 * empty, and searching blocks a second request until an answer arrives. The fragment registers
 * itself on the event bus in init and unregisters in onDestroy.
 */
package com.valrenex.tnf.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.valrenex.net.net.util.PublicUtil;
import com.valrenex.tnf.MyApplication;
import com.valrenex.tnf.api.DomesticSearchRequester;
import com.valrenex.tnf.bean.PoiBean;
import com.valrenex.tnf.databinding.FragmentSearchAddressBinding;
import com.valrenex.tnf.event.StreetMessageEvent;
import com.valrenex.tnf.ui.activity.PoiDetailActivity;
import com.valrenex.tnf.ui.adapter.SearchResultListAdapter;
import com.mubite.wxditu.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAddressFragment extends BaseFragment<FragmentSearchAddressBinding> implements View.OnClickListener, SearchResultListAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Zero-based page last asked for.
     */
    private int page = 0;
    /**
     * Used both as the request size and to decide whether another page may exist.
     */
    private int pageSize = 20;
    /**
     * Set by doSearch and cleared only when processPoiListData runs.
     */
    private boolean searching;
    private SearchResultListAdapter adapter;
    /**
     * The only page of the pager in the default layout.
     */
    private HometownScenicFragment hometownFragment;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_address;
    }

    private void bindListeners() {
        binding.ivClear.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only while there is text to clear.
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Emptying the field returns to the default layout, without touching the results
                // already loaded in the adapter.
                if (s.length() == 0) {
                    binding.defaultLayout.setVisibility(View.VISIBLE);
                    binding.resultLayout.setVisibility(View.GONE);
                }
            }
        });

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard search action and an Enter key press run a fresh search with
                // no city; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    PublicUtil.closeKeyboard(binding.etSearch, requireActivity());
                    search(false);

                    return true;
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    PublicUtil.closeKeyboard(binding.etSearch, requireActivity());
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    private void setupPager() {
        hometownFragment = HometownScenicFragment.newInstance();
        // Holds just one page, so the pager here has a single index, 0.
        final List<Fragment> pages = new ArrayList();
        pages.add(hometownFragment);

        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        binding.ivBack.setOnClickListener(this);
        binding.btTab1.setOnClickListener(this);
        binding.btTab2.setOnClickListener(this);

        binding.refreshLayout.setOnLoadMoreListener(SearchAddressFragment.this);
        binding.refreshLayout.setOnRefreshListener(SearchAddressFragment.this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        adapter = new SearchResultListAdapter(SearchAddressFragment.this);
        binding.recyclerView.setAdapter(adapter);

        binding.defaultLayout.setVisibility(View.VISIBLE);
        binding.resultLayout.setVisibility(View.GONE);

        bindListeners();

        setupPager();

        // Starts with the first tab selected and the pager on its page.
        selectTab(0);
    }

    private void selectTab(int index) {
        // Exactly one tab button looks selected for index 0 or 1.
        binding.btTab1.setSelected(index == 0);
        binding.btTab2.setSelected(index == 1);

        binding.viewPager.setCurrentItem(index);
    }

    private void search(boolean loadMore) {
        // Keyboard and refresh searches never add the city.
        doSearch(loadMore, false);
    }

    @Override
    public boolean useCustomStatusBar() {
        return true;
    }

    @Override
    public void init() {
        super.init();

        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same object is registered twice, so the check guards against
            // init running again.
            EventBus.getDefault().register(this);
        }

        initViews();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_clear:
                binding.etSearch.setText("");
                break;
            case R.id.btnSearch:
                String key = binding.etSearch.getText().toString();
                // An empty field does nothing here, and the keyboard is not closed.
                if (TextUtils.isEmpty(key)) return;
                PublicUtil.closeKeyboard(binding.etSearch, binding.etSearch.getContext());
                // The current city from MyApplication.poiBean is sent only when the text equals
                // one of four fixed keywords exactly; any other text searches without a city.
                doSearch(false, "停车场".equals(key) || "加油站".equals(key) || "酒店".equals(key) || "医院".equals(key));

                break;
            case R.id.btTab1:
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.btTab2:
                binding.viewPager.setCurrentItem(1);
                break;
            case R.id.ivBack:
                requireActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * The page is reset before the empty and busy checks, so a rejected refresh still sets the
     * page back to 0; a rejected load-more gives back the page it raised.
     */
    private void doSearch(boolean loadMore, boolean addCity) {
        if (!loadMore) {
            page = 0;
        }

        String key = binding.etSearch.getText().toString();
        // Only one request at a time; the flag is cleared only in processPoiListData.
        if (TextUtils.isEmpty(key.trim()) || searching) {
            if (loadMore) page--;
            return;
        }

        searching = true;
        // Hidden again at the start of processPoiListData, whatever the outcome.
        showLoading();

        // An empty city string is passed when the city is not wanted.
        DomesticSearchRequester.searchPoi(false, key, addCity ? MyApplication.poiBean.getCity() : "", page, pageSize,
                new StreetMessageEvent.SearchDomesticListMessageEvent());
    }

    @Override
    public void onItemClick(PoiBean poiBean) {
        PoiDetailActivity.start(requireActivity(), poiBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processPoiListData(StreetMessageEvent.SearchDomesticListMessageEvent event) {
        hideLoading();
        // Cleared before the outcome is checked, so a failed request still lets the next search go
        // out.
        searching = false;

        if (event.success) {
            List<PoiBean> data = event.response.getData();
            if ((data == null || data.isEmpty()) && page > 0) {
                // A load-more past the last page keeps the shown results and stops loading more.
                page--;
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setEnableLoadMore(false);
            } else if (data == null || data.isEmpty()) {
                adapter.setData(new ArrayList<>());
                binding.refreshLayout.setVisibility(View.GONE);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                Toast.makeText(requireActivity(), "没有搜索到结果", Toast.LENGTH_SHORT).show();
            } else {
                // Page 0 replaces the results and ends the pull-to-refresh; later pages are
                // appended and end the load-more.
                if (page == 0) {
                    adapter.setData(data);
                    binding.refreshLayout.finishRefresh();
                } else {
                    adapter.addData(data);
                    binding.refreshLayout.finishLoadMore();
                }

                binding.refreshLayout.setVisibility(View.VISIBLE);
                // Load-more stays on only after a full page: 20 items keeps it on, 13 turns it
                // off.
                binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize);
            }
        } else {
            // A failed load-more gives its page back; a failed new search drops the old results.
            if (page > 0) page--;
            else adapter.setData(new ArrayList<>());
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();

            Toast.makeText(requireActivity(), "没有搜索到结果", Toast.LENGTH_SHORT).show();
        }

        // Whatever the outcome, the result layout replaces the default layout.
        binding.defaultLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        // The header becomes invisible but keeps its space when there are no results, and the
        // empty view takes their place.
        binding.resultHeader.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        search(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; it is given back if the request is skipped or
        // fails.
        page++;
        search(true);
    }

    @Override
    public void onDetailClick(PoiBean poiBean) {
        PoiDetailActivity.start(requireActivity(), poiBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume because this fragment draws its own status bar area.
        statusBarHelper.setTitleBar(binding.topLayout, requireActivity());
    }
}
