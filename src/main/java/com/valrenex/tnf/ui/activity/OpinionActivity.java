/*
 * Feedback form whose commit button checks the entered text. Empty text brings up a snackbar
 * prompt, and otherwise submitFeedback runs a two-second timer under the loading state, then shows
 * a thank-you toast and closes the screen. onResume fits the title bar to the status bar.
 */
package com.valrenex.tnf.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valrenex.tnf.databinding.ActivityOpinionBinding;
import com.google.android.material.snackbar.Snackbar;
import com.mubite.wxditu.R;

public class OpinionActivity extends BaseActivity<ActivityOpinionBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_opinion;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Only the commit button is registered, so it is the one case onClick handles.
        binding.btCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCommit:
                // Trimming makes text of only whitespace count as empty, so it gets the prompt
                // rather than a submission.
                if (TextUtils.isEmpty(binding.etContent.getEditableText().toString().trim())) {
                    Snackbar.make(binding.etContent, "请输入反馈内容", Snackbar.LENGTH_SHORT).show();
                } else {
                    submitFeedback();
                }
                break;
        }
    }

    // Shows the loading state for two seconds, then confirms and closes
    private void submitFeedback() {
        showLoading();
        // 2000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish has any
        // effect.
        CountDownTimer timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
                Toast.makeText(OpinionActivity.this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
                // The toast comes before finish, so it stays on screen after the activity closes.
                finish();
            }
        };
        timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBar.fitTitleBar(binding.titleBar, this);
    }
}
