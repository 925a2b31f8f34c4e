/*
 * Base for an activity that hosts one fragment chosen by the subclass. onCreate checks and stores
 * the fragment and checks the presenter. It then inflates the layout, finds the toolbar and app
 * bar, adds the fragment to its container, and sets up the FAB helper. When the hosted fragment
 * reports a result, the activity returns that result to its own caller and finishes. Separately, a
 * NavigationResultListener can receive the results of activities this one started, for one watched
 * request code. Resume and pause are passed to the fragment, and snackbars are anchored to the
 * toolbar.
 */
package br.com.nornedex.android.cleanbase.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.test.espresso.IdlingResource;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.nornedex.android.cleanbase.domain.util.EspressoIdlingResource;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.util.ActivityUtils;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragmentForResult;
import br.com.nornedex.android.cleanbase.presentation.view.SnackbarHostManager;
import br.com.nornedex.android.design.FABHelper;
import br.com.nornedex.android.utils.toolbar.ToolbarHostManager;

import com.google.common.base.Preconditions;

public abstract class BaseActivity extends AppCompatActivity
        implements BaseFragmentForResult.FragmentResultListener, FABHelper.FABHelperHostManager,
        ToolbarHostManager, SnackbarHostManager {

    /**
     * Only the most recently shown snackbar is kept, so hideSnackbar dismisses that one alone.
     */
    private Snackbar mSnackbar;
    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;
    private Fragment mFragment;
    private FABHelper mFABHelper;
    private NavigationResultListener mResultListener;
    /**
     * Holds 0 until setResultListener is called; results are still ignored then because
     * mResultListener is null.
     */
    private int mObservedRequestCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is stored before setupActivity, which adds it to the container and wires
        // its result listener.
        mFragment = Preconditions.checkNotNull(getFragment(), "Should setup fragment!");
        Preconditions.checkNotNull(getPresenter(), "Should setup presenter!");
        setupActivity();
        setupFAB();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFABHelper.onDestroy();
        mFABHelper = null;
    }

    private void setupActivity() {
        setContentView(Preconditions.checkNotNull(getActivityLayoutId(),
                "Should setup activity layout!"));

        mToolbar = (Toolbar) findViewById(Preconditions.checkNotNull(getToolbarId(),
                "Should setup toolbar!"));

        // Unlike the other ids, this one is not checked, so getAppBarLayout can return null when
        // the layout lacks that view.
        mAppBarLayout = (AppBarLayout) findViewById(getAppBarLayoutId());

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment,
                Preconditions.checkNotNull(getFragmentContainerId(),
                        "Should setup fragment container!"));

        setupFragmentResult();
    }

    private void setupFragmentResult() {
        if (mFragment instanceof BaseFragmentForResult) {
            ((BaseFragmentForResult) mFragment).setResultListener(this);
        }
    }

    /**
     * Watches one request code at a time, and each call replaces both the listener and the code.
     * For example, after setResultListener(l, 7), a RESULT_OK result for request 7 goes to l.
     */
    public void setResultListener(NavigationResultListener listener, int requestCode) {
        mResultListener = listener;
        mObservedRequestCode = requestCode;
    }

    @Override
    public void OnFragmentResult(Bundle data) {
        // Reuses the intent that started this activity, so the caller receives its original extras
        // plus the fragment's data, with any matching keys overwritten.
        Intent intent = getIntent();
        intent.putExtras(data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass passes a result asked for by a hosted fragment on to that fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is called only when the code matches, the result is RESULT_OK and a
        // listener is set; any other result stops here.
        if (requestCode == mObservedRequestCode && resultCode == RESULT_OK
                && mResultListener != null) {
            mResultListener.OnNavigationResult(data.getExtras());
        }
    }

    private void setupFAB() {
        mFABHelper = new FABHelper(this);
        mFABHelper.setupFAB(getFABId());
    }

    @VisibleForTesting
    public IdlingResource getCountingIdlingResource() {
        return EspressoIdlingResource.getIdlingResource();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    @Override
    public FABHelper getFABHelper() {
        return mFABHelper;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only BaseFragment instances get willAppear and willDisappear; other fragments rely on
        // their normal lifecycle.
        if (mFragment instanceof BaseFragment) {
            ((BaseFragment) mFragment).willAppear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFragment instanceof BaseFragment) {
            ((BaseFragment) mFragment).willDisappear();
        }
    }

    @Override
    public void showSnackbar(String message, int duration) {
        // The new snackbar replaces the stored reference.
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
        // Does nothing when no snackbar has been shown yet.
        if (mSnackbar != null) {
            mSnackbar.dismiss();
        }
    }

    @LayoutRes
    public abstract int getActivityLayoutId();

    @IdRes
    public abstract int getToolbarId();

    @IdRes
    public abstract int getAppBarLayoutId();

    @IdRes
    @Override
    public abstract int getFABId();

    @IdRes
    public abstract int getFragmentContainerId();

    public abstract Fragment getFragment();

    public abstract BasePresenter getPresenter();
}
