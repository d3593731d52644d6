// Stand-in for SmartRefreshLayout 1.x: api.RefreshLayout, the real name of a.j.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.j;

public interface RefreshLayout extends j {
}
