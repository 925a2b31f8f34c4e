/*
 * Converts repository-level results into domain objects, each wrapped in an Observable that emits
 * exactly one item. Download progress responses become MediaDownload objects carrying exercise id,
 * progress and download id, and stored exercise rows become Exercise objects with moduleId copied
 * into the category id.
 */
package br.com.dalvetec.appmeditacao.data.exercise.mappers;

import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadMediaResponse;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;
import br.com.dalvetec.appmeditacao.domain.exercise.models.MediaDownload;

import rx.Observable;

public class ExerciseRepositoryToExerciseUseCaseMapper {

    public static Observable<MediaDownload> map(DownloadMediaResponse downloadMediaResponse) {
        MediaDownload mediaDownload = new MediaDownload(downloadMediaResponse.getExerciseId(),
                downloadMediaResponse.getProgress());

        // The download id is not a constructor argument, so it is copied separately after the
        // exercise id and progress.
        mediaDownload.setDownloadId(downloadMediaResponse.getDownloadId());

        return Observable.just(mediaDownload);
    }

    /**
     * Unlike mapExercise in the local data source mapper, this never sets nextToPlay, so the
     * result keeps whatever value Exercise starts with.
     */
    public static Observable<Exercise> map(ExerciseDB exerciseDB) {
        Exercise exercise = new Exercise();

        exercise.setName(exerciseDB.getName());
        exercise.setCategoryId(exerciseDB.getModuleId());
        exercise.setId(exerciseDB.getId());
        exercise.setSequence(exerciseDB.getSequence());
        exercise.setVideoName(exerciseDB.getVideoName());
        exercise.setAudioName(exerciseDB.getAudioName());
        exercise.setLastUpdatedAt(exerciseDB.getLastUpdatedAt());
        exercise.setSeen(exerciseDB.isSeen());
        exercise.setDone(exerciseDB.isDone());
        exercise.setDownloaded(exerciseDB.isDownloaded());
        exercise.setAllowed(exerciseDB.isAllowed());

        return Observable.just(exercise);
    }
}
