/*
 * Robolectric tests for the feedback, live-stream list and personal pages. They click real views
 * and check dialogs, toasts, the next started activity and label text. VIP state comes from
 * loginAsVip, which logs in against a local MapServer and waits until the MAP_VR feature is
 * usable. After logging in, a test starts a fresh activity before checking VIP behaviour. shows
 * searches a whole view tree for an exact label, which is how the dialog and inline messages are
 * found.
 */
package com.valrenex.tnf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mubite.wxditu.R;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.InterfaceManager.LoginInterface;
import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.server.MapServer;
import com.valrenex.tnf.ui.activity.LiveActivity;
import com.valrenex.tnf.ui.activity.MagneticActivity;
import com.valrenex.tnf.ui.activity.MeActivity;
import com.valrenex.tnf.ui.activity.OpinionActivity;
import com.valrenex.tnf.ui.activity.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void feedbackNeedsContentThenConfirmsAndCloses() {
        Activity a = start(OpinionActivity.class);
        EditText content = a.findViewById(R.id.etContent);
        // Whitespace-only input must count as empty: the prompt appears in the activity's own view
        // tree and no loading dialog opens.
        content.setText("  ");
        a.findViewById(R.id.btCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(a.getWindow().getDecorView(), "请输入反馈内容"));
        assertNull(ShadowDialog.getLatestDialog());

        content.setText("街景很清楚");
        a.findViewById(R.id.btCommit).performClick();
        // A non-empty submit opens a loading dialog and keeps the activity open until the delay
        // has passed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(a.isFinishing());
        // Advances the main looper's clock by two seconds. This runs the delayed work that
        // dismisses the dialog, shows the toast and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void liveListPlaysFreeStreamsAndVipOnesOnlyOncePaid() throws InterruptedException {
        Activity a = start(LiveActivity.class);
        // Three streams are expected: row 0 is free, so its VIP badge is invisible, while row 1 is
        // VIP-only.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("西湖断桥实时直播", ((TextView) row(a, 0, R.id.tv_name)).getText().toString());
        assertEquals(View.INVISIBLE, row(a, 0, R.id.ivVip).getVisibility());
        assertEquals(View.VISIBLE, row(a, 1, R.id.ivVip).getVisibility());
        row(a, 0, R.id.llBackground).performClick();
        assertEquals("西湖断桥实时直播", played(a));
        row(a, 1, R.id.llBackground).performClick();
        // Without the paid feature, tapping the VIP row starts nothing and instead shows a dialog
        // containing the VIP prompt.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该内容需要开通VIP后才能使用"));

        loginAsVip();
        // A new activity is started after the login so its rows are bound with VIP state: row 1
        // loses its badge and its tap opens the player.
        a = start(LiveActivity.class);
        assertEquals(View.INVISIBLE, row(a, 1, R.id.ivVip).getVisibility());
        row(a, 1, R.id.llBackground).performClick();
        assertEquals("黄山光明顶日出直播", played(a));
    }

    @Test
    public void mePageShowsGuestOrVipStateAndOpensItsRows() throws InterruptedException {
        Activity a = start(MeActivity.class);
        assertEquals("未登录", text(a, R.id.tvAccount));
        assertEquals("未开通VIP", text(a, R.id.tvVip));
        // Rows and the activities they open are paired by index. getNextStartedActivity consumes
        // each intent, so every click is checked against its own start.
        int[] rows = {R.id.llOpinion, R.id.llMagnetic, R.id.llLive};
        Class<?>[] opens = {OpinionActivity.class, MagneticActivity.class, LiveActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        loginAsVip();
        a = start(MeActivity.class);
        assertEquals("demo", text(a, R.id.tvAccount));
        assertEquals("VIP会员", text(a, R.id.tvVip));
    }

    private static void loginAsVip() throws InterruptedException {
        // Local server on port 18080, stopped in finally even if the login or the wait throws.
        MapServer server = MapServer.start(18080);
        try {
            server.grantFeature("MAP_VR");
            LoginInterface.Login("demo", "demo123");
            // Polls at most 100 times, 50 ms apart (about five seconds), idling the main looper
            // each round so work posted to the main thread can run. On timeout it returns quietly
            // and the later assertions fail.
            for (int i = 0; i < 100 && !CacheUtils.canUse(FeatureEnum.MAP_VR); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
    }

    private static Activity start(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String played(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player receives the spot as the serializable extra scenicSpot, and its title
        // identifies which row was played.
        return ((ScenicSpotVO) next.getSerializableExtra("scenicSpot")).getTitle();
    }

    private static View row(Activity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Reads a child view of the row bound at the given adapter position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text exactly equals the given string; a view that is
     * not a group only checks itself.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
