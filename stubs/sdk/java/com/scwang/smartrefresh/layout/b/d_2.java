// Stand-in for SmartRefreshLayout 1.x: OnRefreshListener under its obfuscated name; f = onRefresh.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface d_2 {
    void f(j refreshLayout);
}
