/*
 * Declares the presenter operations the home screen uses, each returning an RxJava Observable: a
 * download stream of integers for an exercise id, the exercises of a category, an exercise's
 * player data and a category listing.
 */
package br.com.dalvetec.appmeditacao.home.presentation.presenter;

import br.com.dalvetec.appmeditacao.listings.viewmodels.CategoryListViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.ExerciseViewModel;
import br.com.dalvetec.appmeditacao.player.presentation.viewmodel.PlayerViewModel;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

import java.util.List;

import rx.Observable;

public interface HomeContract {

    interface Presenter extends BasePresenter {

        Observable<Integer> download(String id);

        Observable<List<ExerciseViewModel>> getExercises(String categoryId);

        Observable<PlayerViewModel> getExercisePlayerData(String id);

        Observable<CategoryListViewModel> getCategory(String id);

    }
}
