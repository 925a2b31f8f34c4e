/*
 * Wraps an Android MediaPlayer in an inflated layout that shows a title, a remaining-time label, a
 * seek bar, and play/pause and close buttons. Callers load audio with setPlayer, which sets the
 * title and synchronously prepares the source, and then drive playback with play, pause or
 * togglePlayer. While the loop is running, a Handler-posted runnable reads the position and
 * duration every 100 ms and pushes them into the seek bar and the label. Dragging the seek bar
 * stops that loop and previews the target time; releasing it seeks and restarts the loop.
 * Completion and the close button report to the registered Listener, and the close button passes
 * the position reached before it frees the player.
 */
package br.com.dalvetec.appmeditacao.player.presentation.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.app.Constants;
import br.com.dalvetec.appmeditacao.utils.PlayerHelper;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

/**
 * The component is its own completion and seek-bar listener, so player events and user drags reach
 * the same instance and share its player and timer state.
 */
public class AudioPlayerComponent extends LinearLayout implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.fragment_player_exercise_title)
    CustomTextView exerciseTitle;

    @BindView(R.id.fragment_player_duration_label)
    CustomTextView durationLabel;

    @BindView(R.id.fragment_player_progress_bar)
    SeekBar progressBar;

    @BindView(R.id.fragment_player_play_pause_button)
    ImageView playPauseButton;

    @BindView(R.id.fragment_player_close_button)
    ImageView closeButton;

    /**
     * Created in init and set to null once the close button frees it; isPlaying and destroy check
     * for that null.
     */
    private MediaPlayer audioPlayer;
    private Listener listener;
    private Runnable progressUpdateTask;
    /**
     * A Handler built with no arguments binds to the looper of the thread constructing the view,
     * so every progress tick runs on that thread.
     */
    private Handler progressHandler;

    public AudioPlayerComponent(Context context) {
        super(context);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the layout's children are added to this LinearLayout;
        // binding has to come before any init step touches the bound views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.component_audio_player, this, true);
        ButterKnife.bind(view);
        // The player must exist before the seek bar and buttons can reach it through their
        // listeners.
        initAudioPlayer();
        initSeekBar();
        initPlayPauseButton();
        initCloseButton();
    }

    private void initAudioPlayer() {
        audioPlayer = new MediaPlayer();
        audioPlayer.setOnCompletionListener(this);
    }

    private void initSeekBar() {
        // The runnable must be built before the seek bar listener can call stopTask or startTask.
        setupTimerTask();
        progressBar.setOnSeekBarChangeListener(this);
    }

    private void initPlayPauseButton() {
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Scales the button up and then back down, and toggles playback only after both
                // animations end, so a tap takes effect two animation durations later.
                view.animate().scaleX(Constants.INCREASE_FACTOR).scaleY(Constants.INCREASE_FACTOR).setDuration(Constants.SCALE_ANIMATION_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.animate().scaleX(Constants.DECREASE_FACTOR).scaleY(Constants.DECREASE_FACTOR).setDuration(Constants.SCALE_ANIMATION_DURATION).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                togglePlayer();
                            }
                        }).start();
                    }
                }).start();
            }
        });
    }

    private void initCloseButton() {
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing first also removes the pending progress tick; the position is read
                // before release because a released player cannot report it.
                pause();
                int currentPosition = audioPlayer.getCurrentPosition();
                audioPlayer.release();
                audioPlayer = null;
                if(listener != null) {
                    listener.onAudioClose(currentPosition);
                }
            }
        });
    }

    private void setupTimerTask() {
        progressHandler = new Handler();
        // Refreshes the progress views and reschedules itself every 100 ms
        progressUpdateTask = new Runnable() {
            @Override
            public void run() {
                // Reads the duration and the position in milliseconds and passes them to
                // setProgressViews, which the drag preview also uses.
                long totalDuration = audioPlayer.getDuration();
                long currentDuration = audioPlayer.getCurrentPosition();
                setProgressViews(currentDuration, totalDuration);
                // Reposting itself keeps the loop alive until stopTask removes the pending post.
                progressHandler.postDelayed(progressUpdateTask, 100L);
            }
        };
    }

    /**
     * When the name is null or empty, the title falls back to a string built from the sequence.
     * IOException from loading the source reaches the caller.
     */
    public void setPlayer(int sequence, String exerciseName, String audioPath) throws IOException {
        if(exerciseName == null || exerciseName.equals("")) {
            exerciseTitle.setText(getResources().getString(R.string.fragment_player_section_title, Integer.valueOf(sequence)));
        } else {
            exerciseTitle.setText(exerciseName);
        }
        setAudioPlayerSource(audioPath);
    }

    private void setAudioPlayerSource(String path) throws IOException {
        audioPlayer.setDataSource(path);
        // prepare is synchronous and returns only once the source is ready, so getDuration and
        // play work straight after setPlayer returns.
        audioPlayer.prepare();

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if(listener != null) {
            // Reports the total duration rather than a position, so the listener treats completion
            // as having reached the end.
            listener.onAudioCompletion(audioPlayer.getDuration());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // setProgress calls from the timer loop also fire this callback with fromUser false;
        // ignoring them keeps the loop from feeding back into itself.
        if(fromUser) {
            long totalDuration = audioPlayer.getDuration();
            // Only the views are updated here; the player seeks once, in onStopTrackingTouch.
            long targetDuration = PlayerHelper.getTargetDurationFromProgress(progressValue, totalDuration);
            setProgressViews(targetDuration, totalDuration);
        }
    }

    private void setProgressViews(long currentDuration, long totalDuration) {
        progressBar.setProgress(PlayerHelper.getProgress(currentDuration, totalDuration));
        durationLabel.setText(PlayerHelper.getTimeToEnd(currentDuration, totalDuration));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping the loop while the thumb is held keeps timer ticks from overwriting the dragged
        // position.
        stopTask();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the released thumb's progress back into a time within the duration, seeks
        // there, then restarts the loop whether or not playback was running.
        audioPlayer.seekTo(PlayerHelper.getTargetDurationFromProgress(seekBar.getProgress(), audioPlayer.getDuration()));
        startTask();
    }

    private void startTask() {
        // Runs the first tick immediately on the calling thread; that tick schedules the following
        // ones 100 ms apart.
        progressUpdateTask.run();
    }

    private void stopTask() {
        progressHandler.removeCallbacks(progressUpdateTask);
    }

    public void togglePlayer() {
        if(audioPlayer.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void play() {
        // The icon shows the action the next tap performs, so it switches to pause once playback
        // starts.
        playPauseButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_pause));
        audioPlayer.start();
        startTask();
    }

    /**
     * A player that was only prepared, never started, is not paused: MediaPlayer throws there.
     */
    public void pause() {
        // The icon is reset before the isPlaying check, so it shows play even when nothing was
        // playing.
        playPauseButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_timeline_play));
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
        stopTask();
    }

    public boolean isPlaying() {
        // The null check covers a player already freed by the close button.
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    public void release() {
        audioPlayer.release();
    }

    public void destroy() {
        // Stops the loop first, then pauses and frees the player only if the close button has not
        // already set it to null.
        stopTask();
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
            audioPlayer.release();
        }
    }

    public int getDuration() {
        return audioPlayer.getDuration();
    }

    /**
     * onAudioCompletion receives the total duration and onAudioClose the position reached, both in
     * milliseconds as MediaPlayer reports them.
     */
    interface Listener {
        void onAudioCompletion(int duration);
        void onAudioClose(int currentPosition);
    }
}
