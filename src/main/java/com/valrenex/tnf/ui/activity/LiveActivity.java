/*
 * Hosts LiveFragment under a white title bar for scenic-spot live streams: initView sets the title
 * and places a new fragment in the fragmentContent container, and onResume fits the title bar to
 * the status bar.
 */
package com.valrenex.tnf.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.valrenex.tnf.databinding.ActivityContentWhiteBinding;
import com.valrenex.tnf.ui.fragment.LiveFragment;
import com.mubite.wxditu.R;

public class LiveActivity extends BaseActivity<ActivityContentWhiteBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_content_white;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvTitle.setText("景点直播");
        LiveFragment liveFragment = new LiveFragment();
        // replace leaves just this fragment in the container, and the transaction is committed
        // with no back-stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, liveFragment).commit();
    }

    @Override
    public void onClick(View v) {
        // No views are registered with this listener, so the empty switch handles nothing.
        switch (v.getId()) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBar.fitTitleBar(binding.titleBar, this);
    }
}
