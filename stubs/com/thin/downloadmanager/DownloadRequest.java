// Stand-in for the ThinDownloadManager library (com.mindorks/thin-downloadmanager): only the members the app calls.
package com.thin.downloadmanager;

import android.net.Uri;

/**
 * One file to download: an http(s) source, the destination file and the listener.
 */
public class DownloadRequest {

    private final Uri uri;
    private Uri destinationURI;
    private DownloadStatusListenerV1 statusListener;
    private int downloadId;
    private volatile boolean cancelled;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        this.destinationURI = destinationURI;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    /**
     * The id given by {@link ThinDownloadManager#add}; 0 before.
     */
    public int getDownloadId() {
        return downloadId;
    }

    Uri getUri() {
        return uri;
    }

    Uri getDestinationURI() {
        return destinationURI;
    }

    DownloadStatusListenerV1 getStatusListener() {
        return statusListener;
    }

    void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }
}
