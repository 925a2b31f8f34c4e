package br.com.dalvetec.appmeditacao.misc.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.view.MenuItem;

import br.com.nornedex.android.utils.drawable.DrawableHelper;

public class OptionsMenuHelper {

    private OptionsMenuHelper() {
    }

    /**
     * Tints the item's icon with the given color resource; an item without icon is left alone.
     */
    public static void setMenuIcon(MenuItem menuItem, @ColorRes int colorRes, Context context) {
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            menuItem.setIcon(DrawableHelper.tintDrawable(icon, context, colorRes));
        }
    }
}
