/*
 * Copies an exercise row's id, sequence, audio name and video name, in that constructor order,
 * into a MediaDownloadRequest used to request its media downloads.
 */
package br.com.dalvetec.appmeditacao.data.exercise.mappers;

import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.exercise.models.MediaDownloadRequest;

public class ExerciseLocalDataSourceToExerciseRepositoryMapper {

    public static MediaDownloadRequest map(ExerciseDB exerciseDB) {
        return new MediaDownloadRequest(exerciseDB.getId(), exerciseDB.getSequence(),
                exerciseDB.getAudioName(), exerciseDB.getVideoName());
    }
}
