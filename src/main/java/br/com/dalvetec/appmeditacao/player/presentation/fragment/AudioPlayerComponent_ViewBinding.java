/*
 * Assigns the five bound view fields of an AudioPlayerComponent from its inflated layout and
 * clears them again on unbind. The constructor looks up each id under the source view and checks
 * its type, failing if a view is missing or of another type. unbind nulls every field and then its
 * own target, so a second call throws.
 */
package br.com.dalvetec.appmeditacao.player.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import br.com.dalvetec.appmeditacao.R;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AudioPlayerComponent_ViewBinding<T extends AudioPlayerComponent> implements Unbinder {
  /**
   * Holds the target only between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AudioPlayerComponent_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the id is absent or the
    // view has the wrong class.
    target.exerciseTitle = Utils.findRequiredViewAsType(source, R.id.fragment_player_exercise_title, "field 'exerciseTitle'", CustomTextView.class);
    target.durationLabel = Utils.findRequiredViewAsType(source, R.id.fragment_player_duration_label, "field 'durationLabel'", CustomTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_player_progress_bar, "field 'progressBar'", SeekBar.class);
    target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.fragment_player_play_pause_button, "field 'playPauseButton'", ImageView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.fragment_player_close_button, "field 'closeButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exerciseTitle = null;
    target.durationLabel = null;
    target.progressBar = null;
    target.playPauseButton = null;
    target.closeButton = null;

    this.target = null;
  }
}
