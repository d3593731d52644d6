package com.valrenex.tnf.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.PagedList;
import com.valrenex.net.net.common.dto.OpenTypeEnum;
import com.valrenex.net.net.common.dto.SearchScenicSpotDto;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.net.net.util.SharePreferenceUtils;
import com.valrenex.tnf.api.SearchRequester;
import com.valrenex.tnf.bean.Constant;
import com.valrenex.tnf.databinding.FragmentWorldBinding;
import com.valrenex.tnf.event.StreetMessageEvent;
import com.valrenex.tnf.ui.activity.ScenicTabActivity;
import com.valrenex.tnf.ui.activity.SearchAddressActivity;
import com.valrenex.tnf.ui.adapter.RecommendListAdapter;
import com.valrenex.tnf.utils.StringUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.mubite.wxditu.R;
import com.yingyongduoduo.ad.util.UrlHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorldFragment extends BaseFragment<FragmentWorldBinding> implements View.OnClickListener {

    private RecommendListAdapter streetAdapter;
    private RecommendListAdapter internationalAdapter;
    private String currentUrl; // 当前加载的URL
    private AgentWeb agentWeb;
    private ScenicSpotVO currentScenicSpot; // 当前选中的景点
    private WeakHandler handler;
    private boolean pendingScriptRefresh = false;


    private RecommendListAdapter.RecommendClickListener streetItemListener = new RecommendListAdapter.RecommendClickListener() {
        @Override
        public void onScenicSpotClick(ScenicSpotVO scenicSpotVO, int position) {
            // VIP spots are blocked only when payment is required and the MAP_VR feature is
            // unavailable. Otherwise the selection moves to this list and the other list's
            // selection is cleared, so only one item is highlighted across both lists.
            if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                showVipDialog();
            } else {
                internationalAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
                internationalAdapter.notifyDataSetChanged();
                streetAdapter.setSelectedPosition(position);
                streetAdapter.notifyDataSetChanged();
                openScenicSpot(scenicSpotVO);
            }
        }
    }
            ;


    private RecommendListAdapter.RecommendClickListener internationalItemListener = new RecommendListAdapter.RecommendClickListener() {
        @Override
        public void onScenicSpotClick(ScenicSpotVO scenicSpotVO, int position) {
            // Same gate as for the street list. This clears the street selection so the highlight
            // stays unique.
            if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                showVipDialog();
            } else {
                streetAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
                streetAdapter.notifyDataSetChanged();
                internationalAdapter.setSelectedPosition(position);
                internationalAdapter.notifyDataSetChanged();
                openScenicSpot(scenicSpotVO);
            }
        }
    };




    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_world;
    }

    @Override
    public void initView() {
        super.initView();
        handler = new WeakHandler(this);
        binding.tvVrMore.setOnClickListener(this);
        binding.tvGuowaiMore.setOnClickListener(this);
        binding.searchCard.setOnClickListener(this);
        initRecyclerViews();
        loadStreetList();
        loadInternationalList();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initRecyclerViews() {
        // 街景列表
        streetAdapter = new RecommendListAdapter(getActivity());
        streetAdapter.setOnItemClickListener(streetItemListener);
        // 国际街景列表
        internationalAdapter = new RecommendListAdapter(getActivity());
        internationalAdapter.setOnItemClickListener(internationalItemListener);
        // -1 means no item is selected. The international list starts unselected because the first
        // street spot opens by default.
        internationalAdapter.setSelectedPosition(RecyclerView.NO_POSITION);

        LinearLayoutManager streetLayoutManager = new LinearLayoutManager(context);
        streetLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvVr.setAdapter(streetAdapter);
        binding.rvVr.setLayoutManager(streetLayoutManager);

        LinearLayoutManager internationalLayoutManager = new LinearLayoutManager(context);
        internationalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvGuowai.setAdapter(internationalAdapter);
        binding.rvGuowai.setLayoutManager(internationalLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchCard:
                SearchAddressActivity.start(context);
                break;
            // Both "more" links open the same tab screen.
            case R.id.tv_guowai_more:
            case R.id.tv_vr_more:
                startActivity(new Intent(requireActivity(), ScenicTabActivity.class));
                break;
            default:

        }
    }

    /**
     * Street list result. On a non-empty list, the first spot is opened automatically, but it is
     * not marked selected in the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.WorldVrListMessageEvent event) {
        hideLoading();
        // hideLoading runs once per result event. Each of the two list loads calls showLoading.
        if (event != null) {
            PagedList<ScenicSpotVO> response = event.response.getData();
            if (response != null && response.getContent() != null) {
                List<ScenicSpotVO> list = response.getContent();
                streetAdapter.setScenicSpots(list);
                // 默认选中第一个
                if (list != null && !list.isEmpty()) {
                    ScenicSpotVO start = list.get(0);
                    openScenicSpot(start);
                }
            }
        }
    }

    /**
     * International list result. It only fills the adapter and opens nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.WorldGoogleListMessageEvent event) {
        hideLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> response = event.response.getData();
            if (response != null && response.getContent() != null) {
                List<ScenicSpotVO> list = response.getContent();
                internationalAdapter.setScenicSpots(list);
            }
        }

    }

    /**
     * Requests spots tagged 720yun. The result arrives as a WorldVrListMessageEvent and is handled
     * on the main thread.
     */
    private void loadStreetList() {
        showLoading();
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setTag("720yun");
        SearchRequester.searchScenicSpots(searchScenicSpotDto, new StreetMessageEvent.WorldVrListMessageEvent());
    }


    /**
     * Requests international spots tagged google. The result arrives as a
     * WorldGoogleListMessageEvent.
     */
    private void loadInternationalList() {
        showLoading();
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setTag("google");
        searchScenicSpotDto.setInternational(true);
        SearchRequester.searchScenicSpots(searchScenicSpotDto, new StreetMessageEvent.WorldGoogleListMessageEvent());
    }


    /**
     * Opens a spot in the shared web view. The first call builds AgentWeb and loads currentUrl.
     * Later calls only load the new URL into the same instance. currentScenicSpot is set even for
     * null, so applyPageTweaks then does nothing.
     */
    protected void openScenicSpot(ScenicSpotVO scenicSpotVO) {
        currentScenicSpot = scenicSpotVO;
        if (scenicSpotVO != null) {
            // The Baidu tip is shown only when the tags equal "baidu", ignoring case. This is
            // independent of getOpenType.
            boolean hideBaiduTip = true;
            if ("baidu".equalsIgnoreCase(scenicSpotVO.getTags())) {
                hideBaiduTip = false;
            }
            // Only GOOGLE spots build their URL from latitude, longitude and pano id. Every other
            // open type uses getUrl as is.
            if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                currentUrl = Constant.getGoogleStreetUrl(scenicSpotVO.getLatitude(), scenicSpotVO.getLongitude(), scenicSpotVO.getPanoId());
            } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.BAIDU) {
                currentUrl = scenicSpotVO.getUrl();
            } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.URL) {
                currentUrl = scenicSpotVO.getUrl();
            } else {
                currentUrl = scenicSpotVO.getUrl();
            }
            binding.tvBaiduTip.setVisibility(hideBaiduTip ? View.GONE : View.VISIBLE);
            // An empty title leaves the previous spot's title on screen.
            if (!TextUtils.isEmpty(scenicSpotVO.getTitle())) {
                // Titles beginning with this prefix are shown in a shortened form.
                if (scenicSpotVO.getTitle().startsWith("乌鲁木齐雅玛里克")) {
                    binding.tvTitle.setText("雅玛里克");
                } else {
                    binding.tvTitle.setText(scenicSpotVO.getTitle());
                }
            }
        }
        // 如果 agentWeb 还没有初始化，就初始化
        if (agentWeb == null) {
            AgentWeb.CommonBuilder builder = AgentWeb.with(this).setAgentWebParent(binding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator();
            builder.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Starts the 50 ms tweak loop when any page begins loading. The guard avoids a
                    // second chain if the loop is already running.
                    if (!handler.hasMessages(1)) {
                        handler.sendEmptyMessageDelayed(1, 50);
                    }
                }

                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    Log.i("shouldInterceptRequest", url);
                    if (url.startsWith("http://localhost") || url.startsWith("file:///android_asset")) {
                        return super.shouldInterceptRequest(view, request);
                    }
                    if (!url.contains("en90.com")) {
                        if (!UrlHelper.needsProxy(url)) {
                            return super.shouldInterceptRequest(view, request);
                        }
                    }
                    try {
                        URL urlSrc = new URL(url);
                        HttpURLConnection urlConnection = (HttpURLConnection) urlSrc.openConnection();
                        urlConnection.setConnectTimeout(5000);
                        urlConnection.setRequestMethod("GET");
                        // Only a 200 response is passed back. Any other status, and any exception
                        // below, falls through to return null, which lets WebView load the URL
                        // itself.
                        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = urlConnection.getInputStream();
                            String mimeType = urlConnection.getHeaderField("Content-Type");
                            // The lookup is tried with both header spellings. If neither gives a
                            // type, it is sniffed from the stream's first bytes, which may still
                            // yield null.
                            if (StringUtils.isEmpty(mimeType)) {
                                mimeType = urlConnection.getHeaderField("content-type");
                            }
                            if (StringUtils.isEmpty(mimeType)) {
                                mimeType = URLConnection.guessContentTypeFromStream(inputStream);
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("Access-Control-Allow-Origin", "*");
                            map.put("Access-Control-Allow-Headers", "X-Requested-With");
                            map.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                            map.put("Access-Control-Allow-Credentials", "true");
                            // The charset is always reported as UTF-8 and the reason phrase as
                            // "ok", whatever the server sent.
                            return new WebResourceResponse(mimeType, "UTF-8", HttpURLConnection.HTTP_OK, "ok", map, inputStream);
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    if (isExternalMapUrl(url)) {
                        return true; // 拦截地图跳转
                    }
                    if (url.startsWith("baidumap://map?src=webapp.default.all.callnaopen_UCBrowser")) {
                        agentWeb.getUrlLoader().stopLoading();
                        return true;
                    } else if (!TextUtils.isEmpty(url) && url.startsWith("baidumap")) {
                        boolean isFirst = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                        if (isFirst) {
                            agentWeb.getUrlLoader().loadUrl(currentUrl);
                            SharePreferenceUtils.put("isFirstLoad", false);
                        }
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                }
            });
            // The WebSettings applied below enable JavaScript and DOM storage. The injected
            // javascript: scripts depend on JavaScript being on. LOAD_NO_CACHE makes every spot
            // load fresh.
            builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
            builder.setAgentWebWebSettings(new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                    super.toSetting(agentWeb.getWebCreator().getWebView());
                    WebSettings settings = getWebSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setDomStorageEnabled(true);
                    settings.setLoadsImagesAutomatically(true);
                    settings.setBlockNetworkImage(false);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    settings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                }
            });
            agentWeb = builder.createAgentWeb().ready().go(currentUrl);
        } else {
            agentWeb.getUrlLoader().loadUrl(currentUrl);
        }
    }

    /**
     * A null URL counts as external, so it is blocked. Matching is by substring anywhere in the
     * URL, not by prefix.
     */
    private boolean isExternalMapUrl(String url) {
        if (url == null) {
            return true;
        }
        List<String> list = new ArrayList<>();
        list.add("https://map.baidu.com/zt/client/index");
        list.add("http://map.baidu.com/zt/client/index");
        list.add("https://itunes.apple.com/cn/app/");
        list.add("http://itunes.apple.com/cn/app/");
        list.add("https://scenes.map.baidu.com/static/h5-project/map-unauth");
        list.add("https://clientmap.baidu.com/map/");
        list.add("http://clientmap.baidu.com/map/");
        list.add("itms-appss://apps.apple.com/cn/app/");
        for (String s : list) {
            if (url.contains(s)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Each script defines a function and then calls it through a second loadUrl. The click fires
     * only when the button's background position matches the given sprite offset, so a button
     * already in the other state is left alone.
     */
    private void clickMusicButton() {
        if (agentWeb != null) {
            // 切换音乐按钮
            agentWeb.getUrlLoader().loadUrl("javascript:function triggerMusic() {var btnRight = document.getElementsByClassName('icon_icon_2qVimu');if(btnRight[1].style.backgroundPosition.toString() ==  \"-130px -590px\") {btnRight[1].click()}}");
            agentWeb.getUrlLoader().loadUrl("javascript:triggerMusic()");
        }
    }

    private void clickMusicButtons() {
        if (agentWeb != null) {
            // 切换音乐按钮
            agentWeb.getUrlLoader().loadUrl("javascript:function triggerMusic() {var btnRight = document.getElementsByClassName('icon_icon_2qVimu');if(btnRight[1].style.backgroundPosition.toString() == \"-130px -660px\") {btnRight[1].click()}}");
            agentWeb.getUrlLoader().loadUrl("javascript:triggerMusic()");
            // The function is redefined before the second call, so only the latest definition
            // runs. These two pairs must stay in this order.
            agentWeb.getUrlLoader().loadUrl("javascript:function triggerMusic() {var btnRight = document.getElementsByClassName('icon_icon_2qVimu');if(btnRight[2].style.backgroundPosition.toString() == \"-195px -660px\") {btnRight[2].click()}}");
            agentWeb.getUrlLoader().loadUrl("javascript:triggerMusic()");
        }
    }

    /**
     * Runs on every what=1 message. For Google and 720yun spots it re-injects the hiding scripts
     * and schedules itself again 50 ms later. The loop keeps going until the handler's messages
     * are removed in onDestroyView, so elements the page re-renders stay hidden. Spots of other
     * types run no scripts and end the loop.
     */
    private void applyPageTweaks() {
        if (currentScenicSpot != null) {
            if (currentScenicSpot.getOpenType() == OpenTypeEnum.GOOGLE) {
                hideGoogleControls();
                // The hasMessages guard keeps at most one pending what=1 message. Without it,
                // onPageStarted and this loop would each add a chain, and the scripts would run
                // more and more often.
                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessageDelayed(1, 50);

                }
            } else if ("720yun".equalsIgnoreCase(currentScenicSpot.getTags())) {
                hideAllOverlays();
                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessageDelayed(1, 50);
                }
            }
        }

    }

    private void hideGoogleControls() {
        // 隐藏全屏按钮和google版权信息
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-control-active gm-fullscreen-control');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleBottom()");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleBottom()");
        // 隐藏左上角地址栏
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleTop()");

        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideQQSearch()");

    }

    private void hideTitleLogo() {
        //hide_720_logo
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideLogo()");

    }

    /**
     * Hides entries 1 to 3 of the button list and keeps entry 0. The script throws in the page if
     * fewer than four buttons exist.
     */
    private void hideLbButtons() {
        // 隐藏自带的几个按钮
        agentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');btnRight[1].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
        agentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');btnRight[2].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
        agentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');btnRight[3].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    private void hideAdBanner() {
        //隐藏自带的广告栏
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideAd()");
    }

    private void hideBottomTheme() {
        //隐藏底部组件
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideBottom()");
    }

    private void hideAuthorBar() {
        // 隐藏作者链接
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideTop()");
    }

    private void hideAllOverlays() {
        hideLbButtons();
        hideAdBanner();
        hideBottomTheme();
        hideTitleLogo();
        hideAuthorBar();
        // Re-runs the music-button script on every 50 ms tick while the flag is set. The flag is
        // cleared in onResume or when the fragment is shown.
        if (pendingScriptRefresh) {
            clickMusicButtons();
        }
    }


    /**
     * Hiding the fragment marks the page as needing its scripts re-run. Showing it again clears
     * the flag without re-running them. Only onResume performs the re-run.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        pendingScriptRefresh = hidden;
    }

    /**
     * After a stop, or while hidden, the music-button scripts are re-run once on resume, and then
     * the flag is reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        statusBarHelper.onResume(null, requireActivity());
        if (pendingScriptRefresh) {
            clickMusicButton();
            clickMusicButtons();
        }
        pendingScriptRefresh = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        pendingScriptRefresh = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 释放 Handler 避免泄漏

        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
        }
        if (agentWeb != null) {

            agentWeb.destroy();
            agentWeb = null;
        }
        super.onDestroy();

    }

    /**
     * Handler that re-applies page tweaks while the fragment is alive. It holds the fragment
     * through a WeakReference, so a pending delayed message cannot keep a destroyed fragment
     * reachable. Once the reference is cleared, messages are dropped silently.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<WorldFragment> fragmentRef;

        public WeakHandler(WorldFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The fragment may be collected between posting and delivery. Re-check it here rather
            // than trusting the constructor argument.
            if (fragmentRef.get() == null) {
                return;
            }
            fragmentRef.get().applyPageTweaks();
        }
    }
}
