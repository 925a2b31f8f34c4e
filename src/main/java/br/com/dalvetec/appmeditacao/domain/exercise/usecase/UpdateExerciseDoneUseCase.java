/*
 * Marks an exercise done and then allows the next exercise in its sequence, chaining repository
 * calls and reducing the outcome to an EmptyResult.
 */
package br.com.dalvetec.appmeditacao.domain.exercise.usecase;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.domain.common.BaseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.mappers.UpdateExerciseDoneUseCaseToExerciseRepositoryMapper;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;

import rx.Observable;

//usecase - interface com dominio/negocio e faz a ponte por intermedio do repositorio
public class UpdateExerciseDoneUseCase extends
    BaseUseCase<EmptyResult, ExerciseParams, ExerciseRepository> {

  public UpdateExerciseDoneUseCase(ExerciseRepository exerciseRepository) {
    super(exerciseRepository);
  }

  /**
   * The steps run in order through flatMap. The exercise from the done update is mapped into the
   * repository's form and used to fetch the next exercise by sequence. That exercise is mapped
   * again and passed to updateExerciseAllowed. An error at any step is replaced by one
   * EmptyResult, so callers cannot tell whether either update happened.
   */
  @Override
  public Observable<EmptyResult> execute(ExerciseParams exerciseParams) {

    // marca como feito, libera o proximo da sequencia; erros sao ignorados
    return repository.updateExerciseDone(exerciseParams)
        .map(exercise -> UpdateExerciseDoneUseCaseToExerciseRepositoryMapper.map(exercise))
        .flatMap(exerciseDB -> repository.getNextExerciseBySequence(exerciseDB))
        .map(exercise -> UpdateExerciseDoneUseCaseToExerciseRepositoryMapper.map(exercise))
        .flatMap(exerciseDB -> repository.updateExerciseAllowed(exerciseDB))
            .map(exercise -> new EmptyResult())
            .onErrorResumeNext(throwable -> Observable.just(new EmptyResult()));
  }
}
