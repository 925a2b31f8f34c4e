package br.com.dalvetec.appmeditacao.domain.exercise.mappers;

import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseMedia;
import br.com.dalvetec.appmeditacao.player.presentation.viewmodel.PlayerViewModel;

public class ExerciseMediaToPlayerViewModelMapper {

    /**
     * The sequence is not part of the media; callers set it from what they know.
     */
    public static PlayerViewModel map(ExerciseMedia exerciseMedia) {
        return new PlayerViewModel(exerciseMedia.getId(), exerciseMedia.getName(), 0,
                exerciseMedia.getAudioPath(), exerciseMedia.getVideoPath());
    }
}
