/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): the default bandwidth meter; nothing is streamed, so nothing is measured. */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
