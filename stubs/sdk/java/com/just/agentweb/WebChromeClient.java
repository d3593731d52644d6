// Stand-in for AgentWeb 4.x: com.just.agentweb.WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
