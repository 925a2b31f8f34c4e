/*
 * Domain use case that records an exercise as seen through the repository and reduces the result
 * to an EmptyResult.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.usecase;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;

import rx.Observable;

public class UpdateExerciseSeenUseCase extends
        BaseUseCase<EmptyResult, ExerciseParams, ExerciseRepository> {

    public UpdateExerciseSeenUseCase(ExerciseRepository exerciseRepository) {
        super(exerciseRepository);
    }

    @Override
    public Observable<EmptyResult> execute(ExerciseParams exerciseParams) {

        // The updated exercise is discarded. Unlike the done use case, errors are not caught here
        // and reach the subscriber.
        return repository.updateExerciseSeen(exerciseParams)
                .map(exercise -> new EmptyResult());
    }
}
