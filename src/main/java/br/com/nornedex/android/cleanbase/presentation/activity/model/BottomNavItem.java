/*
 * Describes one bottom navigation entry: title, tint color, icon, the fragment that opens the tab,
 * and its presenter. The constructors reject a null title, drawable, fragment or presenter with a
 * NullPointerException carrying the given message. The shorter constructor delegates with
 * Color.GRAY as the color.
 */
package br.com.nornedex.android.cleanbase.presentation.activity.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;

import static com.google.common.base.Preconditions.checkNotNull;

public class BottomNavItem {
    private String mTitle;
    private int mColor = Color.GRAY;
    private Drawable mDrawable;
    private BaseFragment mFragment;
    private BasePresenter mPresenter;

    /**
     * color is a packed ARGB int and is stored unchecked, since any int is a valid color value.
     */
    public BottomNavItem(@NonNull String title, @ColorInt int color, @NonNull Drawable drawable, @NonNull BaseFragment fragment, @NonNull BasePresenter presenter) {
        mTitle = checkNotNull(title, "Title cannot be null!");
        mColor = color;
        mDrawable = checkNotNull(drawable, "Drawable cannot be null!");
        mFragment = checkNotNull(fragment, "Fragment cannot be null!");
        mPresenter = checkNotNull(presenter, "Presenter cannot be null!");
    }

    public BottomNavItem(@NonNull String title, @NonNull Drawable drawable, @NonNull BaseFragment fragment, @NonNull BasePresenter presenter) {
        this(title, Color.GRAY, drawable, fragment, presenter);
    }

    public String getTitle() {
        return mTitle;
    }

    public int getColor() {
        return mColor;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    /**
     * BottomNavViewPagerAdapter passes this fragment to RootTabFragment.createInstance as the
     * tab's root.
     */
    public BaseFragment getFragment() {
        return mFragment;
    }

    public BasePresenter getPresenter() {
        return mPresenter;
    }
}
