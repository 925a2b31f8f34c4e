/*
 * Turns the list-categories use case into view models for the category list screen. Start and
 * resume do nothing, so all the work happens when a caller subscribes to getCategories.
 */
package br.com.dalvetec.appmeditacao.categorylist.presentation.presenter;

import br.com.dalvetec.appmeditacao.domain.category.mappers.CategoryToCategoryListViewModel;
import br.com.dalvetec.appmeditacao.domain.category.usecase.ListCategoriesUseCase;
import br.com.dalvetec.appmeditacao.listings.viewmodels.CategoryListViewModel;

import java.util.List;

import rx.Observable;

public class CategoryListPresenter implements CategoryListContract.Presenter {

    private ListCategoriesUseCase listCategoriesUseCase;

    public CategoryListPresenter(ListCategoriesUseCase listCategoriesUseCase) {
        this.listCategoriesUseCase = listCategoriesUseCase;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public Observable<List<CategoryListViewModel>> getCategories() {
        // The use case runs with null parameters, and the whole result list is mapped in one step.
        // No scheduler is set here, so the subscriber chooses the threads.
        return listCategoriesUseCase.execute(null)
            .map(categories -> CategoryToCategoryListViewModel.map(categories));
    }
}
