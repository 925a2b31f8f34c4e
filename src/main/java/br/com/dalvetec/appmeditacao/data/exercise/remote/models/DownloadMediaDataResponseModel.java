package br.com.dalvetec.appmeditacao.data.exercise.remote.models;

import com.google.gson.annotations.SerializedName;

/**
 * The AES-encrypted URLs of an exercise's media; null when that media is absent.
 */
public class DownloadMediaDataResponseModel {

    @SerializedName("audioUrl")
    private String audioUrl;

    @SerializedName("videoUrl")
    private String videoUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
