// Stand-in for SmartRefreshLayout 1.x: OnLoadMoreListener under its obfuscated name; b = onLoadMore.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface b_2 {
    void b(j refreshLayout);
}
