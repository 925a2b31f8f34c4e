/*
 * Declares the category-list presenter contract: a base presenter that also exposes the categories
 * as an Rx stream of list view models.
 */
package br.com.dalvetec.appmeditacao.categorylist.presentation.presenter;

import br.com.dalvetec.appmeditacao.listings.viewmodels.CategoryListViewModel;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

import java.util.List;

import rx.Observable;

public interface CategoryListContract {
    interface Presenter extends BasePresenter {
        Observable<List<CategoryListViewModel>> getCategories();
    }
}
