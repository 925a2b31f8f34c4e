/*
 * Builds the database record for one play session from the parameters of a save-progress request,
 * copying play date, exercise id, duration and seen flag, and always passing false as the final
 * constructor argument.
 */
package br.com.dalvetec.appmeditacao.domain.progress.mappers;

import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB;
import br.com.dalvetec.appmeditacao.domain.progress.models.PlayDataParams;

/**
 * Converts from SaveProgressUseCase objects/params to ProgressRepository domain objects/params.
 */
public class SaveProgressUseCaseToProgressRepositoryMapper {
    public static PlayDataDB map(PlayDataParams playDataParams) {
        return new PlayDataDB(playDataParams.getPlayDate(),
                playDataParams.getExerciseId(),
                playDataParams.getDuration(),
                playDataParams.isSeen(), false);
    }

}
