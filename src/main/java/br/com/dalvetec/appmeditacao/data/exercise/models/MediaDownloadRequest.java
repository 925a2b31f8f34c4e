/*
 * Mutable holder for one exercise's media download: its id, its sequence and optional audio and
 * video file names. hasAudio and hasVideo test only for a non-null name, so an empty name still
 * counts as present.
 */
package br.com.dalvetec.appmeditacao.data.exercise.models;

public class MediaDownloadRequest {

    private Integer exerciseSequence;
    private String id;
    private String videoName;
    private String audioName;

    /**
     * The arguments run id, sequence, audio, video, which is not the field order, so swapped names
     * would flip hasAudio and hasVideo.
     */
    public MediaDownloadRequest(String id, Integer exerciseSequence, String audioName, String videoName) {

        this.id = id;
        this.exerciseSequence = exerciseSequence;
        this.audioName = audioName;
        this.videoName = videoName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getExerciseSequence() {
        return exerciseSequence;
    }

    public void setExerciseSequence(Integer exerciseSequence) {
        this.exerciseSequence = exerciseSequence;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public boolean hasAudio() {return this.audioName != null;}

    public boolean hasVideo() {return this.videoName != null;}
}
