/*
 * Builds a Media for an exercise's audio or video file, pairing the file name with the exercise
 * sequence as text, or fails the Observable with a NoMedia MediaError when that file name is null.
 * Both public methods share mapMedia and the same error value, differing only in which file name
 * they check.
 */
package br.com.dalvetec.appmeditacao.data.exercise.mappers;

import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.media.local.models.Media;
import br.com.dalvetec.appmeditacao.data.media.local.models.MediaError;

import rx.Observable;

public class ExerciseLocalDataSourceToMediaDataSourceMapper {

    public static Observable<Media> mapAudioMedia(ExerciseDB exercise) {
        // Only null counts as missing; an empty file name still passes and yields a Media.
        return exercise.getAudioName() == null
                ? Observable.error(getMediaError())
                : Observable.just(mapMedia(exercise.getAudioName(), exercise));
    }

    public static Observable<Media> mapVideoMedia(ExerciseDB exercise) {
        return exercise.getVideoName() == null
                ? Observable.error(getMediaError())
                : Observable.just(mapMedia(exercise.getVideoName(), exercise));
    }

    private static Media mapMedia(String fileName, ExerciseDB exercise) {
        // The sequence must be non-null here or toString throws a NullPointerException; a sequence
        // of 3 becomes the string "3".
        return new Media(fileName, exercise.getSequence().toString());
    }

    private static MediaError getMediaError() {
        return new MediaError(MediaError.ErrorType.NoMedia, "Mídia não encontrada");
    }
}
