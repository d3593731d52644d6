// Stand-in for SmartRefreshLayout 1.x: RefreshLayout under its obfuscated name (the type the
// fragments' b(j)/f(j) callbacks receive).
package com.scwang.smartrefresh.layout.a;

public interface j {
}
