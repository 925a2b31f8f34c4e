package br.com.nornedex.android.cleanbase.presentation.activity;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import br.com.nornedex.android.bottomnav.component.BottomNavigation;
import br.com.nornedex.android.bottomnav.component.model.BottomNavigationItem;
import br.com.nornedex.android.bottomnav.viewpager.BottomNavViewPager;
import br.com.nornedex.android.cleanbase.presentation.activity.adapter.BottomNavViewPagerAdapter;
import br.com.nornedex.android.cleanbase.presentation.activity.model.BottomNavItem;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragmentForResult;
import br.com.nornedex.android.cleanbase.presentation.view.LoadingHandler;
import br.com.nornedex.android.cleanbase.presentation.view.SnackbarHostManager;
import br.com.nornedex.android.design.FABHelper;
import br.com.nornedex.android.utils.toolbar.ToolbarHostManager;

import com.google.common.base.Preconditions;

import java.util.ArrayList;

/**
 * Activity with a view pager as child with fragments and a bottom navigation for transitions
 * between them.
 */
public abstract class BaseActivityFragment extends AppCompatActivity
        implements LoadingHandler, BottomNavigation.OnTabSelectedListener,
        FABHelper.FABHelperHostManager, ToolbarHostManager, SnackbarHostManager {

    private FrameLayout mLoadingView;
    private BottomNavigation mBottomNavigation;
    private BottomNavViewPager mViewPager;
    private Snackbar mSnackbar;
    private AppBarLayout mAppBarLayout;
    private ArrayList<BottomNavItem> mBottomNavItems;
    private BottomNavViewPagerAdapter mViewPagerAdapter;
    private FABHelper mFABHelper;
    private Toolbar mToolbar;
    /**
     * Lets onResume tell the first resume after onCreate from later ones.
     */
    private boolean isFirstTime = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view comes first, then view lookups, then tabs, and the pager
        // last because its adapter uses mBottomNavItems.
        setupActivity();
        setupView();
        setupBottomNavigation();
        setupViewPager();
        setupFAB();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFABHelper.onDestroy();
        mFABHelper = null;
    }

    private void setupFAB() {
        mFABHelper = new FABHelper(this);
        mFABHelper.setupFAB(getFABId());
    }

    private void setupActivity() {
        setContentView(Preconditions.checkNotNull(getActivityLayoutId(),
                "Should setup activity layout!"));

        mToolbar = (Toolbar) findViewById(Preconditions.checkNotNull(getToolbarId(),
                "Should setup toolbar!"));
        // The toolbar becomes this activity's action bar.
        setSupportActionBar(mToolbar);

        mAppBarLayout = (AppBarLayout) findViewById(getAppBarLayoutId());
    }

    private void setupView() {
        mLoadingView = (FrameLayout) findViewById(Preconditions.checkNotNull(
                getLoadingViewContainerId(), "LoadingViewContainer id cannot be null!"));

        mViewPager = (BottomNavViewPager) findViewById(Preconditions.checkNotNull(getViewPagerId(),
                "ViewPager id cannot be null!"));

        mBottomNavigation = (BottomNavigation) findViewById(
                Preconditions.checkNotNull(getBottomNavViewId(),
                        "BottomNavigationView id cannot be null!"));
    }

    private void setupBottomNavigation() {
        mBottomNavItems = Preconditions.checkNotNull(getNavigationItems(),
                "BottomNavItems cannot be null!");

        // The color mode is set before items are added.
        mBottomNavigation.setColorMode(isBottomNavigationColoredMode());
        for (BottomNavItem item : mBottomNavItems) {
            // One tab per nav item in list order, so tab positions match adapter page indexes.
            mBottomNavigation.addItem(
                    new BottomNavigationItem(item.getTitle(), item.getColor(), item.getDrawable()));
        }

        // Set after the items are added; a tab selection with no listener would throw inside
        // BottomNavigation.
        mBottomNavigation.setOnTabSelectedListener(this);
    }

    private void setupViewPager() {
        mViewPagerAdapter = new BottomNavViewPagerAdapter(getSupportFragmentManager(), mBottomNavItems);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit equals the tab count, so every tab's page stays alive. For example, 4 tabs
        // give a limit of 4, more than the 3 other pages.
        mViewPager.setOffscreenPageLimit(mBottomNavItems.size());
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onTabSelected(int position, boolean wasSelected) {
        // Tapping the current tab again refreshes it instead of switching.
        if (wasSelected) {
            mViewPagerAdapter.refreshTab(mViewPager.getCurrentItem());
        } else {
            // The old page is hidden while getCurrentItem still returns it; after setCurrentItem
            // it would return the new position.
            mViewPagerAdapter.hideTab(mViewPager.getCurrentItem());
            // false switches pages without a smooth scroll.
            mViewPager.setCurrentItem(position, false);
            mViewPagerAdapter.showTab(position);
        }
    }

    /**
     * Navigates to a different fragment in the same tab screen. This works by adding the fragment on top.
     * @param newView the view to be added on top of current tab stack.
     * @param newPresenter the presenter for the view set.
     */
    public void navigateToView(@NonNull BaseFragment newView, @NonNull BasePresenter newPresenter) {
        Preconditions.checkNotNull(newView);
        Preconditions.checkNotNull(newPresenter);
        // The presenter is only checked for null; only the view is pushed onto the current tab.
        mViewPagerAdapter.switchFragmentOnTab(newView, mViewPager.getCurrentItem());
    }

    /**
     * Navigates to a view on the current tab to ask for information. It follows the same logic of
     * startActivityForResult, but without passing a request code; the result is delivered to the
     * given listener and the view is popped.
     * @param view the view to be added on top of current tab stack.
     * @param presenter the presenter for the view set.
     * @param passedData the data that will be received by the view
     * @param resultCallback the listener for the view result
     */
    public void navigateToViewForResult(@NonNull final BaseFragmentForResult view, @NonNull BasePresenter presenter,
                                        final Bundle passedData, @NonNull final NavigationResultListener resultCallback) {
        view.setArguments(passedData);
        view.setResultListener(new BaseFragmentForResult.FragmentResultListener() {
            @Override
            public void OnFragmentResult(Bundle data) {
                // The result view is popped before the callback runs, so the callback sees the
                // previous view on top.
                BaseActivityFragment.this.onBackPressed();
                resultCallback.OnNavigationResult(data);
            }
        });
        navigateToView(view, presenter);
    }

    @IdRes
    @Override
    public abstract int getFABId();

    @Override
    public void onBackPressed() {
        // tries to pop current tab stack, if not successful follows regular popback stack.
        if (!mViewPagerAdapter.backPressed(mViewPager.getCurrentItem())) {
            super.onBackPressed();
        }
    }

    public abstract ArrayList<BottomNavItem> getNavigationItems();

    @LayoutRes
    public abstract int getActivityLayoutId();

    @IdRes
    public abstract int getViewPagerId();

    @IdRes
    public abstract int getLoadingViewContainerId();

    @IdRes
    public abstract int getToolbarId();

    @IdRes
    public abstract int getAppBarLayoutId();

    @IdRes
    public abstract int getBottomNavViewId();

    public abstract boolean isBottomNavigationColoredMode();

    @Override
    public FABHelper getFABHelper() {
        return mFABHelper;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstTime) {
            // skipped on the first resume, since everything was just set up when the activity started.
            mViewPagerAdapter.onResume(mViewPager.getCurrentItem());
        }
        // Cleared after the check, so every later resume reaches the adapter.
        isFirstTime = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike onResume, this runs on every pause, including the first.
        mViewPagerAdapter.onPause(mViewPager.getCurrentItem());
    }

    @Override
    public void showSnackbar(String message, int duration) {
        // Anchored on the toolbar. Only the latest snackbar is kept for hideSnackbar.
        mSnackbar = Snackbar.make(mToolbar, message, duration);
        mSnackbar.show();
    }

    @Override
    public void showSnackbar(String message, String action, @ColorInt int actionColor,
                             View.OnClickListener onClick, int duration) {
        mSnackbar = Snackbar.make(mToolbar, message, duration);
        mSnackbar.setAction(action, onClick);
        mSnackbar.setActionTextColor(actionColor);
        mSnackbar.show();
    }

    @Override
    public void hideSnackbar() {
        if (mSnackbar != null) {
            mSnackbar.dismiss();
        }
    }

    /**
     * Replaces one of the fragments for a tab with a different one. This will not affect the nav
     * stack of the tab as if it was a pushed fragment.
     * @param fragment the new fragment to set on selected tab
     * @param index the index of the tab to be replaced
     */
    public void replaceFragmentAtIndex(BaseFragment fragment, int index) {
        // index is the tab position, not the current item. The tab's pushed stack is left as it
        // is.
        mViewPagerAdapter.replaceFragmentOnTab(fragment, index);
    }
}
