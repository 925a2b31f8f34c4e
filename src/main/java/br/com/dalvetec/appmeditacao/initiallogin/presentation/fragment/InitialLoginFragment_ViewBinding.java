/*
 * Fills the fragment's five view fields by looking up each required id in the inflated layout and
 * casting the view to the field type. unbind clears the same fields and drops the target
 * reference. A second unbind then finds no target and throws IllegalStateException.
 */
package br.com.dalvetec.appmeditacao.initiallogin.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;
import br.com.dalvetec.appmeditacao.initiallogin.presentation.presenter.TutorialViewPager;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

public class InitialLoginFragment_ViewBinding<T extends InitialLoginFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InitialLoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.signUpButton = Utils.findRequiredViewAsType(source, R.id.fragment_initial_login_create_account_button, "field 'signUpButton'", TemplateButton.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.fragment_initial_login_login_button, "field 'loginButton'", CustomTextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.fragment_initial_login_back_button, "field 'backButton'", TemplateButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_initial_login_view_pager, "field 'viewPager'", TutorialViewPager.class);
    target.pageController = Utils.findRequiredViewAsType(source, R.id.fragment_initial_login_circle_page_indicator, "field 'pageController'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target means the bindings were already cleared, so a repeated unbind fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signUpButton = null;
    target.loginButton = null;
    target.backButton = null;
    target.viewPager = null;
    target.pageController = null;

    // Clearing the target is what makes the guard above fire on any later unbind.
    this.target = null;
  }
}
