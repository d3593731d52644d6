// Stand-in for the yingyongduoduo ad SDK's AppConfig (remote switches for the home screen):
// live list and search options shown, the home title is the app name.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AppConfig {
    public static boolean isShowLive() {
        return true;
    }

    public static boolean isShowSearchOption() {
        return true;
    }

    public static CharSequence getHomeTitle(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }
}
