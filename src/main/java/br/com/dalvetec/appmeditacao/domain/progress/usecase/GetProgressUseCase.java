/*
 * Wraps the progress repository as a use case with no input. Its execute call returns the
 * repository's Progress observable unchanged; the repository given to the constructor is handed to
 * BaseUseCase and reached through the inherited field.
 */
package br.com.dalvetec.appmeditacao.domain.progress.usecase;

import br.com.dalvetec.appmeditacao.data.progress.ProgressRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;
import br.com.dalvetec.appmeditacao.domain.progress.models.Progress;

import rx.Observable;

/**
 * UseCase to get progress statistics.
 */
public class GetProgressUseCase extends BaseUseCase<Progress, Void, ProgressRepository> {

    public GetProgressUseCase(ProgressRepository repository) {
        super(repository);
    }

    @Override
    public Observable<Progress> execute(Void args) {

        return repository.getProgress();
    }

}
