/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): track selections type of EventListener.onTracksChanged; not reported. */
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
