/*
 * Contract for hosts that show snackbars: a plain message, a message with a colored action button
 * and click listener, and hiding. BaseFragment skips these calls when its activity does not
 * implement it.
 */
package br.com.nornedex.android.cleanbase.presentation.view;

import android.support.annotation.ColorInt;
import android.view.View;

public interface SnackbarHostManager {
    void showSnackbar(String text, int duration);
    void showSnackbar(String text, String actionText, @ColorInt int actionTextColor, View.OnClickListener actionClickListener, int duration);
    void hideSnackbar();
}
