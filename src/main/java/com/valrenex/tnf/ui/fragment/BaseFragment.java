/*
 * Base of the app's fragments. onCreateView inflates the layout into binding; onViewCreated
 * adjusts the window when asked, registers on EventBus when asked, then calls initView and init.
 * Dialog helpers forward to the host when it is a BaseActivity. EventBus registration follows the
 * view's life and is removed in onDestroyView, while the CompositeDisposable follows the
 * fragment's life and is disposed in onDestroy.
 */
package com.valrenex.tnf.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.valrenex.tnf.common.widget.dialog.DialogCallback;
import com.valrenex.tnf.ui.activity.BaseActivity;
import com.valrenex.tnf.ui.activity.StatusBar;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Inflates the layout with data binding in onCreateView and calls initView, then init, once the
 * view exists. The loading and VIP dialogs are the host BaseActivity's.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;
    /**
     * Subclasses call this helper to fit their own top bar.
     */
    protected final StatusBar statusBarHelper = new StatusBar();
    private CompositeDisposable disposables;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the root to the container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Either flag puts the window under the transparent status bar. No title bar is passed
        // here, so each page fits its own.
        if (useImmersionBar() || useCustomStatusBar()) {
            StatusBar.fitTitleBar(null, requireActivity());
        }
        // isRegistered guards against registering twice when the view is created again, for
        // example on return from the back stack.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs before init, and both run after the binding and EventBus registration are
        // in place.
        initView();
        init();
    }

    protected void initView() {
    }

    public void init() {
    }

    public boolean useEventBus() {
        return false;
    }

    /** The page lies under a transparent status bar. */
    public boolean useImmersionBar() {
        return false;
    }

    /** Like useImmersionBar; the page fits its own top bar with statusBarHelper. */
    public boolean useCustomStatusBar() {
        return false;
    }

    private BaseActivity<?> host() {
        // Returns null when the host is not a BaseActivity or the fragment is detached; the three
        // helpers below then do nothing.
        return getActivity() instanceof BaseActivity ? (BaseActivity<?>) getActivity() : null;
    }

    public void showLoading() {
        if (host() != null) host().showLoading();
    }

    public void hideLoading() {
        if (host() != null) host().dismissLoading();
    }

    public void showVipDialog() {
        if (host() != null) host().showVipDialog();
    }

    /**
     * Both buttons call into callback, so it must not be null.
     */
    public void showConfirmDialog(String title, String msg, String confirmText, String cancelText, DialogCallback callback) {
        new AlertDialog.Builder(requireActivity()).setTitle(title).setMessage(msg)
                .setPositiveButton(confirmText, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(cancelText, (dialog, which) -> callback.onCancel())
                .show();
    }

    public void addDisposable(Disposable disposable) {
        // Like BaseActivity, a composite that has been disposed is replaced, so later
        // subscriptions are kept again.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Subscriptions end when the fragment is destroyed, not its view, so they survive the view
        // being recreated.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
