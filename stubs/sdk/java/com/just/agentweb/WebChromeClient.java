// Stand-in for AgentWeb 4.x: com.just.agentweb.WebChromeClient under its obfuscated name.
package com.just.agentweb;

import android.webkit.WebChromeClient;

public class s0 extends WebChromeClient {
}
