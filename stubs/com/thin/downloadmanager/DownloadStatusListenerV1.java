// Stand-in for the ThinDownloadManager library (com.mindorks/thin-downloadmanager): only the members the app calls.
package com.thin.downloadmanager;

/**
 * Callbacks of one download, delivered on the main thread.
 */
public interface DownloadStatusListenerV1 {

    void onDownloadComplete(DownloadRequest downloadRequest);

    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    /**
     * progress is downloadedBytes in percent of totalBytes (0 to 100).
     */
    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
