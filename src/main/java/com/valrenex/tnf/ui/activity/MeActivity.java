/*
 * Shows MeFragment as a page of its own under a white title bar: initView sets the title and puts
 * a new fragment into fragmentContent, and onResume fits the title bar to the status bar.
 */
package com.valrenex.tnf.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.valrenex.tnf.databinding.ActivityContentWhiteBinding;
import com.valrenex.tnf.ui.fragment.MeFragment;
import com.mubite.wxditu.R;

public class MeActivity extends BaseActivity<ActivityContentWhiteBinding> implements View.OnClickListener {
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
        binding.tvTitle.setText("我的");
        MeFragment meFragment = new MeFragment();
        // replace leaves this fragment alone in the container, and it is committed with no
        // back-stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, meFragment).commit();
    }

    @Override
    public void onClick(View v) {
        // No view is registered with this listener, so the empty switch handles nothing.
        switch (v.getId()) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBar.fitTitleBar(binding.titleBar, this);
    }
}
