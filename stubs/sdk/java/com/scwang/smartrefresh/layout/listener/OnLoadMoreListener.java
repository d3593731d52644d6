// Stand-in for SmartRefreshLayout 1.x: listener.OnLoadMoreListener (real name of b.b_2).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;

public interface OnLoadMoreListener extends b_2 {
    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void b(j refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
