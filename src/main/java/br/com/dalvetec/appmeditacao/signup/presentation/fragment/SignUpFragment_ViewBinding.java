/*
 * Binds the sign-up fragment's seven view fields to views in the inflated layout and clears them
 * again. The constructor looks up each view by resource id below the source view and assigns it to
 * the matching package-visible field of the fragment. Utils.findRequiredViewAsType fails when a
 * view is absent or has another type, and its message names the field. unbind sets every field and
 * the target to null, and the null target makes a second unbind throw.
 */
package br.com.dalvetec.appmeditacao.signup.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.edittexts.PasswordLabelEditTextCaption;
import br.com.nornedex.android.edittexts.EmailLabelEditTextCaption;
import br.com.nornedex.android.edittexts.NameLabelEditTextCaption;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignUpFragment_ViewBinding<T extends SignUpFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup must succeed, so the fragment_signup layout has to contain all seven ids with
    // the expected view types.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_signup_scrollview, "field 'scrollView'", ScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_signup_content, "field 'contentLayout'", LinearLayout.class);
    target.createAccountButton = Utils.findRequiredViewAsType(source, R.id.fragment_signup_create_account_button, "field 'createAccountButton'", ProgressBarButton.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_signup_full_name_form, "field 'nameEditText'", NameLabelEditTextCaption.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_signup_email_form, "field 'emailEditText'", EmailLabelEditTextCaption.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_signup_password_form, "field 'passwordEditText'", PasswordLabelEditTextCaption.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.fragment_signup_terms, "field 'terms'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, so calling unbind again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.contentLayout = null;
    target.createAccountButton = null;
    target.nameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.terms = null;

    // Releasing the target lets the fragment be collected and marks this binding as cleared.
    this.target = null;
  }
}
