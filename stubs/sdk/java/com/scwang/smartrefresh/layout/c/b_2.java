// Stand-in for SmartRefreshLayout 1.x: SmartUtil (density helper) under its obfuscated name.
package com.scwang.smartrefresh.layout.c;

import android.content.res.Resources;

public class b_2 {
    /** dp to px. */
    public static int b(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
