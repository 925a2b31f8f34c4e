/*
 * ButterKnife view binding for the change-password fragment: the constructor fills the fragment's
 * four view fields from the inflated layout, and unbind() sets them back to null so the views are
 * not held after the binding ends.
 */
package br.com.dalvetec.appmeditacao.changepassword.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.edittexts.NewPasswordLabelEditTextCaption;
import br.com.dalvetec.appmeditacao.edittexts.OldPasswordLabelEditTextCaption;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangePasswordFragment_ViewBinding<T extends ChangePasswordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here
    // instead of leaving a null field; the quoted text names the field in that failure.
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_change_password_new_password_form, "field 'newPasswordEditText'", NewPasswordLabelEditTextCaption.class);
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_change_password_old_password_form, "field 'oldPasswordEditText'", OldPasswordLabelEditTextCaption.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_change_password_content, "field 'contentLayout'", ScrollView.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.fragment_change_password_send_button, "field 'sendButton'", ProgressBarButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newPasswordEditText = null;
    target.oldPasswordEditText = null;
    target.contentLayout = null;
    target.sendButton = null;

    this.target = null;
  }
}
