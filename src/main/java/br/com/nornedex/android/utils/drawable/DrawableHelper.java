package br.com.nornedex.android.utils.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

public class DrawableHelper {

    private DrawableHelper() {
    }

    /**
     * Tints the drawable in place with the given color resource and returns it.
     */
    public static Drawable tintDrawable(Drawable drawable, Context context, @ColorRes int colorRes) {
        drawable.mutate().setTint(ContextCompat.getColor(context, colorRes));
        return drawable;
    }
}
