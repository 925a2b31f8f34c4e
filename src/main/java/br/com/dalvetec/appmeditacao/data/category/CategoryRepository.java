/*
 * Keeps the stored categories in step with the server and turns them into domain Category objects.
 * listCategories zips a local read with the remote list, and updateCategories writes the
 * differences that the mapper computes. The stored rows are then read again and sorted by
 * mapSorted. getCategory reads only the local store. The mapper decides which rows to update,
 * create or delete; this class only applies its results in that order.
 */
package br.com.dalvetec.appmeditacao.data.category;

import br.com.dalvetec.appmeditacao.data.category.local.CategoryLocalDataSource;
import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB;
import br.com.dalvetec.appmeditacao.data.category.mappers.CategoryLocalDataSourceToCategoryUseCaseMapper;
import br.com.dalvetec.appmeditacao.data.category.mappers.CategoryRemoteDataSourceToCategoryLocalDataSourceMapper;
import br.com.dalvetec.appmeditacao.data.category.mappers.CategoryRepositoryToCategoryUseCaseMapper;
import br.com.dalvetec.appmeditacao.data.category.remote.CategoryRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.category.remote.models.CategoryListResponseModel;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.common.repository.BaseRepository;
import br.com.dalvetec.appmeditacao.domain.category.models.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Categories (modules): the server's list is stored locally, and the stored list is what the app
 * shows, also when the server cannot be reached.
 */
public class CategoryRepository extends BaseRepository {

    private CategoryRemoteDataSource categoryRemoteDataSource;
    private CategoryLocalDataSource categoryLocalDataSource;

    public CategoryRepository(CategoryRemoteDataSource categoryRemoteDataSource, CategoryLocalDataSource categoryLocalDataSource) {
        this.categoryRemoteDataSource = categoryRemoteDataSource;
        this.categoryLocalDataSource = categoryLocalDataSource;
    }

    /**
     * Applies the server's list to the stored one (updates, creates, deletes), then emits the stored
     * list in sequence order. On any error the stored list is emitted, or NoResults if it is empty.
     */
    public Observable<List<Category>> listCategories() {
        // zip waits for both sources. The defer runs the first local read at subscription, not
        // when this method is called. If the remote call fails, zip fails, and onErrorResumeNext
        // then serves the stored rows. The second findAll runs after updateCategories, so the
        // emitted list reflects the writes.
        return Observable
                .zip(
                        Observable.defer(() -> categoryLocalDataSource.findAll()),
                        categoryRemoteDataSource.list(),
                        this::updateCategories
                )
                .flatMap(emptyResult -> categoryLocalDataSource.findAll())
                .flatMap(this::mapSorted)
                .onErrorResumeNext(throwable -> categoryLocalDataSource.tryToFindAll().flatMap(this::mapSorted));
    }

    /**
     * Deferred, so the lookup runs on each subscription. Errors from findById pass through,
     * because there is no fallback here.
     */
    public Observable<Category> getCategory(String id) {
        return Observable.defer(() -> categoryLocalDataSource.findById(id))
                .flatMap(CategoryRepositoryToCategoryUseCaseMapper::map);
    }

    /**
     * All three mapper calls compare against the same snapshot of categoryDBs read before any
     * write. Updates are applied first, then creations, then deletions. The EmptyResult only
     * serves as the zip's combined value.
     */
    private EmptyResult updateCategories(List<CategoryDB> categoryDBs, CategoryListResponseModel categoryListResponseModel) {
        categoryLocalDataSource.saveAll(CategoryRemoteDataSourceToCategoryLocalDataSourceMapper
                .getCategoryDBNeedsUpdate(categoryDBs, categoryListResponseModel));
        categoryLocalDataSource.saveAll(CategoryRemoteDataSourceToCategoryLocalDataSourceMapper
                .createCategoryIfNeeded(categoryDBs, categoryListResponseModel));
        for (CategoryDB categoryDB : CategoryRemoteDataSourceToCategoryLocalDataSourceMapper
                .deleteCategoryIfNeeded(categoryDBs, categoryListResponseModel)) {
            categoryLocalDataSource.deleteBy(categoryDB.getId());
        }
        return new EmptyResult();
    }

    /**
     * Sorts a copy, so the list read from the store is left as it was.
     */
    private Observable<List<Category>> mapSorted(List<CategoryDB> categoryDBs) {
        List<CategoryDB> sorted = new ArrayList<>(categoryDBs);
        // A null sequence counts as Integer.MAX_VALUE, so it sorts last. For example, sequences 2,
        // null and 1 give 1, 2, null. Integer.compare avoids the overflow that subtracting the
        // values could cause. The sort is stable, so equal sequences keep their stored order.
        Collections.sort(sorted, (left, right) -> Integer.compare(
                left.getSequence() != null ? left.getSequence() : Integer.MAX_VALUE,
                right.getSequence() != null ? right.getSequence() : Integer.MAX_VALUE));
        return CategoryLocalDataSourceToCategoryUseCaseMapper.map(sorted);
    }
}
