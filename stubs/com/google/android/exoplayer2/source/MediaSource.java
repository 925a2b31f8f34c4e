/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): a media to prepare; here it only tells the media's duration. */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    long readDurationMs() throws IOException;
}
