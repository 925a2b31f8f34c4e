/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): track groups type of EventListener.onTracksChanged; not reported by the stand-in. */
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
