/*
 * Domain use case for downloading an exercise's media: execute forwards the given ExerciseParams
 * to the repository and returns its MediaDownload observable.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.usecase;

import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;
import br.com.dalvetec.appmeditacao.domain.exercise.models.MediaDownload;

import rx.Observable;

public class DownloadMediaExerciseUseCase extends
        BaseUseCase<MediaDownload, ExerciseParams, ExerciseRepository> {

    public DownloadMediaExerciseUseCase(ExerciseRepository exerciseRepository) {
        super(exerciseRepository);
    }

    @Override
    public Observable<MediaDownload> execute(ExerciseParams exerciseParams) {
        // No mapping, scheduling or error handling is added, so the caller sees the repository's
        // emissions and errors as they are.
        return repository.downloadMedia(exerciseParams);

    }
}
