/*
 * Assigns the video player view and the close button of a VideoPlayerComponent from its layout,
 * failing with the named field if either id is missing or of another type. unbind nulls both
 * fields and clears its target, so a second unbind throws IllegalStateException.
 */
package br.com.dalvetec.appmeditacao.player.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import br.com.dalvetec.appmeditacao.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class VideoPlayerComponent_ViewBinding<T extends VideoPlayerComponent> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayerComponent_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when a lookup fails.
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.fragment_player_video_player, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.component_video_player_close_button, "field 'closeButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.simpleExoPlayerView = null;
    target.closeButton = null;

    this.target = null;
  }
}
