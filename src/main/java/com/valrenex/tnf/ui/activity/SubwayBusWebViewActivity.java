/*
 * Hosts an AgentWeb web view in one of two modes chosen by the "type" extra. In mode 1 it loads a
 * bus web page for a city picked from a city list; in mode 2 it loads the local subway.html asset,
 * which reads a city code, a position and a flag through the WebJsBridge object named "Android".
 * The activity asks CityDataLoader for city data and receives CityBean and CityCodeBean objects on
 * the main thread through EventBus subscribers, which store them for the change-city menu; a
 * CityBean also picks a city and loads the bus page. The web view is built by whichever of
 * loadBusPage or loadSubwayMap runs first and is reused after that. Each page start also begins a
 * handler loop that injects JavaScript every 50 ms to hide page elements.
 */
package com.valrenex.tnf.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.valrenex.tnf.MyApplication;
import com.valrenex.tnf.bean.CityBean;
import com.valrenex.tnf.bean.CityCodeBean;
import com.valrenex.tnf.bean.PoiBean;
import com.valrenex.tnf.data.CityDataLoader;
import com.valrenex.tnf.databinding.ActivityWebBinding;
import com.valrenex.tnf.utils.LocationUtil;
import com.valrenex.tnf.view.dialog.AdapterCallbacks;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.mubite.wxditu.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubwayBusWebViewActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Stays 1 (bus mode) when the starting intent has no "type" extra.
     */
    private int type = 1; //1--公交查询，2--地铁路线
    /**
     * Each message hides the page elements and then posts itself again 50 ms later. Once
     * onPageStarted starts it, the loop runs until onDestroy removes the messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideWebElements();
            handler.sendEmptyMessageDelayed(1, 50);
        }
    };
    private AgentWeb agentWeb;
    private CityCodeBean cityAdCodeList;
    private CityBean cityList;
    private CityBean.DataBean.AllRealtimeCityBean selectedRealtimeCity;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_subway, menu);

        // Refresh-location is hidden in subway mode because its handler only reloads the bus page.
        if (type == 2) {
            menu.findItem(R.id.action_refresh_location).setVisible(false);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
        }
        if (agentWeb != null) {
            agentWeb.destroy();
            agentWeb = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the web view's history and finishes the activity only when
            // there is nothing to go back to.
            if (agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
                agentWeb.back();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            finish();
            return true;
        } else if (R.id.action_change_city == id) {
            if (type == 2) {
                // If the ad-code list has not arrived yet, it is requested again and a toast is
                // shown instead of the picker; the user has to reopen the menu once the data
                // arrives.
                if (cityAdCodeList != null) {
                    AdapterCallbacks dlg = new AdapterCallbacks(this, cityAdCodeList.getCitylist(), null);
                    dlg.setOnItemSelectedListener(this::onAdCodeCitySelected);
                    dlg.show();
                } else {
                    CityDataLoader.requestCityAdCodeList();
                    Toast.makeText(this, "获取数据失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (cityList != null && cityList.getData() != null) {
                    AdapterCallbacks dlg = new AdapterCallbacks(this, null, cityList.getData().getAllRealtimeCity());
                    // The picker reports an index into getAllRealtimeCity, the same list
                    // onRealtimeCitySelected reads.
                    dlg.setOnItemSelectedListener(this::onRealtimeCitySelected);
                    dlg.show();
                } else {
                    CityDataLoader.requestCityList();
                    Toast.makeText(this, "获取数据失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (R.id.action_refresh_location == id) {
            // Rebuilds the bus URL with the current POI coordinates; it does nothing if no city is
            // selected yet.
            loadBusPage();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the banner ad again on every resume.
        adControl.showAd(binding.adContainer, this);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // The mode has to be read before the registration and the data request below, because
            // both depend on it.
            type = getIntent().getIntExtra("type", 1);
        }

        EventBus.getDefault().register(this);
        //初始化加载视图
        binding.errorLayout.setOnClickListener(this::onFloatingButtonClick);
        if (type == 2) {
            // Only the list for the current mode is requested; the reply arrives through
            // getCityAdCodeList or getCityList.
            CityDataLoader.requestCityAdCodeList();
        } else {
            CityDataLoader.requestCityList();
        }
        PoiBean poiBean = MyApplication.getPoiBean();
        if (type == 2) {
            // convertCoordinate returns latitude at index 0 and longitude at index 1, because the
            // position is built as "gcj02[1],gcj02[0]" (longitude first), the same order used
            // in onAdCodeCitySelected.
            double[] gcj02 = LocationUtil.convertCoordinate(poiBean.getLatitude(), poiBean.getLongitude());
            loadSubwayMap(poiBean.getCity(), poiBean.getAdcode(), gcj02[1] + "," + gcj02[0], true);
        } else {
            // A placeholder title, replaced by loadBusPage once a city is selected.
            setTitle("深圳公交");
        }

    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any progress below 100 shows and advances the bar; 100 hides it. onPageFinished also
            // hides it.
            if (100 != newProgress) {
                if (View.GONE == binding.progressBar.getVisibility()) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                binding.progressBar.setProgress(newProgress);
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only the subway page takes its title from the web page. The bus page keeps the city
            // title set in loadBusPage.
            if (type == 2) {
                setTitle(title);
            }
        }
    };
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.progressBar.setVisibility(View.VISIBLE);
            if (handler != null) {
                // Starts the element-hiding loop on every page start, since the page can render
                // those elements at any point while it loads.
                handler.sendEmptyMessageDelayed(1, 50);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
            super.onReceivedSslError(view, handler, error);
            // An SSL error cancels the load, so that page is not shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Below API 21 the URL stays null, so false is returned and the WebView loads the
            // request itself.
            String url = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            }
            if (url == null) return false;
            //处理特殊连接
            if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("baidumap")) {
                return false;
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // Web links are loaded into the same view rather than handed to another app.
                view.loadUrl(url);
            } else if (url.startsWith("file") && !url.startsWith("http://m.amap.com/index/index/")) {
                view.loadUrl(url);
            }
            // Any other scheme falls through to here and is consumed without loading.
            return true;
        }
    };

    /**
     * Each pair first defines a JavaScript function and then calls it; the function hides every
     * element with the given class names. agentWeb is non-null here, because the loop only starts
     * from its own onPageStarted.
     */
    private void hideWebElements() {
        agentWeb.getUrlLoader().loadUrl("javascript:function hideChangeCity() {var btnRight = document" +
                ".getElementsByClassName('switch-city fg-white');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideChangeCity()");

        agentWeb.getUrlLoader().loadUrl("javascript:function hideCheLaiLe() {var btnRight = document" +
                ".getElementsByClassName('ico-chelaile-container ng-scope');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideCheLaiLe()");
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    private void onFloatingButtonClick(View v) {
        // Clicking the error layout re-requests the list for the current mode; a CityBean reply
        // hides the layout again through getCityList.
        if (type == 2) {
            CityDataLoader.requestCityAdCodeList();
        } else {
            CityDataLoader.requestCityList();
        }
    }

    private void onAdCodeCitySelected(int idx) {
        // Here center is true only when the POI city name contains the picked city name, so a POI
        // city of "深圳市" and a pick of "深圳" give true. The position is the POI's raw
        // longitude,latitude, without the convertCoordinate step that initView applies.
        CityCodeBean.CitylistBean citylistBean = cityAdCodeList.getCitylist().get(idx);
        if (citylistBean != null) {
            if (MyApplication.getPoiBean() != null && !TextUtils.isEmpty(MyApplication.getPoiBean().getCity())
                    && MyApplication.getPoiBean().getCity().contains(citylistBean.getCityname())) {
                loadSubwayMap(citylistBean.getCityname(), citylistBean.getAdcode(), MyApplication.getPoiBean().getLongitude() + "," + MyApplication.getPoiBean().getLatitude(), true);
            } else {
                loadSubwayMap(citylistBean.getCityname(), citylistBean.getAdcode(), MyApplication.getPoiBean().getLongitude() + "," + MyApplication.getPoiBean().getLatitude(), false);
            }
        }
    }

    private void onRealtimeCitySelected(int idx) {
        selectedRealtimeCity = cityList.getData().getAllRealtimeCity().get(idx);
        loadBusPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityAdCodeList(CityCodeBean cityBean) {
        // Only stores the list for the menu picker; the subway page was already loaded in
        // initView.
        cityAdCodeList = cityBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityList(CityBean cityBean) {
        // Stored even when null; the menu then re-requests the data instead of showing the picker.
        cityList = cityBean;
        boolean find = false;
        if (cityBean != null && cityBean.getData() != null) {
            //添加其他城市
            List<CityBean.DataBean.AllRealtimeCityBean> realtimeCity = cityBean.getData().getAllRealtimeCity();
            if (realtimeCity != null) {
                find = true;
                // Three cities are inserted after the first entry, or from the start of an empty
                // list. The list is changed in place on the event object.
                int at = Math.min(1, realtimeCity.size());
                realtimeCity.add(at, new CityBean.DataBean.AllRealtimeCityBean().setCityName("广州").setCityId("040").setCityVersion(0));
                realtimeCity.add(at + 1, new CityBean.DataBean.AllRealtimeCityBean().setCityName("深圳").setCityId("014").setCityVersion(0));
                realtimeCity.add(at + 2, new CityBean.DataBean.AllRealtimeCityBean().setCityName("天津").setCityId("006").setCityVersion(0));

                // Selects the first entry whose name is contained in the POI city name, and the
                // inserted cities count too. A POI city of "天津市" matches the inserted "天津" unless
                // an earlier entry matches first. If nothing matches, the previous selection stays
                // (null at first), and loadBusPage then does nothing.
                for (CityBean.DataBean.AllRealtimeCityBean realtimeCityBean : realtimeCity) {
                    if (MyApplication.getPoiBean() != null && !TextUtils.isEmpty(MyApplication.getPoiBean().getCity())) {
                        if (MyApplication.getPoiBean().getCity().contains(realtimeCityBean.getCityName())) {
                            selectedRealtimeCity = realtimeCityBean;
                            break;
                        }
                    }
                }
            }
        }
        // find is true whenever the city list exists, even if no city matched, so the error layout
        // is hidden even when no page is loaded.
        if (find) {
            binding.errorLayout.setVisibility(View.GONE);
            loadBusPage();
        } else {
            binding.errorLayout.setVisibility(View.VISIBLE);
            Toast.makeText(SubwayBusWebViewActivity.this, "获取数据失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadBusPage() {
        if (selectedRealtimeCity != null) {
            // Fills the city name, id and version of the selected city and the POI latitude and
            // longitude into the bus page URL.
            String webUrl = String.format("http://web.chelaile.net.cn/ch5/index.html?utm_source=webapp_huawei_map&src=webapp_huawei_map&utm_medium=menu&hideFooter=1&gpstype=gcj&cityName=%s&cityId=%s&supportSubway=1&cityVersion=%s&lat=%s&lng=%s", selectedRealtimeCity.getCityName(), selectedRealtimeCity.getCityId(), selectedRealtimeCity.getCityVersion(), MyApplication.getPoiBean().getLatitude(), MyApplication.getPoiBean().getLongitude());
            // The first call builds the web view with this activity's clients; later calls reuse
            // it and only load the new URL.
            if (agentWeb == null) {
                // 初始化WebView
                AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                        .setAgentWebParent(binding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(-1, 3);
                builder.setMainFrameErrorView(R.layout.agentweb_error_page, View.NO_ID);
                builder.setWebViewClient(webViewClient);
                builder.setWebChromeClient(webChromeClient);
                agentWeb = builder.createAgentWeb().ready().go(webUrl);
            } else {
                agentWeb.getUrlLoader().loadUrl(webUrl);
            }
            binding.errorLayout.setVisibility(View.GONE);
            // Sets the bus title after loading, so onReceivedTitle, which only acts in subway
            // mode, does not change it.
            setTitle(selectedRealtimeCity.getCityName() + "公交");
        }
    }

    private void loadSubwayMap(String title, String citycode, String center, boolean firstLoad) {
        // Both branches register a new bridge under "Android" before loading subway.html, so the
        // reloaded page reads the new code, position and flag.
        if (agentWeb == null) {
            // 初始化WebView
            AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                    .setAgentWebParent(binding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator(-1, 3);
            builder.setMainFrameErrorView(R.layout.agentweb_error_page, View.NO_ID);
            builder.setWebViewClient(webViewClient);
            builder.setWebChromeClient(webChromeClient);
            builder.addJavascriptInterface("Android", new WebJsBridge(this, citycode, center, firstLoad));
            agentWeb = builder.createAgentWeb().ready().go("file:///android_asset/subway.html");

        } else {
            agentWeb.getJsInterfaceHolder().addJavaObject("Android", new WebJsBridge(this, citycode, center, firstLoad));
            agentWeb.getUrlLoader().loadUrl("file:///android_asset/subway.html");
        }
        // An empty city name leaves only the bare "地铁路线" title.
        if (!TextUtils.isEmpty(title)) {
            title = title + "地铁路线";
        } else {
            title = "地铁路线";
        }
        setTitle(title);
    }

    /**
     * Pass type 1 for the bus page or 2 for the subway map; other values behave as bus mode
     * everywhere except where a check is for exactly 2.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SubwayBusWebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The values are fixed at construction, and a new bridge is made for each subway load; the
     * page reads them through the JavaScript methods.
     */
    public class WebJsBridge {
        private String cityCode;
        private String position;
        /**
         * Holds the firstLoad argument given to loadSubwayMap.
         */
        private boolean center;

        public WebJsBridge(Context context, String code, String position, boolean center) {
            this.cityCode = code;
            this.position = position;
            this.center = center;
        }

        @JavascriptInterface
        public int getCode() {
            // An empty or null city code falls back to 1100; a non-numeric code makes
            // Integer.valueOf throw NumberFormatException.
            int code = 1100;
            if (!TextUtils.isEmpty(cityCode)) {
                code = Integer.valueOf(cityCode);
            }
            return code;
        }

        @JavascriptInterface
        public String getPosition() {
            return position;
        }

        @JavascriptInterface
        public boolean isCenter() {
            return center;
        }
    }
}
