/*
 * The exercise id and the progress are fixed by the constructor. downloadId starts null and can be
 * added later through its setter.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.models;

/**
 * Progress (0 to 100) of the media download of one exercise.
 */
public class MediaDownload {

    private String id;
    private int progress;
    private String downloadId;

    public MediaDownload(String id, int progress) {
        this.id = id;
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }
}
