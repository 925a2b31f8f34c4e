/*
 * Starts a progress synchronization by calling the repository's syncProgress and returning its
 * EmptyResult observable as is. Because the input type is Void, the only value callers can pass to
 * execute is null.
 */
package br.com.dalvetec.appmeditacao.domain.progress.usecase;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.progress.ProgressRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import rx.Observable;

/**
 * UseCase that synchronizes this users progress between cloud statistics and local statistics.
 */
public class SyncProgressUseCase extends BaseUseCase<EmptyResult, Void, ProgressRepository> {

    public SyncProgressUseCase(ProgressRepository repository) {
        super(repository);
    }

    @Override
    public Observable<EmptyResult> execute(Void args) {

        return repository.syncProgress();
    }

}
