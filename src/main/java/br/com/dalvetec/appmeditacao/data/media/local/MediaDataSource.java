/*
 * Local media layer that downloads exercise media into the downloads folder and later finds or
 * deletes it. downloadFileFromParams names the target through DownloadFileSystemHelper, maps the
 * params to a request and hands it to the shared DownloadManager. removeFile and getFilePath
 * locate a file by scanning the folder for the media's sequence and file name. They fail with a
 * NoMedia MediaError when nothing matches.
 */
package br.com.dalvetec.appmeditacao.data.media.local;

import android.content.Context;
import android.net.Uri;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.media.local.mappers.MediaDataSourceMappers;
import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadMediaRequest;
import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadMediaResponse;
import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadParams;
import br.com.dalvetec.appmeditacao.data.media.local.models.Media;
import br.com.dalvetec.appmeditacao.data.media.local.models.MediaError;

import java.io.File;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import rx.Observable;

public class MediaDataSource {

    private DownloadFileSystemHelper downloadFileSystemHelper;

    public MediaDataSource(Context applicationContext) {

        this.downloadFileSystemHelper = new DownloadFileSystemHelper(applicationContext);
    }

    public Observable<DownloadMediaResponse> downloadFileFromParams(DownloadParams downloadParams) {

        // The destination is set on the request after mapping, so the helper's timestamped path is
        // always the one handed to the download.
        Uri destinationUri = downloadFileSystemHelper.getFormattedFileName(downloadParams);
        DownloadMediaRequest downloadMediaRequest;

        try {
            downloadMediaRequest = MediaDataSourceMappers.map(downloadParams);
        } catch (MediaError e) {
            // A mapping failure is returned as an error Observable rather than thrown, so callers
            // see it through the stream.
            return Observable.error(e);
        }
        downloadMediaRequest.setDestinationUri(destinationUri);

        return DownloadManager.getInstance().downloadMedia(downloadMediaRequest)
                .doOnCompleted(() -> downloadFileSystemHelper.moveFileToPermanentStorage(destinationUri));
    }

    public Observable<EmptyResult> removeFile(Media media) {

        // Deletion happens when removeFile is called, not on subscription. A missing file and a
        // failed delete both end in the same NoMedia error.
        boolean deleted = false;
        Optional<File> maybeFile = getFile(media);
        if (maybeFile.isPresent())
            deleted = maybeFile.get().delete();
        return deleted ?
                Observable.just(new EmptyResult()) :
                Observable.error(getNoFileFoundError());
    }

    public Observable<String> getFilePath(Media media) {

        Optional<File> maybeFile = getFile(media);

        return maybeFile.isPresent() ?
                Observable.just(maybeFile.get().getAbsolutePath()) :
                Observable.error(this.getNoFileFoundError());
    }

    private Optional<File> getFile(Media media) {
        // If several timestamped copies of one media exist, findFirst's pick depends on listing
        // order, which File.listFiles does not guarantee.
        return StreamSupport.stream(downloadFileSystemHelper.getDirectoryFiles())
                .filter(file -> downloadFileSystemHelper.isExerciseFile(file, media))
                .findFirst();
    }


    private MediaError getNoFileFoundError() {

        return new MediaError(MediaError.ErrorType.NoMedia, "File Not Found");
    }

}
