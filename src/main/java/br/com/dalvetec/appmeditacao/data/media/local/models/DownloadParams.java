/*
 * Carries one media item's download details and keeps its address in encrypted form. getUri
 * decrypts the address with a key taken from the app constants and parses the result into a Uri.
 * The other fields are plain accessors, and MediaType tells audio from video.
 */
package br.com.dalvetec.appmeditacao.data.media.local.models;

import android.net.Uri;

import br.com.dalvetec.appmeditacao.Constants;
import br.com.dalvetec.appmeditacao.app.constants.BuildConstants;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.CryptoHelper;

public class DownloadParams {
    /**
     * Holds encrypted text, not a readable address; getUri is the only place where it is
     * decrypted.
     */
    private String url;
    private Integer exerciseSequence;
    private String fileName;
    private String id;
    private MediaType mediaType;

    public DownloadParams(String url, Integer exerciseSequence, String fileName, String id, MediaType mediaType) {
        this.url = url;
        this.exerciseSequence = exerciseSequence;
        this.fileName = fileName;
        this.id = id;
        this.mediaType = mediaType;
    }

    /**
     * Decrypts on every call instead of caching the result, so each call fetches the key and runs
     * the decryption again.
     */
    public Uri getUri() throws MediaError {
        BuildConstants constants = new Constants();
        String key = constants.getAWSEncryptPassword();
        String url = null;
        try {
            url = CryptoHelper.decrypt(key, this.url);
        } catch (Exception e) {
            throw new MediaError(MediaError.ErrorType.DecryptError, e.getMessage());
        }
        return Uri.parse(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getExerciseSequence() {
        return exerciseSequence;
    }

    public void setExerciseSequence(Integer exerciseSequence) {
        this.exerciseSequence = exerciseSequence;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public enum MediaType {
        Audio,
        Video,
    }
}
