/*
 * Pairs a player view, which receives its presenter and navigation manager through BaseView, with
 * a presenter whose one added call turns an exercise id into an Observable of PlayerViewModel.
 */
package br.com.dalvetec.appmeditacao.player.presentation.presenter;

import br.com.dalvetec.appmeditacao.navigation.NavigationManager;
import br.com.dalvetec.appmeditacao.player.presentation.viewmodel.PlayerViewModel;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.BaseView;

import rx.Observable;

public interface PlayerContract {

    interface View extends BaseView<Presenter, NavigationManager> {
    }

    interface Presenter extends BasePresenter {
        Observable<PlayerViewModel> getExercisePlayerData(String exerciseId);
    }
}
