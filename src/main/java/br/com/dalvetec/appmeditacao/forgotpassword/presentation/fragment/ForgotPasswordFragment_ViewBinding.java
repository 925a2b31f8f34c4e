/*
 * Fills ForgotPasswordFragment's three view fields from the views with matching ids under a source
 * view, and unbind clears them again. The lookup fails if a view is missing or has the wrong type.
 * Because the target reference is nulled last, a second unbind throws IllegalStateException.
 */
package br.com.dalvetec.appmeditacao.forgotpassword.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.nornedex.android.edittexts.EmailLabelEditTextCaption;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used in the error message when the view is not found.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_email_form, "field 'emailEditText'", EmailLabelEditTextCaption.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_send_button, "field 'sendButton'", ProgressBarButton.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_content, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailEditText = null;
    target.sendButton = null;
    target.contentLayout = null;

    this.target = null;
  }
}
