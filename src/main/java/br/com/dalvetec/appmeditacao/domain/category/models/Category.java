/*
 * A mutable bean with a setter for each field. Every field starts null until it is set, including
 * the boxed categoryType, exerciseCount, novel and sequence. Callers must therefore handle null
 * before unboxing any of them.
 */
package br.com.dalvetec.appmeditacao.domain.category.models;

import android.graphics.Bitmap;

/**
 * A meditation category (module). The category type tells a sequential program from a free list.
 */
public class Category {

    private String id;
    private String name;
    private Integer categoryType;
    private Integer exerciseCount;
    private Boolean novel;
    private Integer sequence;
    private String imageUrl;
    /**
     * A decoded image held next to imageUrl. Setting one does not fill the other, so either can be
     * null while the other is set.
     */
    private Bitmap image;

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

    public Integer getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public Integer getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(Integer exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    /**
     * Returns the boxed value, which may be null. Using it directly in an if statement or with !
     * throws a NullPointerException when it was never set.
     */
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
