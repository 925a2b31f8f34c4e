/*
 * Converts stored exercise rows into domain Exercise objects, each result wrapped in an RxJava
 * Observable that emits once. The list variant runs every row through mapExercise with a java8
 * stream backport and emits the whole list as a single item. mapExercise copies every field,
 * placing moduleId into the category id, and derives the nextToPlay flag from allowed and done.
 */
package br.com.dalvetec.appmeditacao.data.exercise.mappers;

import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import rx.Observable;

public class ExerciseLocalDataSourceToExerciseUseCaseMapper {

    public static Observable<List<Exercise>> map(List<ExerciseDB> exercises) {
        // The list is converted eagerly when map is called, not on subscription; an empty input
        // list emits one empty list.
        return Observable.just(
                StreamSupport.stream(exercises)
                        .map(ExerciseLocalDataSourceToExerciseUseCaseMapper::mapExercise)
                        .collect(Collectors.toList()));
    }

    public static Observable<Exercise> map(ExerciseDB exercise) {
        return Observable.just(mapExercise(exercise));
    }

    static Exercise mapExercise(ExerciseDB exercise) {

        Exercise exerciseResponse = new Exercise();

        exerciseResponse.setId(exercise.getId());
        exerciseResponse.setName(exercise.getName());
        exerciseResponse.setCategoryId(exercise.getModuleId());
        exerciseResponse.setAudioName(exercise.getAudioName());
        exerciseResponse.setDone(exercise.isDone());
        exerciseResponse.setDownloaded(exercise.isDownloaded());
        exerciseResponse.setLastUpdatedAt(exercise.getLastUpdatedAt());
        exerciseResponse.setSeen(exercise.isSeen());
        exerciseResponse.setVideoName(exercise.getVideoName());
        exerciseResponse.setSequence(exercise.getSequence());
        exerciseResponse.setAllowed(exercise.isAllowed());
        // nextToPlay is true only for an exercise that is allowed and not yet done: allowed and
        // not done gives true, allowed and done gives false, and not allowed gives false whether
        // done or not.
        if (exercise.isAllowed() && !exercise.isDone()) {
            exerciseResponse.setNextToPlay(true);
        } else {
            exerciseResponse.setNextToPlay(false);
        }

        return exerciseResponse;
    }

}
