/*
 * Gson model of one category in the server's list. Every field is a wrapper type or a String, so a
 * key missing from the JSON leaves its field null.
 */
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

    /**
     * Null when the server sends no sequence. The stored row then sorts last.
     */
    @SerializedName("sequence")
    private Integer sequence;

    @SerializedName("moduleType")
    private Integer moduleType;

    /**
     * A Long that may be null. Unboxing it into CategoryDB's primitive long would throw a
     * NullPointerException.
     */
    @SerializedName("lastUpdatedAt")
    private Long lastUpdatedAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getExerciseCount() {
        return exerciseCount;
    }

    public Boolean isNovel() {
        return novel;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public Long getLastUpdatedAt() {
        return lastUpdatedAt;
    }
}
