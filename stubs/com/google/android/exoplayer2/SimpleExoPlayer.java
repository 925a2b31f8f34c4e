/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): the player. No decoding: prepare reads the media's duration
 * from its header and reports STATE_READY on the main looper; while playWhenReady is set the position
 * follows the main looper clock (SystemClock.uptimeMillis), and at the duration the player reports
 * STATE_ENDED. Listeners hear of state changes only. A media that cannot be read is reported
 * through onPlayerError. */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<ExoPlayer.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endTask = this::end;

    private int state = ExoPlayer.STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs;
    private long positionMs;
    private long startUptimeMs = -1;

    SimpleExoPlayer() {
    }

    public void addListener(ExoPlayer.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Unlike ExoPlayer, which loads media on its own playback thread, this stub opens the media
     * and reads its header on the calling thread, so prepare blocks for that read, even a network
     * read for an http URI.
     */
    public void prepare(MediaSource mediaSource) {
        stopClock();
        positionMs = 0;
        try {
            durationMs = mediaSource.readDurationMs();
        } catch (IOException | RuntimeException e) {
            handler.post(() -> {
                for (ExoPlayer.EventListener listener : listeners) {
                    listener.onPlayerError(new ExoPlaybackException(e));
                }
            });
            return;
        }
        handler.post(() -> {
            setState(ExoPlayer.STATE_READY);
            startClockIfPlaying();
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (playWhenReady) {
            startClockIfPlaying();
        } else {
            stopClock();
        }
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        return startUptimeMs < 0 ? positionMs
                : Math.min(durationMs, SystemClock.uptimeMillis() - startUptimeMs);
    }

    public void stop() {
        stopClock();
        positionMs = 0;
        setState(ExoPlayer.STATE_IDLE);
    }

    public void release() {
        stopClock();
        positionMs = 0;
        state = ExoPlayer.STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private void startClockIfPlaying() {
        if (playWhenReady && state == ExoPlayer.STATE_READY && startUptimeMs < 0) {
            startUptimeMs = SystemClock.uptimeMillis() - positionMs;
            handler.postAtTime(endTask, startUptimeMs + durationMs);
        }
    }

    private void stopClock() {
        positionMs = getCurrentPosition();
        startUptimeMs = -1;
        handler.removeCallbacks(endTask);
    }

    private void end() {
        startUptimeMs = -1;
        positionMs = durationMs;
        setState(ExoPlayer.STATE_ENDED);
    }

    private void setState(int state) {
        this.state = state;
        for (ExoPlayer.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
