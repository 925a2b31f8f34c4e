/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): reads a media container's header. */
package com.google.android.exoplayer2.extractor;

import java.io.IOException;
import java.io.InputStream;

public interface ExtractorsFactory {
    long readDurationMs(InputStream input) throws IOException;
}
