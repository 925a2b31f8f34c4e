/*
 * Holds the data for one category row as an immutable object that can be placed in the separated
 * item lists. All values are set once by the constructor and then only read back through the two
 * interfaces. The fields use boxed types, so any of them can be null if the caller passes null.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels;

import android.graphics.Bitmap;

import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.ICategoryListViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListViewModel;

public class CategoryListViewModel implements
        ICategoryListViewModel, IListViewModel {

    private String id;
    private Integer sequence;
    private String name;
    private Integer exerciseCount;
    private Boolean novel;
    private String imageUrl;
    private Bitmap image;
    private Integer categoryType;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Integer getSequence() {
        return sequence;
    }

    @Override
    public Integer getExerciseCount() {
        return exerciseCount;
    }

    @Override
    public Boolean isNovel() {
        return novel;
    }

    @Override
    public Integer getCategoryType() {
        return categoryType;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Bitmap getImage() {
        return image;
    }

    /**
     * The constructor's parameter order differs from the field order. imageUrl and image come
     * before exerciseCount, novel and categoryType, so positional calls must follow this signature
     * and not the field list.
     */
    public CategoryListViewModel(String id, Integer sequence, String name, String imageUrl, Bitmap image,
            Integer exerciseCount, Boolean novel, Integer categoryType) {
        this.id = id;
        this.sequence = sequence;
        this.name = name;
        this.exerciseCount = exerciseCount;
        this.novel = novel;
        this.imageUrl = imageUrl;
        this.image = image;
        this.categoryType = categoryType;
    }
}
