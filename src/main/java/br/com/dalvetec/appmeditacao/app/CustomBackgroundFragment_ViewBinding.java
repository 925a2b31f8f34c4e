/*
 * Binds the fragment's sky container and mountains image from the inflated root;
 * Utils.findRequiredViewAsType fails when either view is missing or of another type. unbind nulls
 * both fields and forgets the target, so a second call throws IllegalStateException. The protected
 * target and @CallSuper let subclass bindings add their own fields and must chain to this unbind.
 */
package br.com.dalvetec.appmeditacao.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.dalvetec.appmeditacao.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomBackgroundFragment_ViewBinding<T extends CustomBackgroundFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CustomBackgroundFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backgroundSky = Utils.findRequiredViewAsType(source, R.id.fragment_custom_background_sky, "field 'backgroundSky'", FrameLayout.class);
    target.backgroundMountains = Utils.findRequiredViewAsType(source, R.id.fragment_custom_background_mountains, "field 'backgroundMountains'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backgroundSky = null;
    target.backgroundMountains = null;

    this.target = null;
  }
}
