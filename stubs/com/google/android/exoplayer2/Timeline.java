/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): media timeline type of EventListener.onTimelineChanged; not reported by the stand-in. */
package com.google.android.exoplayer2;

public class Timeline {
}
