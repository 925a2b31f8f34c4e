/*
 * Binds the sign-in fragment's view fields to views in the inflated layout and clears them again.
 * The constructor fills each field from the source view by resource id.
 * Utils.findRequiredViewAsType fails when a view is missing or has another type, and its message
 * names the field. unbind sets the same six fields and the stored target to null, so each binding
 * can be undone once.
 */
package br.com.dalvetec.appmeditacao.signin.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.edittexts.PasswordLabelEditTextCaption;
import br.com.nornedex.android.edittexts.EmailLabelEditTextCaption;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignInFragment_ViewBinding<T extends SignInFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignInFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only below source, so source must be the inflated fragment layout that
    // contains all six ids.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_signin_scroll_view, "field 'scrollView'", ScrollView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_signin_email_cpf_edit_text, "field 'emailEditText'", EmailLabelEditTextCaption.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_signin_password_edit_text, "field 'passwordEditText'", PasswordLabelEditTextCaption.class);
    target.forgotPasswordButton = Utils.findRequiredViewAsType(source, R.id.fragment_signin_forgot_button, "field 'forgotPasswordButton'", Button.class);
    target.enterButton = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_progress_bar_button, "field 'enterButton'", ProgressBarButton.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.forgotPasswordButton = null;
    target.enterButton = null;
    target.contentLayout = null;

    // Dropping the target reference lets the fragment be collected and also marks this binding as
    // cleared for the check above.
    this.target = null;
  }
}
