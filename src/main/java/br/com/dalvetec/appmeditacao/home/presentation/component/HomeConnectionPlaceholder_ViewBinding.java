/*
 * Binds the placeholder's emitter frame and retry button by id, each lookup throwing if the view
 * is missing or of another type; unbind clears both fields and then the target.
 */
package br.com.dalvetec.appmeditacao.home.presentation.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.TemplateButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeConnectionPlaceholder_ViewBinding<T extends HomeConnectionPlaceholder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeConnectionPlaceholder_ViewBinding(T target, View source) {
    this.target = target;

    target.rainEmitter = Utils.findRequiredViewAsType(source, R.id.component_connection_placeholder_rain_emitter, "field 'rainEmitter'", FrameLayout.class);
    target.placeholderButton = Utils.findRequiredViewAsType(source, R.id.component_connection_placeholder_try_again, "field 'placeholderButton'", TemplateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rainEmitter = null;
    target.placeholderButton = null;

    this.target = null;
  }
}
