package com.valrenex.net.net;

import android.app.Application;

/**
 * Base Application of the network library; the app's own Application extends it and calls
 * CacheUtils.init in its onCreate.
 */
public class NetApplication extends Application {
}
