package br.com.nornedex.android.bottomnav.component;

import android.view.View;

/**
 * The library's hide-on-scroll behavior, default behavior of BottomNavigation in a
 * CoordinatorLayout (instantiated through the public no-arg constructor).
 */
public class AHBottomNavigationBehavior<V extends View>
        extends com.aurelhubert.ahbottomnavigation.AHBottomNavigationBehavior<V> {

    public AHBottomNavigationBehavior() {
        super();
    }
}
