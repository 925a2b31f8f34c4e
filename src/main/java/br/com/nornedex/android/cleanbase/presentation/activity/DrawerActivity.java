/*
 * Base activity for screens with a navigation drawer on the start edge: subclasses supply the
 * layout ids, status bar color, drawer view, presenter and menu icon, and onCreate wires them in.
 * The activity registers itself as the drawer listener and forwards two events to the drawer view,
 * which doubles as the DrawerStateListener: drawer closing and the activity's own onResume. A back
 * press closes an open drawer before it falls through to normal back handling.
 */
package br.com.nornedex.android.cleanbase.presentation.activity;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

import static com.google.common.base.Preconditions.checkNotNull;

public abstract class DrawerActivity extends BaseActivity implements DrawerManager, DrawerLayout.DrawerListener {

    private DrawerLayout mDrawerLayout;
    private DrawerStateListener mDrawerStateListener;

    /**
     * Callbacks the drawer view receives: onDrawerClosed after the drawer finishes closing, and
     * onResume each time the activity resumes.
     */
    public interface DrawerStateListener {
        void onDrawerClosed();
        void onResume();
    }

    @IdRes
    public abstract int getDrawerLayoutId();
    public abstract int getStatusBarBackgroundColor();
    /**
     * The returned object must be both a View, so it can be added to the container, and a
     * DrawerStateListener, so it can be kept as mDrawerStateListener.
     */
    public abstract <T extends View & DrawerStateListener> T getDrawerView();
    public abstract BasePresenter getDrawerPresenter();
    @IdRes
    public abstract int getDrawerContainerId();
    @DrawableRes
    public abstract int getDrawerMenuIcon();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the toolbar's click listener reads mDrawerLayout, which setupDrawer
        // assigns.
        setupDrawer();
        setupToolbar();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(checkNotNull(getDrawerMenuIcon(), "Should setup drawer menu icon!"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    private void setupDrawer() {
        // findViewById only sees views already set as content, so the layout holding these ids
        // must be in place when super.onCreate returns.
        mDrawerLayout = (DrawerLayout) findViewById(checkNotNull(getDrawerLayoutId(), "DrawerLayout id cannot be null!"));
        mDrawerLayout.setStatusBarBackground(checkNotNull(getStatusBarBackgroundColor(), "Status bar color cannot be null!"));
        mDrawerLayout.addDrawerListener(this);
        View drawerView = checkNotNull(getDrawerView(), "Should setup drawer view!");
        ViewGroup container = (ViewGroup) findViewById(checkNotNull(this.getDrawerContainerId(), "Should setup drawer container"));
        // The drawer view is appended as the container's last child.
        container.addView(drawerView);
        mDrawerStateListener = checkNotNull(getDrawerView(), "DrawerView cannot be null!");
        checkNotNull(getDrawerPresenter(), "Should setup drawer presenter!");
    }

    @Override
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * DrawerLayout.DrawerListener
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    /**
     * Only the close event reaches the drawer view; slide, open and state-change events are
     * ignored.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawerStateListener.onDrawerClosed();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume and needs onCreate to have set mDrawerStateListener.
        mDrawerStateListener.onResume();
    }
}
