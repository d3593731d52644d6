// Stand-in for AgentWeb 4.x: AbsAgentWebSettings under its obfuscated name.
// g = bindAgentWebSupport, c = toSetting, d = getWebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class a {
    private WebSettings settings;

    protected abstract void g(AgentWeb agentWeb);

    /** toSetting: the defaults AgentWeb gives every WebView. */
    public a c(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return this;
    }

    public WebSettings d() {
        return settings;
    }
}
