package br.com.dalvetec.appmeditacao.misc.utils.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public abstract class FocusHelper {

    /**
     * Takes the focus away from the view (so a form field runs its focus-loss validation), hides
     * the soft keyboard and parks the focus on the container.
     */
    public static void clearViewFocus(View view, ViewGroup container) {
        view.clearFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The container itself takes the focus, not its first field (a ScrollView would pass it on).
        int descendantFocusability = container.getDescendantFocusability();
        container.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        container.setFocusableInTouchMode(true);
        container.requestFocus();
        container.setDescendantFocusability(descendantFocusability);
    }
}
