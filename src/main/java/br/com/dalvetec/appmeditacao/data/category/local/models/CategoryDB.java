/*
 * DBFlow row of a category, keyed by id. It mirrors CategoryResponseModel, but it also stores the
 * picture as a Blob and keeps lastUpdatedAt as a primitive long.
 */
package br.com.dalvetec.appmeditacao.data.category.local.models;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.data.Blob;

/**
 * A category (module) as stored locally; image holds the downloaded picture as PNG bytes.
 */
public class CategoryDB {

    @PrimaryKey private String id;
    @Column private String name;
    @Column private String imageUrl;
    /**
     * Null until a picture has been stored for the row.
     */
    @Column private Blob image;
    @Column private Integer exerciseCount;
    /**
     * A Boolean that may be null. A caller that unboxes isNovel() into a boolean gets a
     * NullPointerException when it is null.
     */
    @Column private Boolean novel;
    /**
     * May be null. CategoryRepository.mapSorted places rows without a sequence after all the
     * others.
     */
    @Column private Integer sequence;
    @Column private Integer moduleType;
    /**
     * A primitive, so a row that never had the value set holds 0.
     */
    @Column private long lastUpdatedAt;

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

    public Blob getImage() {
        return image;
    }

    public void setImage(Blob image) {
        this.image = image;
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

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
