/*
 * Drives a full cold start under Robolectric with native graphics against a local MapServer on
 * port 18080. Each screen's visible texts are printed as a tree indented by depth, and its decor
 * view is drawn to a PNG under target/screens. The server is stopped in a finally block, so a
 * failed step does not leave the port taken.
 */
package com.valrenex.tnf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mubite.wxditu.R;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.ui.activity.MainActivity;
import com.valrenex.tnf.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Start harness (README): starts the server replacement, launches the launcher activity as a
 * first-time user, takes the privacy dialog, lets the clock run to MainActivity and prints and
 * saves what each screen shows. Excluded from the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MapServer server = MapServer.start(18080);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle();
            show("SplashActivity", splash);
            AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("== privacy dialog ==");
            print(privacy.getWindow().getDecorView(), "");
            privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent next = null;
            // Polls up to 100 times with a real 100 ms sleep, about ten seconds in all. The sleeps
            // give background work time, and idle runs whatever that work posted to the main
            // looper.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            // A null intent is reported as "nothing" rather than throwing at this point.
            System.out.println("[splash] started " + (next == null ? "nothing" : next.getComponent().getClassName()));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Twenty more rounds of about 100 ms let MainActivity's start-up work and server
            // answers arrive before the capture.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                idle();
            }
            show("MainActivity", main);
            // The captures are named tab2 to tab4, matching i + 2.
            int[] tabs = {R.id.navigation_2, R.id.navigation_3, R.id.navigation_4};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                idle();
                show("MainActivity-tab" + (i + 2), main);
            }
        } finally {
            server.stop();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String name, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        print(decor, "");
        // A view that was never measured has zero size, and createBitmap rejects zero sizes, so
        // the bitmap is at least 320 by 480.
        Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 320), Math.max(decor.getHeight(), 480), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, and that result is ignored.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with non-empty text are printed; the indent grows by two spaces at each
        // level.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
