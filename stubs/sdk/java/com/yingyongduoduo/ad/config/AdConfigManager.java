// Stand-in for the yingyongduoduo ad SDK's AdConfigManager: there is no ad config; splash ads are off.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AdConfigManager {
    public static boolean isSplashAdEnabled() {
        return false;
    }

    public static void initConfig(Context context, String appType, String application) {
    }
}
