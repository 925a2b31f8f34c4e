/*
 * Binds and unbinds the change-email fragment's four views. The constructor looks up each view id
 * in the inflated layout and stores the view, cast to its type, in the fragment's field, and
 * unbind sets those fields back to null. An instance is single-use, since unbind drops its target.
 */
package br.com.dalvetec.appmeditacao.changeemail.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.edittexts.NewEmailLabelEditTextCaption;
import br.com.dalvetec.appmeditacao.edittexts.OldEmailLabelEditTextCaption;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeEmailFragment_ViewBinding<T extends ChangeEmailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeEmailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so no field is left null.
    target.mNewEmailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_change_email_new_email_form, "field 'mNewEmailEditText'", NewEmailLabelEditTextCaption.class);
    target.mOldEmailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_change_email_old_email_form, "field 'mOldEmailEditText'", OldEmailLabelEditTextCaption.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.fragment_change_email_send_button, "field 'mSendButton'", ProgressBarButton.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_change_email_content, "field 'mContentLayout'", ScrollView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewEmailEditText = null;
    target.mOldEmailEditText = null;
    target.mSendButton = null;
    target.mContentLayout = null;

    this.target = null;
  }
}
