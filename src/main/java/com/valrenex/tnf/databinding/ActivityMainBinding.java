/*
 * Abstract binding that holds only the bottom navigation view and assigns it once through the
 * constructor.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends BaseBinding {
    /**
     * This is a Material BottomNavigationView, so menu and selection methods can be used on it
     * directly.
     */
    @NonNull public final BottomNavigationView bottomNavigation;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomNavigationView bottomNavigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
    }
}
