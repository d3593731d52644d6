// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a small
// pull-to-refresh / load-more container around one scrolling child (a RecyclerView).
// A finger drag of more than 60 dp downwards while the child is at its top fires the refresh
// listener; a drag of more than 60 dp upwards at the end of the list fires the load-more listener
// (when load-more is enabled). With auto load-more on, scrolling to the end also fires it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final float trigger;
    private float downY;
    /** 1 = pulling down, -1 = pulling up, 0 = not dragging. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Unlike SmartRefreshLayout, setting this listener does not turn load-more on;
        // setEnableLoadMore(true) is still needed.
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Auto load-more is hooked only for a direct RecyclerView child; SmartRefreshLayout also
        // handles other scrolling views.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && canLoadMore(rv)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private boolean canRefresh(View child) {
        return refreshListener != null && !refreshing && !child.canScrollVertically(-1);
    }

    private boolean canLoadMore(View child) {
        return loadMoreListener != null && loadMoreEnabled && !loading && !refreshing
                && !child.canScrollVertically(1);
    }

    private void startLoadMore() {
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View child = getChildAt(0);
        if (child == null || !isEnabled()) {
            return super.dispatchTouchEvent(e);
        }
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragging = 0;
                super.dispatchTouchEvent(e);
                return true; // keep receiving the gesture even when the child ignores it
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    if (dy > touchSlop && canRefresh(child)) {
                        dragging = 1;
                    } else if (dy < -touchSlop && canLoadMore(child)) {
                        dragging = -1;
                    }
                    if (dragging != 0) {
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging != 0) {
                    // No header or footer is drawn, unlike SmartRefreshLayout; the content just
                    // follows the finger at half the distance, so a 120 px drag moves it 60 px.
                    child.setTranslationY(dy / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    int direction = dragging;
                    dragging = 0;
                    child.setTranslationY(0);
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > trigger) {
                        if (direction > 0) {
                            refreshing = true;
                            refreshListener.onRefresh(this);
                        } else {
                            startLoadMore();
                        }
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
