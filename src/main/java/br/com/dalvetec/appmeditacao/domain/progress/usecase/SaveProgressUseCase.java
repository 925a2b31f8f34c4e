/*
 * Saves one play session's progress by passing the PlayDataParams given to execute straight to the
 * repository's saveProgress and returning its EmptyResult observable. The parameters are not
 * checked or transformed here, and the repository reaches this class through the BaseUseCase
 * constructor.
 */
package br.com.dalvetec.appmeditacao.domain.progress.usecase;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.progress.ProgressRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;
import br.com.dalvetec.appmeditacao.domain.progress.models.PlayDataParams;

import rx.Observable;

/**
 * UseCase for saving user progress.
 */
public class SaveProgressUseCase extends BaseUseCase<EmptyResult, PlayDataParams, ProgressRepository> {

    public SaveProgressUseCase(ProgressRepository repository) {
        super(repository);
    }

    @Override
    public Observable<EmptyResult> execute(PlayDataParams playDataParams) {

        return repository.saveProgress(playDataParams);
    }

}
