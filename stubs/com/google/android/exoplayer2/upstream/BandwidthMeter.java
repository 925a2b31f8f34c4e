/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): bandwidth estimate type. */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
