// Stand-in for the yingyongduoduo ad SDK's AdConfig: no ad network to initialise.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AdConfig {
    public static void init(Context context) {
    }
}
