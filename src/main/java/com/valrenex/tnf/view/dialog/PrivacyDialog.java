/*
 * Shows a non-cancelable consent dialog whose two buttons forward to a Callback set after
 * construction.
 */
package com.valrenex.tnf.view.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for consent to the privacy policy; it cannot be dismissed without a choice.
 */
public class PrivacyDialog extends AlertDialog {
    /**
     * The button handlers read this at click time, so it may be set any time before a tap; a null
     * callback makes a tap only close the dialog.
     */
    private Callback callback;

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    public PrivacyDialog(Activity activity) {
        super(activity);
        setTitle("用户协议与隐私政策");
        setMessage("欢迎使用！我们会在您同意后使用您的位置信息，用于地图定位、街景查看、公交地铁和地点搜索。"
                + "请阅读并同意用户协议与隐私政策后开始使用。");
        // Back presses and outside taps do nothing, so one of the two buttons must be chosen.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> {
            if (callback != null) callback.onAgree();
        });
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> {
            if (callback != null) callback.onDisagree();
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
