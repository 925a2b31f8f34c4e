/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): data sources for local files (a path or a file: URI) and
 * http(s) URLs. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> open(uri);
    }

    /**
     * Unlike the library, which also reads asset: and content: URIs, every non-file scheme here
     * goes through java.net.URL.
     */
    private InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        URLConnection connection = new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        return connection.getInputStream();
    }
}
