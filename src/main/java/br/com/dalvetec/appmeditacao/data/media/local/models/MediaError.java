package br.com.dalvetec.appmeditacao.data.media.local.models;

/**
 * Failure of a media operation: no such media (or file), a failed download, or a URL that could not
 * be decrypted.
 */
public class MediaError extends Exception {

    public enum ErrorType {
        NoMedia,
        DownloadError,
        DecryptError,
    }

    private ErrorType errorType;

    public MediaError(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }
}
