/*
 * Supplies player data by running the media use case for one exercise id and mapping each emitted
 * media result into a PlayerViewModel. The start and resume hooks do nothing, and the injected use
 * case is the only state the presenter keeps.
 */
package br.com.dalvetec.appmeditacao.player.presentation.presenter;

import br.com.dalvetec.appmeditacao.domain.exercise.mappers.ExerciseMediaToPlayerViewModelMapper;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.GetMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.player.presentation.viewmodel.PlayerViewModel;

import rx.Observable;

public class PlayerPresenter implements PlayerContract.Presenter {

    GetMediaExerciseUseCase getMediaExerciseUseCase;

    public PlayerPresenter(GetMediaExerciseUseCase getMediaExerciseUseCase) {
        this.getMediaExerciseUseCase = getMediaExerciseUseCase;
    }

    @Override
    public void start() {


    }

    @Override
    public void resume() {

    }

    @Override
    public Observable<PlayerViewModel> getExercisePlayerData(String exerciseId) {

        // This method applies no scheduler itself, so the threads are whatever the use case and
        // the subscriber choose.
        return getMediaExerciseUseCase.execute(new ExerciseParams(exerciseId))
                .map(exerciseMedia -> {
                    return ExerciseMediaToPlayerViewModelMapper.map(exerciseMedia);
                });
    }
}
