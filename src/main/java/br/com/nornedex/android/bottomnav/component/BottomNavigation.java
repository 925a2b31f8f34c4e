/*
 * Wraps an AHBottomNavigation bar inside a FrameLayout. Each constructor inflates the
 * bottomnav_component layout into this frame, keeps the inner bar in mBottomNavigation, and turns
 * on forced tinting. Most public setters forward straight to that inner bar, while addItem and
 * addItems first convert this package's BottomNavigationItem into the library's item type. Tab
 * taps come back through onTabSelected and are relayed to the single OnTabSelectedListener set by
 * the host. Hiding and showing move the whole frame: through the CoordinatorLayout behavior when
 * one is attached, and by a direct Y translation otherwise.
 */
package br.com.nornedex.android.bottomnav.component;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import br.com.nornedex.android.bottomnav.R;
import br.com.nornedex.android.bottomnav.component.model.BottomNavigationItem;
import br.com.nornedex.android.bottomnav.component.model.BottomNavigationToAHBottomNavigationItemMapper;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationBehavior;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.common.base.Preconditions;

import java.util.ArrayList;

/**
 * Makes a CoordinatorLayout parent attach an AHBottomNavigationBehavior to this view by default,
 * which getBehavior later reads back from the layout params.
 */
@CoordinatorLayout.DefaultBehavior(AHBottomNavigationBehavior.class)
public class BottomNavigation extends FrameLayout implements AHBottomNavigation.OnTabSelectedListener {

    private Context mContext;
    /**
     * The inner library bar that receives nearly every call; setupView assigns it during
     * construction, before any other method can run.
     */
    private AHBottomNavigation mBottomNavigation;

    /**
     * Single receiver of tab selections; it stays null until setOnTabSelectedListener is called.
     */
    private OnTabSelectedListener mListener;

    public BottomNavigation(Context context) {
        super(context);
        mContext = context;
        // setupView must run first because setupBottomNav uses mBottomNavigation, which setupView
        // assigns.
        setupView();
        setupBottomNav();
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
        setupBottomNav();
    }

    public BottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
        setupBottomNav();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views are added to this frame and the returned root
        // is this frame itself, so the lookup below searches inside it.
        final View root = inflater.inflate(R.layout.bottomnav_component, this, true);

        mBottomNavigation = (AHBottomNavigation) root.findViewById(R.id.bottom_navigation);
        // This frame listens to the inner bar so it can relay taps through its own onTabSelected.
        mBottomNavigation.setOnTabSelectedListener(this);

        // Both flags are turned off so child views may draw beyond this frame's padding and
        // bounds.
        setClipToPadding(false);
        setClipChildren(false);

        ViewCompat.setElevation(this,
                getResources().getDimension(R.dimen.bottom_navigation_elevation));
    }

    private void setupBottomNav() {
        mBottomNavigation.setForceTint(true);
    }


    /**
     * Change the colored state for bottom navigation.
     *
     * @param isColored if it is to color the background scheme
     */
    public void setColorMode(boolean isColored) {
        mBottomNavigation.setColored(isColored);
    }

    /**
     * Set background color of bottom navigation.
     *
     * @param color the background color
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Overrides the frame's own method so the color goes to the inner bar; this frame's own
        // background is not changed.
        mBottomNavigation.setBackgroundColor(color);
    }

    /**
     * Change the active color for bottom navigation.
     *
     * @param color active color
     */
    public void setActiveColor(@ColorInt int color) {
        // The library calls the active tab color its accent color.
        mBottomNavigation.setAccentColor(color);
    }

    /**
     * Change the inactive color for bottom navigation.
     *
     * @param color inactive color
     */
    public void setInactiveColor(@ColorInt int color) {
        mBottomNavigation.setInactiveColor(color);
    }

    /**
     * Set the current active item for the bottom navigation.
     *
     * @param position the position
     */
    public void setActiveItem(int position) {
        mBottomNavigation.setCurrentItem(position);
    }

    /**
     * Add a tab to the bottom navigation.
     *
     * @param item item to be added
     */
    public void addItem(@NonNull BottomNavigationItem item) {
        Preconditions.checkNotNull(item, "Item cannot be null!");
        AHBottomNavigationItem ahItem = BottomNavigationToAHBottomNavigationItemMapper
                .mapBottomNavigationToAHBottomNavigationItem(item);
        mBottomNavigation.addItem(ahItem);
    }

    /**
     * Add all given tabs to the bottom navigation.
     *
     * @param list list of items to be added
     */
    public void addItems(@NonNull ArrayList<BottomNavigationItem> list) {
        Preconditions.checkNotNull(list, "Item list cannot be null!");
        ArrayList<AHBottomNavigationItem> ahList = BottomNavigationToAHBottomNavigationItemMapper
                .mapBottomNavigationListToAHBottomNavigationItemList(list);
        mBottomNavigation.addItems(ahList);
    }

    /**
     * Remove all items for the bottom navigation.
     */
    public void removeAllItems() {
        mBottomNavigation.removeAllItems();
    }

    /**
     * Remove item at specific position for the bottom navigation.
     * @param itemPosition the position of the item to remove
     */
    public void removeItem(int itemPosition) {
        mBottomNavigation.removeItemAtIndex(itemPosition);
    }

    /**
     * Set the callback listener to listen for tab changes.
     *
     * @param listener listener
     */
    public void setOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        // Stores the checked listener and replaces any earlier one, so only one listener is kept.
        mListener = Preconditions.checkNotNull(listener, "OnTabSelectedListener cannot be null!");
    }

    public void setNotificationBackground(Drawable drawable) {
        mBottomNavigation.setNotificationBackground(drawable);
    }

    public void setNotificationBackgroundColor(@ColorInt int color) {
        mBottomNavigation.setNotificationBackgroundColor(color);
    }

    public void setNotificationTextColor(@ColorInt int color) {
        mBottomNavigation.setNotificationTextColor(color);
    }

    public void setNotificationMarginLeft(int marginLeftResActive, int marginLeftResInactive) {
        mBottomNavigation.setNotificationMarginLeft(marginLeftResActive, marginLeftResInactive);
    }

    public void setNotificationTypeface(@NonNull Typeface typeface) {
        Preconditions.checkNotNull(typeface, "Typeface cannot be null!");
        mBottomNavigation.setNotificationTypeface(typeface);
    }

    public void setNotification(String notification, int itemIndex) {
        mBottomNavigation.setNotification(notification, itemIndex);
    }

    /**
     * Makes the bottom navigation invisible on the screen.
     */
    public void hideBottomNavigation() {
        // The public hide and show methods always animate; the private overloads also allow an
        // instant move with a 0 ms duration.
        hideBottomNavigation(true);
    }

    /**
     * Show back the hidden bottom navigation.
     */
    public void showBottomNavigation() {
        restoreBottomNavigation(true);
    }

    private AHBottomNavigationBehavior getBehavior() {
        // The cast requires CoordinatorLayout.LayoutParams, meaning a CoordinatorLayout parent;
        // the returned behavior may still be null if none was attached.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) getLayoutParams();
        return (AHBottomNavigationBehavior) params.getBehavior();
    }

    private void restoreBottomNavigation(boolean animated) {
        AHBottomNavigationBehavior behavior = getBehavior();
        // The inner bar is restored first, and then the whole frame is moved back to its resting
        // offset.
        mBottomNavigation.restoreBottomNavigation();
        if (behavior != null) {
            behavior.resetOffset(this, animated);
        } else {
            // Without a behavior, the frame slides back to translationY 0, over 300 ms when
            // animated or at once otherwise.
            ViewCompat.animate(this).translationY(0)
                    .setInterpolator(new LinearOutSlowInInterpolator())
                    .setDuration(animated ? 300 : 0).start();
        }
    }

    private void hideBottomNavigation(boolean animated) {
        AHBottomNavigationBehavior behavior = getBehavior();
        // The bar height in pixels is the distance to move. If it resolves to 56 px, for example,
        // the frame is translated down by 56 and so sits fully below its resting place.
        int dimension = getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height);
        mBottomNavigation.hideBottomNavigation();
        if (behavior != null) {
            behavior.hideView(this, dimension, animated);
        } else {
            ViewCompat.animate(this).translationY(dimension)
                    .setInterpolator(new LinearOutSlowInInterpolator())
                    .setDuration(animated ? 300 : 0).start();
        }
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // Throws NullPointerException when a tab is tapped before any listener has been set.
        Preconditions.checkNotNull(mListener, "OnTabSelectedListener must be set and not null!");
        mListener.onTabSelected(position, wasSelected);
        // Returns true for every tab, whatever the listener does.
        return true;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, boolean wasSelected);
    }
}
