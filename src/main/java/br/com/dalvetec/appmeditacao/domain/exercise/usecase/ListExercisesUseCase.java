/*
 * Lists a category's exercises by first asking the repository to update them and only then reading
 * the list.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.usecase;

import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;

import java.util.List;

import rx.Observable;

public class ListExercisesUseCase extends BaseUseCase<List<Exercise>, String, ExerciseRepository> {

    public ListExercisesUseCase(ExerciseRepository exerciseRepository) {
        super(exerciseRepository);
    }

    @Override
    public Observable<List<Exercise>> execute(String categoryId) {
        // flatMap runs the listing only for a result emitted by the update. If either step fails,
        // onErrorResumeNext switches to tryToGetAllExercises for the same category instead of
        // passing the error on.
        return repository.updateExercises(categoryId)
                .flatMap(emptyResult -> repository.listExercises(categoryId))
                .onErrorResumeNext(throwable -> repository.tryToGetAllExercises(categoryId));
    }
}
