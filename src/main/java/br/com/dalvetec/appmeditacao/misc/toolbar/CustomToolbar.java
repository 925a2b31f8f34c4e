/*
 * Wraps an app-bar Toolbar view and drives its custom title text view, logo view, navigation
 * button, background and options menu. The title and logo are kept mutually exclusive: showing the
 * logo clears the title, and setting a title hides the logo. Both title paths blank the Toolbar's
 * built-in title so only the custom views are drawn. The Toolbar's own menu is reused across
 * inflateOptionsMenu calls and cleared each time.
 */
package br.com.dalvetec.appmeditacao.misc.toolbar;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.dalvetec.appmeditacao.misc.R;
import br.com.nornedex.android.textviews.CustomTextView;

public class CustomToolbar {

    private final Toolbar mToolbar;
    private final Context mContext;

    /**
     * The root view must itself be the Toolbar; any other view type fails the cast with a
     * ClassCastException.
     */
    public CustomToolbar(View rootView) {

        mToolbar = (Toolbar) rootView;
        mContext = rootView.getContext();

    }

    public void setBackgroundDrawable(@DrawableRes int drawableRes) {

        mToolbar.setBackground(ContextCompat.getDrawable(mContext, drawableRes));

    }

    public void show() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mToolbar.setVisibility(View.GONE);
    }

    public void showLogo() {
        // Clearing the title first keeps the logo and the title from showing at the same time.
        hideTitle();
        mToolbar.findViewById(R.id.toolbar_logo)
                .setVisibility(View.VISIBLE);
    }

    public void hideLogo() {
        mToolbar.findViewById(R.id.toolbar_logo)
                .setVisibility(View.GONE);
    }


    public void setTitle(String text) {
        // Defaults to left alignment inside the toolbar.
        setTitle(text, Gravity.LEFT);
    }

    public void setTitle(String text, int layoutGravity) {
        CustomTextView textView = (CustomTextView) mToolbar.findViewById(R.id.toolbar_title_text_view);
        hideLogo();
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        // Blanking the built-in Toolbar title stops it from drawing alongside the custom text
        // view.
        mToolbar.setTitle("");

        // The cast requires the title view to be a direct child of the Toolbar; the gravity, e.g.
        // Gravity.CENTER_HORIZONTAL, positions it within the toolbar.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) textView.getLayoutParams();
        layoutParams.gravity = layoutGravity;
        textView.setLayoutParams(layoutParams);
    }

    public void hideTitle() {
        CustomTextView textView = (CustomTextView) mToolbar.findViewById(R.id.toolbar_title_text_view);
        textView.setText("");
        textView.setVisibility(View.GONE);
        mToolbar.setTitle("");
    }

    public void setLeftButton(@DrawableRes int drawableResId, View.OnClickListener listener) {
        mToolbar.setNavigationIcon(drawableResId);
        mToolbar.setNavigationOnClickListener(listener);
    }

    public void hideLeftButton() {
        // A null icon removes the navigation button, and clearing the listener drops the old click
        // handler.
        mToolbar.setNavigationIcon(null);
        mToolbar.setNavigationOnClickListener(null);
    }

    public void inflateOptionsMenu(@MenuRes int menuResId, MenuItem.OnMenuItemClickListener itemClickListener) {
        Menu menu = mToolbar.getMenu();
        if (menu != null) {
            // Clearing first makes repeated calls replace the items instead of appending a second
            // copy of them.
            menu.clear();
            // Toolbar.inflateMenu fills the same Menu object returned by getMenu, so the loop
            // below walks the newly inflated items.
            mToolbar.inflateMenu(menuResId);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                menuItem.setOnMenuItemClickListener(itemClickListener);
                // Every item gets the same click listener and is passed to
                // OptionsMenuHelper.setMenuIcon with the white color resource.
                OptionsMenuHelper.setMenuIcon(menuItem, R.color.color_white, mContext);
            }
            // Asks for a new layout pass so the toolbar is measured again with its new items.
            mToolbar.requestLayout();
        }
    }
}
