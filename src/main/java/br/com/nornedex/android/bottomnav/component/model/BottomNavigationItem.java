/*
 * Holds the title, color and icon drawable for one bottom navigation tab. Every constructor and
 * setter uses a Guava check to keep the title and drawable non-null.
 */
package br.com.nornedex.android.bottomnav.component.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

public class BottomNavigationItem {

    private String mTitle;
    /**
     * Gray is the color left in place when the two-argument constructor is chosen, since only the
     * three-argument one assigns it.
     */
    private int mColor = Color.GRAY;
    private Drawable mDrawable;

    public BottomNavigationItem(@NonNull String title, @ColorInt int color,
                                @NonNull Drawable drawable) {

        mTitle = Preconditions.checkNotNull(title, "Title cannot be null!");
        // The color is stored as given; no int value is rejected.
        mColor = color;
        mDrawable = Preconditions.checkNotNull(drawable, "Drawable cannot be null");
    }

    public BottomNavigationItem(@NonNull String title, @NonNull Drawable drawable) {
        mTitle = Preconditions.checkNotNull(title, "Title cannot be null!");
        mDrawable = Preconditions.checkNotNull(drawable, "Drawable cannot be null");
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = Preconditions.checkNotNull(title, "Title cannot be null!");
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(@ColorInt int color) {
        mColor = color;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = Preconditions.checkNotNull(drawable, "Drawable cannot be null");
    }
}
