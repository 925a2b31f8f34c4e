/*
 * Mutable holder that pairs an exercise id with the address to download from and the local
 * destination to write to; callers fill in the destination later through its setter.
 */
package br.com.dalvetec.appmeditacao.data.media.local.models;

import android.net.Uri;

public class DownloadMediaRequest {
    private String exerciseId;
    private Uri downloadUri;
    /**
     * Stays null after construction, because the constructor sets only the exercise id and the
     * download address.
     */
    private Uri destinationUri;

    public DownloadMediaRequest(Uri downloadUri, String exerciseId) {
        this.exerciseId = exerciseId;
        this.downloadUri = downloadUri;
    }

    public Uri getDownloadUri() {
        return downloadUri;
    }

    public void setDownloadUri(Uri downloadUri) {
        this.downloadUri = downloadUri;
    }

    public Uri getDestinationUri() {
        return destinationUri;
    }

    public void setDestinationUri(Uri destinationUri) {
        this.destinationUri = destinationUri;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }
}
