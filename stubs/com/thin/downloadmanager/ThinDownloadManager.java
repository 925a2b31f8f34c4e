// Stand-in for the ThinDownloadManager library (com.mindorks/thin-downloadmanager): only the members the app calls.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads files over HTTP into their destination file, each on a worker thread, and reports
 * progress, completion and failure to the request's listener on the main thread. A cancelled
 * download stops, its partial file is deleted and it reports nothing more.
 */
public class ThinDownloadManager {

    private static final int ERROR_HTTP = 1;
    private static final int ERROR_IO = 2;
    private static final int TIMEOUT_MILLIS = 20000;

    private final AtomicInteger lastDownloadId = new AtomicInteger();
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "ThinDownloadManager");
        thread.setDaemon(true);
        return thread;
    });

    public ThinDownloadManager() {
    }

    /**
     * Queues the download and returns its id.
     */
    public int add(DownloadRequest request) {
        int downloadId = lastDownloadId.incrementAndGet();
        request.setDownloadId(downloadId);
        requests.put(downloadId, request);
        executor.execute(() -> download(request));
        return downloadId;
    }

    /**
     * Returns 1 if the download was running or queued, 0 otherwise.
     */
    public int cancel(int downloadId) {
        DownloadRequest request = requests.remove(downloadId);
        if (request == null) {
            return 0;
        }
        request.cancel();
        return 1;
    }

    public void cancelAll() {
        for (Integer downloadId : new ArrayList<>(requests.keySet())) {
            cancel(downloadId);
        }
    }

    private void download(DownloadRequest request) {
        File destination = new File(request.getDestinationURI().getPath());
        HttpURLConnection connection = null;
        try {
            if (request.isCancelled()) {
                return;
            }
            connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                fail(request, ERROR_HTTP, "HTTP " + code);
                return;
            }
            long total = connection.getContentLengthLong();
            long downloaded = 0;
            int lastProgress = -1;
            File parent = destination.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    downloaded += read;
                    if (total > 0) {
                        int progress = (int) (downloaded * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progress(request, total, downloaded, progress);
                        }
                    }
                }
            }
            if (request.isCancelled()) {
                destination.delete();
                return;
            }
            if (total > 0 && downloaded != total) {
                destination.delete();
                fail(request, ERROR_IO, "Incomplete download: " + downloaded + " of " + total + " bytes");
                return;
            }
            if (total <= 0) {
                // Without a length the progress is only known at the end.
                progress(request, downloaded, downloaded, 100);
            }
            onMainThread(request, () -> request.getStatusListener().onDownloadComplete(request));
        } catch (IOException e) {
            destination.delete();
            fail(request, ERROR_IO, e.getMessage());
        } finally {
            requests.remove(request.getDownloadId());
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(DownloadRequest request, long total, long downloaded, int progress) {
        onMainThread(request, () -> request.getStatusListener().onProgress(request, total, downloaded, progress));
    }

    private void fail(DownloadRequest request, int errorCode, String errorMessage) {
        onMainThread(request, () -> request.getStatusListener().onDownloadFailed(request, errorCode, errorMessage));
    }

    /**
     * Runs the callback on the main thread unless the download is cancelled by then, or has no
     * listener.
     */
    private void onMainThread(DownloadRequest request, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!request.isCancelled() && request.getStatusListener() != null) {
                callback.run();
            }
        });
    }
}
