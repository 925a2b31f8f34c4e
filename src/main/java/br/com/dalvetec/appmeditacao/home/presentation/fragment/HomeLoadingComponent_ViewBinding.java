/*
 * Binds the loading component's two labels by required id lookup; unbind clears both fields and
 * then the target.
 */
package br.com.dalvetec.appmeditacao.home.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.dalvetec.appmeditacao.R;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeLoadingComponent_ViewBinding<T extends HomeLoadingComponent> implements Unbinder {
  protected T target;

  @UiThread
  public HomeLoadingComponent_ViewBinding(T target, View source) {
    this.target = target;

    // These must be bound before init sets their text, and ButterKnife.bind in init runs this
    // constructor first.
    target.vanishingLabel = Utils.findRequiredViewAsType(source, R.id.component_home_loading_vanishing_label, "field 'vanishingLabel'", CustomTextView.class);
    target.appearingLabel = Utils.findRequiredViewAsType(source, R.id.component_home_loading_appearing_label, "field 'appearingLabel'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vanishingLabel = null;
    target.appearingLabel = null;

    this.target = null;
  }
}
