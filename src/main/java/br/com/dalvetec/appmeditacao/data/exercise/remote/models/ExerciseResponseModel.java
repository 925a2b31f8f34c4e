package br.com.dalvetec.appmeditacao.data.exercise.remote.models;

import com.google.gson.annotations.SerializedName;

/**
 * One exercise of a category as the server lists it, with this user's state. A null audio or
 * video name means that media is absent; done may be null.
 */
public class ExerciseResponseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("moduleId")
    private String moduleId;

    @SerializedName("sequence")
    private Integer sequence;

    @SerializedName("audioName")
    private String audioName;

    @SerializedName("videoName")
    private String videoName;

    @SerializedName("lastUpdatedAt")
    private Long lastUpdatedAt;

    @SerializedName("allowed")
    private Boolean allowed;

    @SerializedName("seen")
    private Boolean seen;

    @SerializedName("done")
    private Boolean done;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getModuleId() {
        return moduleId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getVideoName() {
        return videoName;
    }

    public Long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public Boolean getAllowed() {
        return allowed;
    }

    public Boolean getSeen() {
        return seen;
    }

    public Boolean getDone() {
        return done;
    }
}
