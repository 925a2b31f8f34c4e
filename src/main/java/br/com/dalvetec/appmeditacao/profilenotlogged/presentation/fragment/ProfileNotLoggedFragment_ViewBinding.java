/*
 * Binds and releases the sign-in button of a ProfileNotLoggedFragment in the Butter Knife style:
 * the constructor finds the view under the given root and stores it on the target, and unbind
 * nulls that field and drops the target.
 */
package br.com.dalvetec.appmeditacao.profilenotlogged.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileNotLoggedFragment_ViewBinding<T extends ProfileNotLoggedFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ProfileNotLoggedFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Binding fails at once if the id is missing under source or the view found there is not a
        // TemplateButton.
        target.mSignInButton = Utils.findRequiredViewAsType(source, R.id.fragment_profilenotlogged_signin_button, "field 'mSignInButton'", TemplateButton.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSignInButton = null;

        this.target = null;
    }
}
