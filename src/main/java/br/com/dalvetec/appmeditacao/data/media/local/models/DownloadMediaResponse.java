/*
 * A plain mutable holder. The setters fill it field by field, so a field that was never set reads
 * 0 for progress or null for either id.
 */
package br.com.dalvetec.appmeditacao.data.media.local.models;

/**
 * Progress (0 to 100) of one running download, for the exercise it belongs to.
 */
public class DownloadMediaResponse {

    private int progress;
    /**
     * Id of the download itself, kept apart from exerciseId.
     */
    private String downloadId;
    private String exerciseId;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }
}
