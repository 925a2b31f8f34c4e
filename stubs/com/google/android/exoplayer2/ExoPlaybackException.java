/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): error reported to EventListener.onPlayerError when a media cannot be read. */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
