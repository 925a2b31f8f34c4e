/*
 * Declares the statistics screen contract, whose presenter exposes statistics as an Rx Observable
 * of StatisticViewModel.
 */
package br.com.dalvetec.appmeditacao.statistics.presentation.presenter;

import br.com.dalvetec.appmeditacao.statistics.presentation.viewmodel.StatisticViewModel;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

import rx.Observable;

public interface StatisticsContract {
    interface Presenter extends BasePresenter {
        Observable<StatisticViewModel> getStatistics();
    }
}
