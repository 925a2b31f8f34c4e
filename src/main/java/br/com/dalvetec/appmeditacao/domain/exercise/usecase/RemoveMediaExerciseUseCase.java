/*
 * Domain use case removing an exercise's media by id: execute forwards the id string to the
 * repository and returns its EmptyResult observable unchanged, errors included.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.usecase;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;

import rx.Observable;

public class RemoveMediaExerciseUseCase extends
        BaseUseCase<EmptyResult, String, ExerciseRepository> {

    public RemoveMediaExerciseUseCase(ExerciseRepository exerciseRepository) {
        super(exerciseRepository);
    }

    @Override
    public Observable<EmptyResult> execute(String id) {
        return repository.removeMedia(id);

    }
}
