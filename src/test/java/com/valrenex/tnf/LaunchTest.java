/*
 * Drives SplashActivity under Robolectric against a MapServer that each test starts and stops.
 * RxJava's computation and io schedulers are replaced by two TestSchedulers, so timed steps wait
 * until a test advances or triggers them. The consent tests move the computation clock past the 7
 * s mark and read the next started activity. The saved-account tests register this instance on the
 * EventBus, wait for onLogin to store the AutoLoginEvent, then release the io work and idle the
 * main looper. The static helpers shows, await and idle are also used by the other test classes in
 * this package.
 */
package com.valrenex.tnf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.net.net.event.AutoLoginEvent;
import com.valrenex.net.net.util.SharePreferenceUtils;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.ui.activity.*;
import com.valrenex.tnf.view.dialog.PrivacyDialog;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** SplashActivity: privacy consent, the 7 s fallback and the saved-account login leading to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Returned for every computation scheduler request, so advanceTimeBy on it fires timers such
     * as the 7000 ms jump checked below.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Returned for every io scheduler request; work queued on it stays pending until a test calls
     * triggerActions.
     */
    private final TestScheduler adFlow = new TestScheduler();
    /**
     * Incremented on each io scheduler request; the saved-account test expects 1 once login has
     * answered.
     */
    private final AtomicInteger adFlows = new AtomicInteger();
    private MapServer server;
    private ActivityController<SplashActivity> controller;
    /**
     * Null until onLogin runs; launchWithAccount polls for it.
     */
    private AutoLoginEvent login;

    @Before
    public void setUp() {
        // Paired with server.stop() in tearDown, so each test gets its own server on this port.
        server = MapServer.start(18080);
        // The handlers are installed before any activity is built so that Rx chains created during
        // launch use them; RxJavaPlugins.reset in tearDown removes them.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // each ad flow takes the io scheduler once; it runs when a test triggers adFlow
        RxJavaPlugins.setIoSchedulerHandler(s -> {
            adFlows.incrementAndGet();
            return adFlow;
        });
    }

    @After
    public void tearDown() {
        // Only launchWithAccount registers this instance, hence the check.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Every test calls launch, so controller is set; after a relaunch it holds only the newer
        // splash.
        controller.pause().stop().destroy();
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * MAIN delivery lands on the main looper, which await idles between its sleeps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(AutoLoginEvent event) {
        login = event;
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensMainAfter7s() {
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue((boolean) SharePreferenceUtils.get("isReadPrivacy", false));
        // 6999 ms with no start, then 1 ms more with MainActivity started, pins the delay at
        // exactly 7000 ms of computation time.
        clock.advanceTimeBy(6999, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertStartedMain(splash);
    }

    @Test
    public void disagreeFinishesSplashAndReturningUserGetsNoDialog() {
        SplashActivity splash = launch();
        // Back while the dialog is up must leave the splash running; only the negative button
        // finishes it.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertFalse((boolean) SharePreferenceUtils.get("isReadPrivacy", false));
        // 8 s is past the 7 s mark, so a declined splash must have scheduled no jump.
        clock.advanceTimeBy(8, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The first splash is destroyed and shadow dialogs cleared, so getLatestDialog can only
        // report a dialog from the second launch.
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        SharePreferenceUtils.put("isReadPrivacy", true);
        splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        clock.advanceTimeBy(7, TimeUnit.SECONDS);
        assertStartedMain(splash);
    }

    /** The login's success starts no second ad flow; the one flow jumps 200 ms after it ends. */
    @Test
    public void savedAccountLoginRunsOneAdFlowThatJumpsToMain200msLater() throws Exception {
        // Lets the login answer grant MAP_VR, which CacheUtils.canUse then reports.
        server.grantFeature("MAP_VR");
        SplashActivity splash = launchWithAccount("demo123");
        assertTrue(login.isSuccess() && CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertEquals(1, adFlows.get());
        // Runs the pending ad flow; its 200 ms delay is on the main looper, so it is measured with
        // idleFor rather than the TestScheduler.
        adFlow.triggerActions();
        // 199 ms then 1 ms pins the delay at exactly 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStartedMain(splash);
    }

    @Test
    public void failedLoginShowsSnackbarAndSchedulesNoJump() throws Exception {
        SplashActivity splash = launchWithAccount("wrong");
        assertFalse(login.isSuccess());
        // Walks the whole decor view tree for a shown TextView carrying the failure text.
        assertTrue(shows(splash.getWindow().getDecorView(), "初始化失败，请退出应用重新进入！"));
        // 2 s of main-looper time is well past the 200 ms of the success path, so no jump is
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private SplashActivity launch() {
        // setup() drives the activity through create, start and resume; idle then runs work posted
        // to the main looper during those steps.
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Seeds consent and a saved user and registers for AutoLoginEvent before the activity exists,
     * so the event cannot be missed; returns once onLogin has stored it.
     */
    private SplashActivity launchWithAccount(String password) throws InterruptedException {
        SharePreferenceUtils.put("isReadPrivacy", true);
        CacheUtils.saveUser("demo", password, null);
        EventBus.getDefault().register(this);
        SplashActivity splash = launch();
        await(() -> login != null);
        return splash;
    }

    private static void click(AlertDialog dialog, int button) {
        // performClick runs the listener at once; idle flushes what it posts.
        dialog.getButton(button).performClick();
        idle();
    }

    private static void assertStartedMain(SplashActivity splash) {
        // Idles first so a start posted to the main looper is recorded; getNextStartedActivity
        // consumes the intent it returns.
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Depth-first: a TextView whose text matches returns its isShown, which needs it and every
     * ancestor visible; otherwise each ViewGroup child is searched in order and the first hit
     * wins, and a leaf without a match gives false.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Polls (50 ms sleeps + main-looper idle, at most 5 s) until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds; the condition is checked before each sleep, so one already true
        // returns without sleeping, and the final assert turns a timeout into a failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
