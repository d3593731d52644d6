// Stand-in for AgentWeb 4.x: AbsAgentWebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings {
    private WebSettings settings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    /** The defaults AgentWeb gives every WebView. */
    public AbsAgentWebSettings toSetting(WebView webView) {
        // Only two settings here; AgentWeb's version sets many more.
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return this;
    }

    public WebSettings getWebSettings() {
        return settings;
    }
}
