package br.com.nornedex.android.utils.toolbar;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

/**
 * Brick interface to be implemented by Activities that host a toolbar.
 */
public interface ToolbarHostManager {
    /**
     * The activity returns the toolbar and app bar layout it hosts.
     */
    Toolbar getToolbar();
    AppBarLayout getAppBarLayout();
}
