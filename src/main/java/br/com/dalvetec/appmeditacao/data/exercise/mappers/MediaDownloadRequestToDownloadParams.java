/*
 * Builds the DownloadParams for one media download from a request and the server's download
 * response. The media type decides whether the audio or the video URL and file name are used, and
 * the exercise sequence and id are passed along unchanged. The two-argument map chooses audio only
 * when the response carries an audio URL and no video URL, and video in every other case.
 */
package br.com.dalvetec.appmeditacao.data.exercise.mappers;

import br.com.dalvetec.appmeditacao.data.exercise.models.MediaDownloadRequest;
import br.com.dalvetec.appmeditacao.data.exercise.remote.models.DownloadMediaResponseModel;
import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadParams;

public class MediaDownloadRequestToDownloadParams {

    public static DownloadParams map(
            MediaDownloadRequest mediaDownloadRequest,
            DownloadMediaResponseModel downloadMediaResponseModel,
            DownloadParams.MediaType mediaType) {

        String url;
        String fileName;


        // Any type other than Audio takes the video branch, so the URL and file name always come
        // from the same kind of media.
        if (mediaType == DownloadParams.MediaType.Audio) {
            url = downloadMediaResponseModel.getData().getAudioUrl();
            fileName = mediaDownloadRequest.getAudioName();
        } else {
            url = downloadMediaResponseModel.getData().getVideoUrl();
            fileName = mediaDownloadRequest.getVideoName();
        }

        return new DownloadParams(url,
                mediaDownloadRequest.getExerciseSequence(), fileName,
                mediaDownloadRequest.getId(),
                mediaType);
    }

    public static DownloadParams map(MediaDownloadRequest mediaDownloadRequest,
                                     DownloadMediaResponseModel downloadMediaResponseModel) {

        // For example, audio URL set and video URL null gives Audio; both set gives Video; both
        // null also gives Video, with a null URL.
        return hasOnlyAudio(downloadMediaResponseModel)
                ? map(mediaDownloadRequest, downloadMediaResponseModel, DownloadParams.MediaType.Audio)
                : map(mediaDownloadRequest, downloadMediaResponseModel, DownloadParams.MediaType.Video);
    }

    private static boolean hasOnlyAudio(DownloadMediaResponseModel downloadMediaResponseModel) {
        // getData() is read twice and must be non-null, otherwise this check throws before any
        // parameters are built.
        return downloadMediaResponseModel.getData().getAudioUrl() != null
                && downloadMediaResponseModel.getData().getVideoUrl() == null;
    }
}
