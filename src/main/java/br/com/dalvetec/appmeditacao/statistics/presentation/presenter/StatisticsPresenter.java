/*
 * Presenter for the statistics screen that turns progress from GetProgressUseCase into view
 * models; it keeps no state beyond the use case, and its start and resume hooks do nothing.
 */
package br.com.dalvetec.appmeditacao.statistics.presentation.presenter;

import android.support.annotation.NonNull;

import br.com.dalvetec.appmeditacao.domain.progress.usecase.GetProgressUseCase;
import br.com.dalvetec.appmeditacao.statistics.presentation.viewmodel.StatisticViewModel;
import br.com.dalvetec.appmeditacao.statistics.presentation.viewmodel.mapper.ProgressToProgressViewModelMapper;

import rx.Observable;

public class StatisticsPresenter implements StatisticsContract.Presenter {
    private GetProgressUseCase getProgressUseCase;

    public StatisticsPresenter(@NonNull GetProgressUseCase getProgressUseCase) {
        this.getProgressUseCase = getProgressUseCase;
    }

    @Override
    public Observable<StatisticViewModel> getStatistics() {
        // Passes null as the use case argument and maps each emitted Progress through the mapper;
        // the caller subscribes to the result.
        return getProgressUseCase.execute(null)
                .map(ProgressToProgressViewModelMapper::map);
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {

    }
}
