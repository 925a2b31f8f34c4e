/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): base type of the track selector handed to ExoPlayerFactory. */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
