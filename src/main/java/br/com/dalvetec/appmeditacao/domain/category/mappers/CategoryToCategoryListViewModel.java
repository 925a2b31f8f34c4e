/*
 * Converts domain Category objects into CategoryListViewModel objects, copying the fields one by
 * one and keeping the input order.
 */
package br.com.dalvetec.appmeditacao.domain.category.mappers;

import br.com.dalvetec.appmeditacao.domain.category.models.Category;
import br.com.dalvetec.appmeditacao.listings.viewmodels.CategoryListViewModel;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class CategoryToCategoryListViewModel {

    /**
     * Streams through the java8.util backport, sending each category through mapCategory and
     * collecting the results in input order, so an empty list gives an empty list.
     */
    public static List<CategoryListViewModel> map(List<Category> categoryList) {

        return StreamSupport.stream(categoryList)
                .map(CategoryToCategoryListViewModel::mapCategory)
                .collect(Collectors.toList());
    }

    public static CategoryListViewModel mapCategory(Category category) {
        // Argument order must match the CategoryListViewModel constructor: id, sequence, name,
        // image URL, image, exercise count, novel flag, category type.
        return new CategoryListViewModel(
                category.getId(),
                category.getSequence(),
                category.getName(),
                category.getImageUrl(),
                category.getImage(),
                category.getExerciseCount(),
                category.isNovel(),
                category.getCategoryType());
    }
}
