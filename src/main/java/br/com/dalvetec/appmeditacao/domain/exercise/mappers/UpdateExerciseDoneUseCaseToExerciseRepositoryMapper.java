package br.com.dalvetec.appmeditacao.domain.exercise.mappers;

import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;

/**
 * Turns the exercise emitted by the repository back into its stored form, so the next repository
 * call can look it up (by id).
 */
public class UpdateExerciseDoneUseCaseToExerciseRepositoryMapper {

    public static ExerciseDB map(Exercise exercise) {
        ExerciseDB exerciseDB = new ExerciseDB();
        exerciseDB.setId(exercise.getId());
        exerciseDB.setName(exercise.getName());
        exerciseDB.setModuleId(exercise.getCategoryId());
        exerciseDB.setSequence(exercise.getSequence());
        exerciseDB.setAudioName(exercise.getAudioName());
        exerciseDB.setVideoName(exercise.getVideoName());
        exerciseDB.setLastUpdatedAt(exercise.getLastUpdatedAt());
        exerciseDB.setAllowed(exercise.isAllowed());
        exerciseDB.setSeen(exercise.isSeen());
        exerciseDB.setDone(exercise.isDone());
        exerciseDB.setDownloaded(exercise.isDownloaded());
        return exerciseDB;
    }
}
