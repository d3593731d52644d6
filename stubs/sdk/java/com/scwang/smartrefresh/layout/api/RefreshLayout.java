// Stand-in for SmartRefreshLayout 1.x: api.RefreshLayout, the type the refresh callbacks receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
