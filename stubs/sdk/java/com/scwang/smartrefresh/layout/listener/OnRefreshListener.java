// Stand-in for SmartRefreshLayout 1.x: listener.OnRefreshListener (real name of b.d_2).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.d_2;

public interface OnRefreshListener extends d_2 {
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void f(j refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
