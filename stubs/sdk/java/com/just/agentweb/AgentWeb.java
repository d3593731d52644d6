// Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWeb): builds a real android.webkit.WebView
// into the given parent with the given clients, settings, JavaScript objects and error page.
// useDefaultIndicator draws no indicator.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    private final FrameLayout frame;
    private final WebView webView;
    private View errorView;

    private AgentWeb(CommonBuilder builder) {
        Context context = builder.context;
        frame = new FrameLayout(context);
        webView = new WebView(context);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.errorLayout != 0) {
            errorView = LayoutInflater.from(context).inflate(builder.errorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            View retry = builder.errorClickId == View.NO_ID ? errorView : errorView.findViewById(builder.errorClickId);
            if (retry != null) {
                retry.setOnClickListener(v -> webView.reload());
            }
            frame.addView(errorView);
        }
        WebViewClient client = builder.client != null ? builder.client : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        webView.setWebChromeClient(builder.chromeClient != null ? builder.chromeClient : new WebChromeClient());
        AbsAgentWebSettings settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                toSetting(agentWeb.webView);
            }
        };
        // A supplied settings object gets toSetting only if its own bindAgentWebSupport calls it,
        // whereas AgentWeb applies toSetting itself while getting ready.
        settings.bindAgentWebSupport(this);
        for (Map.Entry<String, Object> js : builder.javaObjects.entrySet()) {
            webView.addJavascriptInterface(js.getValue(), js.getKey());
        }
        builder.parent.addView(frame, builder.layoutParams);
    }

    void showError(boolean show) {
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        webView.stopLoading();
        if (frame.getParent() != null) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        webView.destroy();
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void stopLoading() {
            webView.stopLoading();
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static class AgentBuilder {
        private final Context context;

        AgentBuilder(Context context) {
            this.context = context;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(context, parent, layoutParams));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            return builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return builder;
        }
    }

    public static class CommonBuilder {
        final Context context;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        int errorLayout;
        int errorClickId = View.NO_ID;
        WebViewClient client;
        WebChromeClient chromeClient;
        AbsAgentWebSettings settings;
        final Map<String, Object> javaObjects = new LinkedHashMap<>();

        CommonBuilder(Context context, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.context = context;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** clickId View.NO_ID makes the whole error view the retry button. */
        public CommonBuilder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            client = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            chromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            javaObjects.put(name, object);
            return this;
        }

        /** Accepted; the stand-in has no unsafe fallbacks to switch off. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(AbsAgentWebSettings webSettings) {
            settings = webSettings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static class PreAgentWeb {
        private final CommonBuilder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(CommonBuilder builder) {
            this.builder = builder;
        }

        public PreAgentWeb ready() {
            if (agentWeb == null) {
                agentWeb = new AgentWeb(builder);
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
