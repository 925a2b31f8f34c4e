package br.com.dalvetec.appmeditacao.domain.exercise.models;

/**
 * The downloaded files of one exercise, for the player. A path is empty when that media is absent.
 */
public class ExerciseMedia {

    private String id;
    private String name;
    private String audioPath;
    private String videoPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
