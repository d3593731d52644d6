/*
 * Plain host page: initView puts a new ScenicTabFragment into fragmentContent. It is not a
 * sub-page, so the base class wires no back arrow.
 */
package com.valrenex.tnf.ui.activity;

import android.os.Bundle;

import com.valrenex.tnf.databinding.ActivityContentBlackBinding;
import com.valrenex.tnf.ui.fragment.ScenicTabFragment;
import com.mubite.wxditu.R;

/**
 * Hosts ScenicTabFragment (domestic, world and VR scenic lists).
 */
public class ScenicTabActivity extends BaseActivity<ActivityContentBlackBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_content_black;
    }

    @Override
    public void initView() {
        super.initView();
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, new ScenicTabFragment()).commit();
    }
}
