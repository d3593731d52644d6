/*
 * Shows the launch screen (app name, version and a rounded icon) and holds everything else until a
 * stored privacy consent exists. Once consent is present, startMainFlow sets up the map SDK,
 * starts a login or config load, and arms a 7-second fallback that initialises analytics and opens
 * MainActivity. The splash ad flow starts either at once, when a user name is saved, or on a
 * successful AutoLoginEvent. It runs only once: it initialises the SDKs and ad config on an io
 * thread, then shows the ad or schedules the jump. Ad dismissal, a third ad failure, or disabled
 * ads all lead to scheduleMainJump, which posts message 1 to SplashHandler 200 ms later; the
 * handler then opens MainActivity and finishes.
 */
package com.valrenex.tnf.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valrenex.net.net.BaseDto;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.InterfaceManager.LoginInterface;
import com.valrenex.net.net.event.AutoLoginEvent;
import com.valrenex.net.net.util.PublicUtil;
import com.valrenex.net.net.util.SharePreferenceUtils;
import com.valrenex.tnf.MyApplication;
import com.valrenex.tnf.databinding.ActivitySplashBinding;
import com.valrenex.tnf.view.dialog.PrivacyDialog;
import com.google.android.material.snackbar.Snackbar;
import com.mubite.wxditu.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yingyongduoduo.ad.config.AdConfigManager;
import com.yingyongduoduo.ad.interfaceimpl.ADListener;
import com.yingyongduoduo.ad.interfaceimpl.RoundTransform;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开屏页
 */

public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements View.OnClickListener {

    /**
     * Receives adControl's splash-ad callbacks; the first call is made from loadSplashAd's
     * onComplete, and the same listener is passed again on retries.
     */
    ADListener adListener = new ADListener() {
        @Override
        public void onAdDismissed() {
            onAdClosed();
        }

        @Override
        public void onAdFailed(String msg) {
            Log.e("SplashActivity", "ADListener onAdFailed ---- " + msg);
            // Counts failures across retries. Trace: failure 1 gives count 1 and a retry, failure
            // 2 gives count 2 and a retry, failure 3 gives count 3, which is over 2, so the jump
            // is scheduled instead.
            adFailCount++;
            if (adFailCount > 2) {
                scheduleMainJump();
            } else if (adControl != null && !isFinishing() && !isDestroyed()) {
                adControl.showSplashAd(SplashActivity.this, binding.splashContainer, null, adListener);
            }
        }


        @Override
        public void onAdPresent() {
            // Disposing the composite cancels the pending 7-second fallback, so it cannot open
            // MainActivity over a visible ad. From here, leaving depends on onAdDismissed or
            // onAdFailed.
            getCompositeDisposable().dispose();
        }

        @Override
        public void onAdTick(long millisUntilFinished) {

        }

        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "ADListener onAdClick");
        }
    };

    /**
     * Created in initView. The null checks in scheduleMainJump and onDestroy cover calls made
     * before that.
     */
    private SplashHandler handler;
    private SharedPreferences prefs;
    private AtomicBoolean
            haveJump = new AtomicBoolean(false);
    private int adFailCount = 0;
    /**
     * Set by the first loadSplashAd call, so startMainFlow and loginEvent can both call it and
     * only one SDK init and ad request happens; both callers run on the main thread.
     */
    private boolean adFlowStarted;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    private PrivacyDialog privacyDialog;

    private void loginWithSavedAccount() {
        // With no stored user name it only loads configs; otherwise it logs in with the stored
        // name and password.
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            LoginInterface.loadConfigs();
        } else {
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        }
    }

    /**
     * Runs initSdks on a background scheduler, once per splash. When it completes, back on the main
     * thread, either the splash ad is shown or the jump is scheduled, depending on whether the ad
     * config enables splash ads.
     */
    private void loadSplashAd() {
        if (adFlowStarted) return;
        adFlowStarted = true;
        // initSdks never calls onNext, so the subscriber's onNext only logs, and the decision
        // happens in onComplete.
        Observable.<Long>create(emitter -> {
            initSdks(emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onError(Throwable e) {
                // On error neither the ad nor the jump is scheduled, so the 7-second fallback is
                // then the only way off this screen.
                Log.e("SplashActivity", "onError");
            }

            @Override
            public void onComplete() {
                Log.e("SplashActivity", "onComplete");
                if (AdConfigManager.isSplashAdEnabled()) {
                    adControl.showSplashAd(SplashActivity.this, binding.splashContainer, null, adListener);
                } else {
                    scheduleMainJump();
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Held in the activity's composite, so the dispose in onAdPresent also cancels
                // this subscription if it is still pending.
                getCompositeDisposable().add(d);
            }

            @Override
            public void onNext(Long value) {
                Log.e("SplashActivity", "onNext" + value);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Registered before startMainFlow runs below, so the AutoLoginEvent answering the login is
        // received; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        handler = new SplashHandler(this);
        binding.tvAppName.setText(PublicUtil.getAppName(this));
        binding.tvVersion.setText(("V" + PublicUtil.getVersionName(this)));
        int icon = PublicUtil.getIconDrawable(this);
        // A value of 0 means no icon resource was found, and the Glide load is skipped.
        if (icon != 0) {
            // 使用Glide加载Splash Logo
            RequestOptions centerCropTransform = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundTransform(10));
            Glide.with(this).load(icon).apply(centerCropTransform).into(binding.ivIcon);
        }

        // Defaults to false on first launch. In that case the main flow waits for the dialog's
        // onAgree.
        boolean isAgree = (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
        if (!isAgree) {
            //弹出协议
            showPrivacyDialog();
        } else {
            startMainFlow();
        }

    }

    private void startMainFlow() {
        // The Android P WebView setup runs before the map SDK init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MyApplication.setWebViewDataDirectorySuffix(getApplicationContext());
        }
        MyApplication.getInstance().initMapSdk();
        loginWithSavedAccount();

        // delay is given no scheduler, so accept runs on RxJava's computation scheduler about 7000
        // ms after startMainFlow, unless the composite was disposed first.
        getCompositeDisposable().add(Observable.just(1).delay(7000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                Log.e("SplashActivity", "Observable.just(1).delay(7000) accept = " + integer);
                // Bugly and Umeng are initialised here as well as in initSdks, so this fallback
                // path sets up analytics even when the ad flow never ran.
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);//初始化Bugly
                UMConfigure.init(SplashActivity.this, PublicUtil.metadata(SplashActivity.this, "UMENG_APPKEY"), PublicUtil.metadata(SplashActivity.this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);//初始化友盟统计
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }));
        // With a saved user name, the ad is loaded right away; loginEvent's later call then does
        // nothing, as the ad flow runs once.
        if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            loadSplashAd();
        }
    }

    private void scheduleMainJump() {
        // Copies the stored ISGiveHaoping flag into the static ad state before leaving the splash.
        prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        com.yingyongduoduo.ad.AdState.isGiveHaoping = prefs.getBoolean("ISGiveHaoping", false);
        if (handler != null) {
            // Removing any pending message 1 first collapses repeated calls, such as a dismissal
            // followed by a failure, into one jump 200 ms after the last call.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before content is added, so both window settings run
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //清除所有消息
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            // Clearing every callback and message means a pending jump cannot start MainActivity
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void onAdClosed() {
        scheduleMainJump();
    }

    /**
     * Runs on the background scheduler from loadSplashAd. onComplete is always the last step,
     * because the subscriber decides about the ad only in onComplete, on the main thread.
     */
    private void initSdks(ObservableEmitter emitter) {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);//初始化Bugly
        UMConfigure.init(SplashActivity.this, PublicUtil.metadata(SplashActivity.this, "UMENG_APPKEY"), PublicUtil.metadata(SplashActivity.this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Loads the ad config here so that isSplashAdEnabled, read in onComplete, sees it.
        AdConfigManager.initConfig(this, "daohang", new BaseDto().application);
        emitter.onComplete();


    }

    private void showPrivacyDialog() {
        // The dialog and its callback are built once and reused by later calls.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCallback(new PrivacyDialog.Callback() {
                @Override
                public void onAgree() {
                    // The consent is stored before the main flow starts, so the next launch skips
                    // the dialog.
                    SharePreferenceUtils.put("isReadPrivacy", true);
                    startMainFlow();
                }

                @Override
                public void onDisagree() {
                    // Refusing closes the splash without starting the main flow or any timer.
                    finish();
                }
            });
        }

        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        // A failed login only shows a message and schedules no jump itself; the ad flow that
        // startMainFlow began leaves the screen.
        if (event != null) {
            if (!event.isSuccess()) {
                Snackbar.make(binding.splashContainer, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
            } else {
                loadSplashAd();
            }
        }
    }

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a destroyed
     * activity alive. Messages 1 and 2 both open MainActivity; scheduleMainJump sends only 1.
     */
    private static class SplashHandler extends Handler {
        private WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The reference is null once the activity has been collected, and the message is then
            // dropped.
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                case 2:
                    Intent intent = new Intent(activityRef.get(), MainActivity.class);
                    activityRef.get().startActivity(intent);
                    activityRef.get().finish();
                    break;
            }
        }
    }
}
