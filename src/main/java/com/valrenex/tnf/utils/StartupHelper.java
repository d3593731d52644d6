package com.valrenex.tnf.utils;

import android.content.Context;

/**
 * Start-up hook of MyApplication.onCreate. The SDKs that need the user's privacy consent start in
 * SplashActivity after it, so nothing else has to happen here.
 */
public class StartupHelper {
    /**
     * Runs before the privacy dialog, so work that needs consent must not be added here.
     */
    public static void init(Context context) {
    }
}
