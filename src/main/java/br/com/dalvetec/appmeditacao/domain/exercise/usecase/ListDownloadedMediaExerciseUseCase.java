/*
 * Domain use case listing exercises with downloaded media; it needs no input, so its parameter
 * type is Void.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.usecase;

import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;

import java.util.List;

import rx.Observable;

public class ListDownloadedMediaExerciseUseCase extends
        BaseUseCase<List<Exercise>, Void, ExerciseRepository> {

    public ListDownloadedMediaExerciseUseCase(ExerciseRepository exerciseRepository) {
        super(exerciseRepository);
    }

    @Override
    public Observable<List<Exercise>> execute(Void params) {
        // The parameter is ignored, and the repository's list observable is returned as is, errors
        // included.
        return repository.listDownloadedMedias();

    }
}
