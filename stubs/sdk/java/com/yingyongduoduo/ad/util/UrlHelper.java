// Stand-in for the yingyongduoduo ad SDK's UrlHelper: no URL is routed through a proxy.
package com.yingyongduoduo.ad.util;

public class UrlHelper {
    public static boolean needsProxy(String url) {
        return false;
    }
}
