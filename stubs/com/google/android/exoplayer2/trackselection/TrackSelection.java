/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): track selection and its factory type. */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
