/*
 * Host page for SearchAddressFragment: start opens it from any Context, and initView places a new
 * fragment into fragmentContent. It keeps BaseActivity's defaults, so it is not a sub-page and
 * does not register on EventBus.
 */
package com.valrenex.tnf.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrenex.tnf.databinding.ActivitySearchAddressBinding;
import com.valrenex.tnf.ui.fragment.SearchAddressFragment;
import com.mubite.wxditu.R;

/**
 * Hosts SearchAddressFragment (place search, and the hometown street views while nothing is typed).
 */
public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchAddressActivity.class));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_address;
    }

    @Override
    public void initView() {
        super.initView();
        // replace keeps a single SearchAddressFragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, new SearchAddressFragment()).commit();
    }
}
