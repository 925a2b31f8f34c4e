/*
 * Holds the source URI of an image to download and, once set, a destination URI. Only the source
 * is required at construction, and both remain mutable through setters.
 */
package br.com.dalvetec.appmeditacao.data.category.local.models;

import android.net.Uri;

public class DownloadImageRequest {
    private Uri downloadUri;
    private Uri destinationUri;

    public DownloadImageRequest(Uri downloadUri) {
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
}
