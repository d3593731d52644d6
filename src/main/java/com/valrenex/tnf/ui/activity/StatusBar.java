/*
 * Makes the status bar transparent with the window laid out beneath it, then optionally shifts one
 * title bar down by the bar's height. The static fitTitleBar does the work; the instance methods
 * used by fragments just forward to it. A view tag records which bars were already shifted.
 */
package com.valrenex.tnf.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mubite.wxditu.R;

/**
 * Lays the window under a transparent status bar and moves a title bar (if given) down by the
 * status bar's height, once per view. Fragments hold one instance as statusBarHelper.
 */
public class StatusBar {

    public static void fitTitleBar(View titleBar, Activity activity) {
        Window window = activity.getWindow();
        // Translucent status is cleared and bar drawing enabled so the transparent colour takes
        // effect. The layout flags let content extend under the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The tag under R.id.titleBar marks a bar already shifted, so repeated calls, such as one
        // per onResume, add the height once.
        if (titleBar == null || titleBar.getTag(R.id.titleBar) != null) {
            return;
        }
        titleBar.setTag(R.id.titleBar, Boolean.TRUE);
        // status_bar_height is a platform dimension; when it is not found, the height stays 0 and
        // nothing moves. Example: with 72 px, a 168 px title bar grows to 240 px and its top
        // padding gains 72 px.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // Only a fixed height grows; wrap_content and match_parent are negative values and are
        // left, so the padding alone pushes the content down.
        if (params != null && params.height > 0) {
            params.height += height;
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public void setTitleBar(View titleBar, Activity activity) {
        fitTitleBar(titleBar, activity);
    }

    public void onResume(View titleBar, Activity activity) {
        fitTitleBar(titleBar, activity);
    }
}
