package br.com.dalvetec.appmeditacao.data.category.remote.models;

import com.google.gson.annotations.SerializedName;

/**
 * One category (module) of the server's list. imageUrl arrives AES-encrypted; lastUpdatedAt is
 * the time of the last change, compared with the stored one.
 */
public class CategoryResponseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("exerciseCount")
    private Integer exerciseCount;

    @SerializedName("novel")
    private Boolean novel;

    @SerializedName("sequence")
    private Integer sequence;

    @SerializedName("moduleType")
    private Integer moduleType;

    @SerializedName("lastUpdatedAt")
    private Long lastUpdatedAt;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(Integer exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public Boolean isNovel() {
        return novel;
    }

    public void setNovel(Boolean novel) {
        this.novel = novel;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public Long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(Long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
