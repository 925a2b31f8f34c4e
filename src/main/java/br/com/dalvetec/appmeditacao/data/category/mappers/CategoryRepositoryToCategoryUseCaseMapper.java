/*
 * Converts one stored CategoryDB row into a domain Category and returns it as an Observable that
 * emits that single Category, so callers can chain it with flatMap.
 */
package br.com.dalvetec.appmeditacao.data.category.mappers;

import android.graphics.BitmapFactory;

import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB;
import br.com.dalvetec.appmeditacao.domain.category.models.Category;

import rx.Observable;

public class CategoryRepositoryToCategoryUseCaseMapper {
    public static Observable<Category> map (CategoryDB categoryDB) {
        Category category = new Category();

        category.setId(categoryDB.getId());
        category.setName(categoryDB.getName());
        category.setCategoryType(categoryDB.getModuleType());
        category.setExerciseCount(categoryDB.getExerciseCount());
        category.setNovel(categoryDB.isNovel());
        category.setSequence(categoryDB.getSequence());
        category.setImageUrl(categoryDB.getImageUrl());

        // The stored image is optional: with no blob, the Category keeps no bitmap and only
        // imageUrl is set. With a blob, the whole byte array, from offset 0 to its length, is
        // decoded into a Bitmap.
        if (categoryDB.getImage() != null) {
            byte[] blob = categoryDB.getImage().getBlob();
            category.setImage(BitmapFactory.decodeByteArray(blob, 0, blob.length));
        }

        return Observable.just(category);
    }
}
