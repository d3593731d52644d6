/*
 * Sets up shared app state at process start. The class stores itself and a shared PoiBean in
 * static fields and installs MultiDex when the base context attaches. onCreate then initialises
 * caches, startup helpers and ads, and helper methods set up the map SDK and the WebView data
 * directory for other processes.
 */
package com.valrenex.tnf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.NetApplication;
import com.valrenex.net.net.util.PublicUtil;
import com.valrenex.net.net.util.SharePreferenceUtils;
import com.valrenex.tnf.bean.PoiBean;
import com.valrenex.tnf.utils.StartupHelper;
import com.umeng.commonsdk.UMConfigure;
import com.yingyongduoduo.ad.config.AdConfig;

public class MyApplication extends NetApplication {

    /**
     * Set in onCreate, so getInstance returns null before that.
     */
    private static MyApplication instance;
    public static PoiBean poiBean;

    /**
     * 取当前Application实例
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public static PoiBean getPoiBean() {
        return poiBean;
    }

    /**
     * 获取当前进程名
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If getRunningAppProcesses returns null, the loop throws and the catch turns that
            // into a null result.
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 适配 9.0 WebView 多进程
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void setWebViewDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            // processName may be null if the lookup failed; equals is called on the package name,
            // so this comparison does not throw.
            if (!context.getPackageName().equals(processName)) { // 判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed after super.attachBaseContext, once the base context is set.
        MultiDex.install(this);

    }

    public void initMapSdk() {
        try {
            // Privacy consent is passed before initialize. If either call throws, initialization
            // is retried with this Application as the context, and the coordinate type below is
            // set in both cases.
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    public void onCreate() {
        super.onCreate();
        // Assigned first so that code started below can use getInstance.
        instance = this;
        poiBean = new PoiBean();
        CacheUtils.init(this);
        StartupHelper.init(this);

        // The stored flag defaults to false, so on a first launch the analytics SDK is
        // pre-initialised with the values PublicUtil.metadata returns for UMENG_APPKEY and
        // UMENG_CHANNEL.
        if (!(boolean) SharePreferenceUtils.get("isReadPrivacy", false)) {
            // 未同意隐私协议时只做预初始化
            UMConfigure.preInit(this, PublicUtil.metadata(this,"UMENG_APPKEY"),PublicUtil.metadata(this,"UMENG_CHANNEL"));
        }

        //初始化广告
        AdConfig.init(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();

        }


    }

}
