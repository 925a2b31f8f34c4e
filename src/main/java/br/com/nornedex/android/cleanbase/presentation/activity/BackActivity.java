/*
 * Extends BaseActivity for screens that show a back arrow and a loading overlay. After
 * BaseActivity has inflated the layout, onCreate sets and tints the subclass's back icon on the
 * toolbar, routes clicks on it to onBackPressed, and looks up the container that showLoading and
 * hideLoading toggle.
 */
package br.com.nornedex.android.cleanbase.presentation.activity;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import br.com.nornedex.android.cleanbase.presentation.view.LoadingHandler;
import br.com.nornedex.android.utils.drawable.DrawableHelper;

import com.google.common.base.Preconditions;

public abstract class BackActivity extends BaseActivity implements LoadingHandler {

    private FrameLayout mLoadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must come first because it sets the content view and finds the toolbar
        // used below.
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupView();
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(Preconditions.checkNotNull(getBackButtonIcon(),
                "Should setup back button icon!"));
        // Tints the icon that was just set, reading it back from the toolbar and using the
        // subclass's color resource.
        DrawableHelper.tintDrawable(toolbar.getNavigationIcon(), this, getBackButtonColorRes());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the arrow acts like the system back key, including any subclass
                // override of onBackPressed.
                BackActivity.this.onBackPressed();
            }
        });
    }

    private void setupView() {
        mLoadingView = (FrameLayout) findViewById(Preconditions.checkNotNull(
                getLoadingViewContainerId(), "LoadingViewContainer id cannot be null!"));
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // GONE removes the overlay from the layout as well as hiding it.
        mLoadingView.setVisibility(View.GONE);
    }

    @IdRes
    public abstract int getLoadingViewContainerId();

    @DrawableRes
    public abstract int getBackButtonIcon();

    @ColorRes
    public abstract int getBackButtonColorRes();
}
