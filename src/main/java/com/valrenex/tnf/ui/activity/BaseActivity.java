/*
 * Base of the app's activities. onCreate first adjusts the window, then inflates the subclass's
 * layout into binding, registers on EventBus when asked and calls initView last, so binding is set
 * in every initView override. Subclasses opt in through isSubPage, isImmersive and useEventBus.
 * The class also owns a lazily built loading dialog and a CompositeDisposable, and onDestroy
 * dismisses the one, disposes the other and unregisters from EventBus before the platform
 * teardown.
 */
package com.valrenex.tnf.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mubite.wxditu.R;
import com.yingyongduoduo.ad.ADControl;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Inflates the layout with data binding, then calls initView. Sub-pages close on the title bar's
 * back arrow; an action bar, when the theme has one, shows the up arrow.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected B binding;
    protected ADControl adControl = new ADControl();
    private CompositeDisposable compositeDisposable;
    private AlertDialog loadingDialog;

    protected abstract int getLayoutId(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView. Null is passed because the shown subclasses
        // fit their own title bar in initView.
        if (isImmersive()) {
            StatusBar.fitTitleBar(null, this);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Registration happens before initView, so an event posted during initView already reaches
        // this activity. With useEventBus true, EventBus requires at least one subscriber method.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    public void initView() {
        View back = findViewById(R.id.ivBack);
        // The arrow closes the page only for sub-pages whose layout has a view with that id. Other
        // pages leave it without a listener here.
        if (isSubPage() && back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public boolean isSubPage() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }

    public boolean useEventBus() {
        return false;
    }

    public void showLoading() {
        // The dialog is built once and reused, and the isShowing check keeps repeated calls from
        // stacking it.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setMessage("加载中...").setCancelable(false).create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showVipDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("该内容需要开通VIP后才能使用")
                .setPositiveButton("知道了", null).show();
    }

    /**
     * A composite that has been disposed is replaced, so later subscriptions are kept again.
     */
    public CompositeDisposable getCompositeDisposable() {
        // getCompositeDisposable is the only place the field is created, so onDestroy's null check
        // covers pages that never subscribed.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // isRegistered is checked again because registration may not have happened for this
        // instance.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
