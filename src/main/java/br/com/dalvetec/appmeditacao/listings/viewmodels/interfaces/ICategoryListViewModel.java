/*
 * Read-only contract for a category row. CategoryListViewModel implements it, and its getters
 * return boxed values that may be null.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces;

import android.graphics.Bitmap;

public interface ICategoryListViewModel {

    String getId();

    Integer getSequence();

    String getName();

    Integer getExerciseCount();

    Boolean isNovel();

    Integer getCategoryType();

    String getImageUrl();

    Bitmap getImage();
}
