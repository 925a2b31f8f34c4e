/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): a media read from a URI. The stand-in opens it through the
 * data source factory and lets the extractors factory read its duration from the header; no decoding. */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;

public final class ExtractorMediaSource implements MediaSource {
    public interface EventListener {
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public long readDurationMs() throws IOException {
        try (InputStream input = dataSourceFactory.createDataSource().open(uri)) {
            return extractorsFactory.readDurationMs(input);
        }
    }
}
