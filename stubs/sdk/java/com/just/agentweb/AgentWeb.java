// Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWeb): builds a real android.webkit.WebView
// into the given parent with the given clients, settings, JavaScript objects and error page.
// Obfuscated names as called: v/w = with(Activity/Fragment), R = setAgentWebParent,
// b(color, dp)/a() = useDefaultIndicator (no indicator is drawn), c_2 = CommonBuilder,
// f = PreAgentWeb, q().a() = getWebCreator().getWebView(), p() = getUrlLoader(),
// c() = back(), e() = destroy(), n().a(name, obj) = getJsInterfaceHolder().addJavaObject.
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

    private AgentWeb(c_2 b) {
        Context context = b.context;
        frame = new FrameLayout(context);
        webView = new WebView(context);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.errorLayout != 0) {
            errorView = LayoutInflater.from(context).inflate(b.errorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            View retry = b.errorClickId == -1 ? errorView : errorView.findViewById(b.errorClickId);
            if (retry != null) {
                retry.setOnClickListener(v -> webView.reload());
            }
            frame.addView(errorView);
        }
        b1 client = b.client != null ? b.client : new b1();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        webView.setWebChromeClient(b.chromeClient != null ? b.chromeClient : new s0());
        a settings = b.settings != null ? b.settings : new a() {
            @Override
            protected void g(AgentWeb agentWeb) {
                c(agentWeb.webView);
            }
        };
        settings.g(this);
        for (Map.Entry<String, Object> js : b.javaObjects.entrySet()) {
            webView.addJavascriptInterface(js.getValue(), js.getKey());
        }
        b.parent.addView(frame, b.layoutParams);
    }

    void showError(boolean show) {
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public static AgentBuilder v(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder w(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator q() {
        return new WebCreator();
    }

    public UrlLoader p() {
        return new UrlLoader();
    }

    public JsInterfaceHolder n() {
        return new JsInterfaceHolder();
    }

    public boolean c() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void e() {
        webView.stopLoading();
        if (frame.getParent() != null) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        webView.destroy();
    }

    public class WebCreator {
        public WebView a() {
            return webView;
        }
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        /** stopLoading */
        public void a() {
            webView.stopLoading();
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder a(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static class AgentBuilder {
        private final Context context;

        AgentBuilder(Context context) {
            this.context = context;
        }

        public IndicatorBuilder R(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new c_2(context, parent, layoutParams));
        }
    }

    public static class IndicatorBuilder {
        private final c_2 builder;

        IndicatorBuilder(c_2 builder) {
            this.builder = builder;
        }

        public c_2 b(int color, int heightDp) {
            return builder;
        }

        public c_2 a() {
            return builder;
        }
    }

    /** CommonBuilder */
    public static class c_2 {
        final Context context;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        int errorLayout;
        int errorClickId = -1;
        b1 client;
        s0 chromeClient;
        a settings;
        final Map<String, Object> javaObjects = new LinkedHashMap<>();

        c_2(Context context, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.context = context;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** setMainFrameErrorView; clickId -1 makes the whole error view the retry button. */
        public c_2 d(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        public c_2 g(b1 webViewClient) {
            client = webViewClient;
            return this;
        }

        public c_2 f(s0 webChromeClient) {
            chromeClient = webChromeClient;
            return this;
        }

        public c_2 a(String name, Object object) {
            javaObjects.put(name, object);
            return this;
        }

        /** setSecurityType: accepted; the stand-in has no unsafe fallbacks to switch off. */
        public c_2 e(SecurityType type) {
            return this;
        }

        public c_2 c(a webSettings) {
            settings = webSettings;
            return this;
        }

        public f b() {
            return new f(this);
        }
    }

    /** PreAgentWeb: b = ready, a = go(url). */
    public static class f {
        private final c_2 builder;
        private AgentWeb agentWeb;

        f(c_2 builder) {
            this.builder = builder;
        }

        public f b() {
            if (agentWeb == null) {
                agentWeb = new AgentWeb(builder);
            }
            return this;
        }

        public AgentWeb a(String url) {
            b();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
