/*
 * Process-wide download manager built on ThinDownloadManager that exposes each download as an
 * RxJava Observable. downloadMedia wraps getAction, whose emitter callback builds a request from
 * the media request's source and destination URIs. A listener on that request turns progress into
 * DownloadMediaResponse events, completion into onCompleted and failure into a MediaError. The
 * request is then added to this manager's queue.
 */
package br.com.dalvetec.appmeditacao.data.media.local;

import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadMediaRequest;
import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadMediaResponse;
import br.com.dalvetec.appmeditacao.data.media.local.models.MediaError;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public class DownloadManager extends ThinDownloadManager {

    /**
     * Created eagerly at class load; the private constructor makes this the only instance, so
     * getInstance and cancelAllDownloads act on the same queue.
     */
    private static DownloadManager downloadManager = new DownloadManager();

    private DownloadManager() {

        super();
    }

    public static DownloadManager getInstance() {

        return downloadManager;
    }

    public Observable<DownloadMediaResponse> downloadMedia(DownloadMediaRequest downloadRequest) {

        // The action runs on each subscription, so subscribing twice enqueues two downloads.
        // LATEST keeps only the newest progress event when the subscriber falls behind.
        return Observable.fromEmitter(this.getAction(downloadRequest), Emitter.BackpressureMode.LATEST);
    }

    public void cancelAllDownloads()
    {
        DownloadManager.downloadManager.cancelAll();
    }

    private MediaError getDownloadError(String downloadMessage) {

        return new MediaError(MediaError.ErrorType.DownloadError, downloadMessage);
    }

    private Action1<Emitter<DownloadMediaResponse>> getAction(DownloadMediaRequest downloadMediaRequest) {

        // No cancellation is registered on the emitter, so unsubscribing leaves the download
        // running until it ends or the manager cancels it.
        return subscriber -> {

            DownloadRequest downloadRequest = new DownloadRequest(downloadMediaRequest.getDownloadUri())
                    .setDestinationURI(downloadMediaRequest.getDestinationUri())
                    .setStatusListener(new DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadComplete(DownloadRequest downloadRequest) {

                            // Completion carries no final item; success is signalled only by
                            // onCompleted.
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest downloadRequest,
                                                     int errorCode,
                                                     String errorMessage) {

                            // The library's message becomes the text of a DownloadError
                            // MediaError, and the failed request is then cancelled by its id.
                            subscriber.onError(getDownloadError(errorMessage));
                            DownloadManager.this.cancel(downloadRequest.getDownloadId());
                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest,
                                               long totalBytes,
                                               long downloadedBytes,
                                               int progress) {

                            DownloadMediaResponse downloadMediaResponse = new DownloadMediaResponse();
                            downloadMediaResponse.setProgress(progress);
                            downloadMediaResponse.setDownloadId(String.valueOf(downloadRequest.getDownloadId()));
                            downloadMediaResponse.setExerciseId(downloadMediaRequest.getExerciseId());

                            // Each event carries the library's progress value, the download id as
                            // a string and the request's exercise id, so listeners can tell
                            // concurrent downloads apart.
                            subscriber.onNext(downloadMediaResponse);
                        }
                    });

            this.add(downloadRequest);
        };
    }

}
