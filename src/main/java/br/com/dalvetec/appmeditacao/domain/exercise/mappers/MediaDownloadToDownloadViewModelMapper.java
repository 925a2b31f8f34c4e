/*
 * Reduces a MediaDownload to its progress alone. The exercise id and the download id are not
 * carried over.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.mappers;

import br.com.dalvetec.appmeditacao.domain.exercise.models.MediaDownload;

public class MediaDownloadToDownloadViewModelMapper {

    /**
     * The download progress, 0 to 100.
     */
    public static Integer map(MediaDownload mediaDownload) {
        return mediaDownload.getProgress();
    }
}
