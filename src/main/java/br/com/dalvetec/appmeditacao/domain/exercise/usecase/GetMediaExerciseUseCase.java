/*
 * Domain use case that fetches an exercise's media: execute passes the ExerciseParams straight to
 * the repository and returns its ExerciseMedia observable.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.usecase;

import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseMedia;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;

import rx.Observable;

public class GetMediaExerciseUseCase extends
        BaseUseCase<ExerciseMedia, ExerciseParams, ExerciseRepository> {

    public GetMediaExerciseUseCase(ExerciseRepository exerciseRepository) {
        super(exerciseRepository);
    }

    @Override
    public Observable<ExerciseMedia> execute(ExerciseParams exerciseParams) {
        // Emissions and errors from the repository reach the subscriber unchanged, and nothing
        // here retries or substitutes a fallback.
        return repository.getExerciseMedia(exerciseParams);
    }
}
