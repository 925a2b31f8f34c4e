/*
 * Helps form screens validate several inputs at once and scroll a ScrollView to a given view.
 */
package br.com.dalvetec.appmeditacao.misc.utils.helpers;

import android.view.View;
import android.widget.ScrollView;

import br.com.nornedex.android.utils.validatable.Validatable;

import java.util.ArrayList;
import java.util.List;

public abstract class ValidateAndScrollHelper {

    public static List<Validatable> validateForms(Validatable[] forms) {

        List<Validatable> errorForms = new ArrayList<>();
        // Every form is validated with no early stop, so each one gets its validate call. Failing
        // forms keep their input order, and an empty list means all of them passed.
        for (Validatable form : forms) {
            if (!form.validate()) {
                errorForms.add(form);
            }
        }

        return errorForms;
    }

    public static void scrollToView(final View viewToScroll, final ScrollView scrollView) {
        // Posting defers the scroll until after the pending layout, when getTop holds the laid-out
        // position. getTop is relative to the view's parent, so it matches the scroll offset when
        // that parent is the ScrollView's content child.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, viewToScroll.getTop());
            }
        });
    }

}
