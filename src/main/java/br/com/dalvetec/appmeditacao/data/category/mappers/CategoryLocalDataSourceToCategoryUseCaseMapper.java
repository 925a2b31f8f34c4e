/*
 * Converts stored category rows into domain Category objects and wraps them in RxJava Observables,
 * for a whole list or a single row. Both public map methods share mapCategory, which copies fields
 * one by one and decodes a stored image blob into a Bitmap.
 */
package br.com.dalvetec.appmeditacao.data.category.mappers;

import android.graphics.BitmapFactory;

import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB;
import br.com.dalvetec.appmeditacao.domain.category.models.Category;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import rx.Observable;

public class CategoryLocalDataSourceToCategoryUseCaseMapper {

    public static Observable<List<Category>> map(List<CategoryDB> categoryDBS) {
        // The whole converted list goes out as one emission, not one item per row. An empty input
        // list gives a single empty list.
        return Observable.just(StreamSupport.stream(categoryDBS)
                .map(categoryDB -> mapCategory(categoryDB))
                .collect(Collectors.toList()))
                ;
    }

    public static Observable<Category> map(CategoryDB categoryDB) {
        return Observable.just(mapCategory(categoryDB));
    }

    static Category mapCategory(CategoryDB categoryDB) {
        Category categoryResponse = new Category();
        categoryResponse.setId(categoryDB.getId());
        categoryResponse.setName(categoryDB.getName());
        // The stored module type becomes the domain category type.
        categoryResponse.setCategoryType(categoryDB.getModuleType());
        categoryResponse.setExerciseCount(categoryDB.getExerciseCount());
        categoryResponse.setNovel(categoryDB.isNovel());
        categoryResponse.setSequence(categoryDB.getSequence());
        categoryResponse.setImageUrl(categoryDB.getImageUrl());
        // The image is decoded only when the row holds an image. Otherwise the domain object's
        // image is left unset. BitmapFactory returns null if the bytes don't form a decodable
        // image.
        if (categoryDB.getImage() != null) {
            byte[] blob = categoryDB.getImage().getBlob();
            categoryResponse.setImage(BitmapFactory.decodeByteArray(blob, 0, blob.length));
        }
        return categoryResponse;
    }
}
