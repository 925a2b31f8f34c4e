/*
 * One play record sent to the server: when it happened, how long it ran, which exercise it was and
 * whether it was finished.
 */
package br.com.dalvetec.appmeditacao.data.progress.remote.models;

import com.google.gson.annotations.SerializedName;

public class SavePlayDataRequestModel {

    /**
     * A primitive long, so it is always written, as 0 if never set; the boxed fields below are
     * dropped from the JSON by default when null.
     */
    @SerializedName("playDate")
    private long playDate;
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("exerciseId")
    private String exerciseId;
    @SerializedName("done")
    private Boolean done;

    /**
     * Every field is set at once, so a record built here carries any null passed in straight into
     * the request.
     */
    public SavePlayDataRequestModel(long playDate, Integer duration, String exerciseId, Boolean done) {
        this.playDate = playDate;
        this.duration = duration;
        this.exerciseId = exerciseId;
        this.done = done;
    }


    public long getPlayDate() {
        return playDate;
    }

    public void setPlayDate(long playDate) {
        this.playDate = playDate;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public Boolean getDone() {
        return done;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

}
