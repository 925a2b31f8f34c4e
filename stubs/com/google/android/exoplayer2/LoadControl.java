/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): buffering policy type handed to the player. */
package com.google.android.exoplayer2;

public interface LoadControl {
}
