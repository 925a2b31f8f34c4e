/*
 * Keeps a category's exercises in the local store in step with the remote source, and downloads,
 * locates and removes each exercise's audio and video files. Reads come from the local data source
 * and are mapped to domain models, while updateExercises drives a chain of remote lists, local
 * saves and media removals. Downloads ask the remote source for media details, fetch the files
 * through the media data source and mark the stored exercise as downloaded when progress reaches
 * the completion value. Every operation returns an RxJava 1 Observable, so nothing runs until a
 * caller subscribes.
 */
package br.com.dalvetec.appmeditacao.data.exercise;

import android.support.annotation.NonNull;

import br.com.dalvetec.appmeditacao.data.common.local.LocalDataSourceResponseError;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.common.repository.BaseRepository;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.exercise.mappers.ExerciseLocalDataSourceToExerciseRepositoryMapper;
import br.com.dalvetec.appmeditacao.data.exercise.mappers.ExerciseLocalDataSourceToExerciseUseCaseMapper;
import br.com.dalvetec.appmeditacao.data.exercise.mappers.ExerciseLocalDataSourceToMediaDataSourceMapper;
import br.com.dalvetec.appmeditacao.data.exercise.mappers.ExerciseRemoteDataSourceToExerciseLocalDataSourceMapper;
import br.com.dalvetec.appmeditacao.data.exercise.mappers.ExerciseRepositoryToExerciseUseCaseMapper;
import br.com.dalvetec.appmeditacao.data.exercise.mappers.MediaDownloadRequestToDownloadParams;
import br.com.dalvetec.appmeditacao.data.exercise.models.MediaDownloadRequest;
import br.com.dalvetec.appmeditacao.data.exercise.remote.ExerciseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.remote.models.DownloadMediaResponseModel;
import br.com.dalvetec.appmeditacao.data.media.local.MediaDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadMediaResponse;
import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadParams;
import br.com.dalvetec.appmeditacao.data.media.local.models.Media;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseMedia;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;
import br.com.dalvetec.appmeditacao.domain.exercise.models.MediaDownload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import rx.Observable;

public class ExerciseRepository extends BaseRepository {

    /**
     * The three data sources are held for the repository's lifetime and shared by every method;
     * the local one is the store that other reads depend on.
     */
    private ExerciseRemoteDataSource exerciseRemoteDataSource;
    private ExerciseLocalDataSource exerciseLocalDataSource;
    private MediaDataSource mediaDataSource;

    public ExerciseRepository(
            ExerciseRemoteDataSource exerciseRemoteDataSource,
            ExerciseLocalDataSource exerciseLocalDataSource,
            MediaDataSource mediaDataSource
    ) {
        this.exerciseLocalDataSource = exerciseLocalDataSource;
        this.exerciseRemoteDataSource = exerciseRemoteDataSource;
        this.mediaDataSource = mediaDataSource;
    }

    /**
     * Each step starts only after the previous one emits, so later steps see the earlier saves.
     */
    public Observable<EmptyResult> updateExercises(final String categoryId) {
        // zip pairs the refreshed local list with a fresh remote list, and the mapper picks the
        // stored rows that need updating; the remote list is subscribed separately here, inside
        // updateExercisesStates and again below, so it is requested three times per run.
        return Observable
                .zip(
                        updateExercisesStates(categoryId),
                        exerciseRemoteDataSource.list(categoryId),
                        ExerciseRemoteDataSourceToExerciseLocalDataSourceMapper::getExerciseDBNeedsUpdate
                )
                .flatMap(exerciseLocalDataSource::saveAll)
                .flatMap(this::removeOutOfDateMedia)
                .flatMap(
                        emptyResult ->
                                Observable
                                        .zip(
                                                exerciseLocalDataSource.findAllByModuleId(categoryId),
                                                exerciseRemoteDataSource.list(categoryId),
                                                ExerciseRepositoryUpdateWrapper::new
                                        )
                )
                .flatMap(wrapper ->
                        Observable.zip(
                                deleteExercises(wrapper),
                                updateExercisesStates(wrapper),
                                createExercise(wrapper),
                                (emptyResult, exerciseDBs, createResult) -> emptyResult
                        )
                )
                .map(emptyResult -> new EmptyResult());
    }

    /**
     * The mapper compares stored rows with the remote response and returns the rows to delete;
     * deleteBy is called for each row's id inside the stream, and one EmptyResult is emitted
     * afterwards whatever the count.
     */
    private Observable<EmptyResult> deleteExercises(final ExerciseRepositoryUpdateWrapper exerciseRepositoryUpdateWrapper) {
        List<ExerciseDB> exerciseDBs = ExerciseRemoteDataSourceToExerciseLocalDataSourceMapper
                .deleteExerciseIfNeeded(exerciseRepositoryUpdateWrapper.exercisesDB,
                        exerciseRepositoryUpdateWrapper.exerciseListResponseModel);

        StreamSupport.stream(exerciseDBs)
                .forEach(exerciseDB -> exerciseLocalDataSource.deleteBy(exerciseDB.getId()));

        return Observable.just(new EmptyResult());
    }

    private Observable<EmptyResult> createExercise(final ExerciseRepositoryUpdateWrapper exerciseRepositoryUpdateWrapper) {
        List<ExerciseDB> exerciseDBs = ExerciseRemoteDataSourceToExerciseLocalDataSourceMapper
                .createExerciseIfNeeded(exerciseRepositoryUpdateWrapper.exercisesDB,
                        exerciseRepositoryUpdateWrapper.exerciseListResponseModel);

        Observable.just(exerciseLocalDataSource.saveAll(exerciseDBs))
                .map(listObservable -> new EmptyResult());

        return Observable.just(new EmptyResult());
    }

    /**
     * Same state merge as the categoryId overload, but it uses lists already loaded into the
     * wrapper instead of querying again.
     */
    private Observable<List<ExerciseDB>> updateExercisesStates(final ExerciseRepositoryUpdateWrapper wrapper) {
        return Observable.just(ExerciseRemoteDataSourceToExerciseLocalDataSourceMapper
                        .updateDBExerciseStates(wrapper.exerciseListResponseModel, wrapper.exercisesDB)
        )
                .flatMap(exerciseLocalDataSource::saveAll);
    }

    /**
     * Remote list comes first and local list second, matching the argument order of
     * updateDBExerciseStates; the merged rows are saved and then emitted.
     */
    private Observable<List<ExerciseDB>> updateExercisesStates(final String categoryId) {
        return exerciseRemoteDataSource.list(categoryId)
                .zipWith(
                        exerciseLocalDataSource.findAllByModuleId(categoryId),
                        ExerciseRemoteDataSourceToExerciseLocalDataSourceMapper::updateDBExerciseStates
                )
                .flatMap(exerciseLocalDataSource::saveAll);
    }

    public Observable<List<Exercise>> tryToGetAllExercises(String categoryId) {
        // Nothing stored for the category is NoResults, as tryToFindAll reports an empty table.
        return exerciseLocalDataSource.findAllByModuleId(categoryId)
                .flatMap(exerciseDBs -> exerciseDBs.isEmpty()
                        ? Observable.<List<ExerciseDB>>error(new LocalDataSourceResponseError(LocalDataSourceResponseError.ErrorType.NoResults))
                        : Observable.just(exerciseDBs))
                .flatMap(ExerciseLocalDataSourceToExerciseUseCaseMapper::map);
    }

    /**
     * Calls removeMedia once for each downloaded row: with three rows of which one is downloaded,
     * a single removal runs.
     */
    final Observable<EmptyResult> removeOutOfDateMedia(final List<ExerciseDB> exerciseDBList) {
        final List<Observable<EmptyResult>> list = StreamSupport
                .stream(exerciseDBList)
                .filter(ExerciseDB::isDownloaded)
                .map(exerciseDB -> removeMedia(exerciseDB.getId()))
                .collect(Collectors.toList());


        // concat over an empty list would complete without emitting, and the flatMap that follows
        // in updateExercises would then never run, so a lone EmptyResult keeps the chain going.
        return list.isEmpty() ? Observable.just(new EmptyResult()) : Observable
                .concat(list)
                .distinct();
    }

    /**
     * Unlike tryToGetAllExercises, an empty category is not an error here and passes straight to
     * the mapper.
     */
    public Observable<List<Exercise>> listExercises(final String categoryId) {
        return exerciseLocalDataSource.findAllByModuleId(categoryId)
                .flatMap(ExerciseLocalDataSourceToExerciseUseCaseMapper::map);
    }

    public Observable<Exercise> getExercise(final String exerciseId) {
        return exerciseLocalDataSource.findById(exerciseId)
                .flatMap(ExerciseLocalDataSourceToExerciseUseCaseMapper::map);
    }

    /**
     * The three lookups run independently and are joined by zip, which emits once all three have a
     * value.
     */
    public Observable<ExerciseMedia> getExerciseMedia(final ExerciseParams exerciseParams) {
        final Observable<String> audioPathObservable = getExerciseAudioPath(exerciseParams.getId());
        final Observable<String> videoPathObservable = getExerciseVideoPath(exerciseParams.getId());
        final Observable<Exercise> exerciseObservable = getExercise(exerciseParams.getId());
        // A single instance is created before subscription and filled in by the zip function, so
        // every emission and resubscription writes to this same object.
        final ExerciseMedia exerciseMedia = new ExerciseMedia();
        exerciseMedia.setId(exerciseParams.getId());

        return Observable
                .zip(
                        audioPathObservable,
                        videoPathObservable,
                        exerciseObservable,
                        (audioPath, videoPath, exercise) -> {
                            exerciseMedia.setAudioPath(audioPath);
                            exerciseMedia.setVideoPath(videoPath);
                            exerciseMedia.setName(exercise.getName());

                            return exerciseMedia;
                        }
                );
    }

    /**
     * Any failure in the lookup, the media mapping or the path query becomes an empty path, so an
     * exercise with no audio still yields an ExerciseMedia; only an error from getExercise fails
     * the zip.
     */
    private Observable<String> getExerciseAudioPath(final String id) {
        return exerciseLocalDataSource.findById(id)
                .flatMap(ExerciseLocalDataSourceToMediaDataSourceMapper::mapAudioMedia)
                .flatMap(mediaDataSource::getFilePath)
                .onErrorResumeNext(Observable.just(""));
    }

    /**
     * Same fallback as the audio path: a failure yields an empty string rather than an error.
     */
    private Observable<String> getExerciseVideoPath(final String id) {
        return exerciseLocalDataSource.findById(id)
                .flatMap(ExerciseLocalDataSourceToMediaDataSourceMapper::mapVideoMedia)
                .flatMap(mediaDataSource::getFilePath)
                .onErrorResumeNext(Observable.just(""));
    }

    public Observable<List<Exercise>> listDownloadedMedias() {
        return exerciseLocalDataSource.findAllDownloaded()
                .flatMap(ExerciseLocalDataSourceToExerciseUseCaseMapper::map);

    }

    /**
     * The downloaded flag is cleared before the files are removed; removeFile runs for each media
     * item the exercise has, so up to two results are emitted.
     */
    public Observable<EmptyResult> removeMedia(String id) {
        return exerciseLocalDataSource.findById(id)
                .flatMap(exercise ->
                        exerciseLocalDataSource.updateAsDownloaded(exercise.getId(), false)
                )
                .flatMap(this::mergeAudioAndVideoMedia)
                .flatMap(mediaDataSource::removeFile);
    }

    /**
     * Reads the stored exercise, turns it into a download request and delegates the remote lookup
     * and the file downloads.
     */
    public Observable<MediaDownload> downloadMedia(final ExerciseParams exerciseParams) {
        return exerciseLocalDataSource
                .findById(exerciseParams.getId())
                .map(ExerciseLocalDataSourceToExerciseRepositoryMapper::map)
                .flatMap(this::makeDownloadParamsAndPerformDownload);
    }

    /**
     * The remote response supplies the media details that the download parameters are built from.
     */
    final Observable<MediaDownload> makeDownloadParamsAndPerformDownload(final MediaDownloadRequest mediaDownloadRequest) {
        return exerciseRemoteDataSource.downloadExercise(mediaDownloadRequest.getId())
                .flatMap(downloadMediaResponseModel -> getMediaDownloadObservable(mediaDownloadRequest, downloadMediaResponseModel));
    }

    private Observable<? extends MediaDownload> getMediaDownloadObservable(MediaDownloadRequest mediaDownloadRequest, DownloadMediaResponseModel downloadMediaResponseModel) {
        // When both URLs are present, audio and video download as two streams with merged
        // progress; otherwise one download is built from the request and response without a media
        // type.
        return hasAudioAndVideo(downloadMediaResponseModel) ?
                getAudioAndVideoDownloadObservable(mediaDownloadRequest, downloadMediaResponseModel) :
                performDownload(MediaDownloadRequestToDownloadParams.map(mediaDownloadRequest, downloadMediaResponseModel));
    }

    @NonNull
    private Observable<MediaDownload> getAudioAndVideoDownloadObservable(MediaDownloadRequest mediaDownloadRequest, DownloadMediaResponseModel downloadMediaResponseModel) {
        // sample emits at most the latest progress value every 200 ms, which limits how often the
        // combined progress is recomputed.
        Observable<MediaDownload> audioDownloadObservable = performDownload(MediaDownloadRequestToDownloadParams
                .map(mediaDownloadRequest, downloadMediaResponseModel, DownloadParams.MediaType.Audio))
                .sample(200L, TimeUnit.MILLISECONDS);
        Observable<MediaDownload> videoDownloadObservable = performDownload(MediaDownloadRequestToDownloadParams
                .map(mediaDownloadRequest, downloadMediaResponseModel, DownloadParams.MediaType.Video))
                .sample(200L, TimeUnit.MILLISECONDS);

        // combineLatest emits nothing until both downloads have reported once; after that, each
        // new sample from either side produces a combined value.
        return Observable.combineLatest(
                videoDownloadObservable,
                audioDownloadObservable,
                (mediaLeft, mediaRight) -> getMediaDownload(mediaLeft, mediaRight));
    }

    // The combined progress is that of the slower of the two downloads.
    @NonNull
    final MediaDownload getMediaDownload(final MediaDownload mediaLeft, final MediaDownload mediaRight) {
        // With audio at 100 and video at 60 the result is 60, so the merged download only reads
        // 100 when both files have finished.
        final int minProgress = Math.min(mediaRight.getProgress(), mediaLeft.getProgress());
        // The id is taken from the audio item.
        return new MediaDownload(mediaRight.getId(), minProgress);
    }

    /**
     * Each progress response from the media source first goes through the completion check and is
     * then mapped to a MediaDownload.
     */
    private Observable<MediaDownload> performDownload(DownloadParams downloadParams) {
        return mediaDataSource
                .downloadFileFromParams(downloadParams)
                .flatMap(this::getDownloadMediaResponse)
                .flatMap(ExerciseRepositoryToExerciseUseCaseMapper::map);
    }

    final Observable<DownloadMediaResponse> getDownloadMediaResponse(final DownloadMediaResponse downloadMediaResponse) {
        // Only an exact match with COMPLETED_PROGRESS marks the exercise as downloaded, and the
        // response is passed on after the update emits; 99 passes through without touching the
        // store.
        return downloadMediaResponse.getProgress() == COMPLETED_PROGRESS ?
                exerciseLocalDataSource
                        .updateAsDownloaded(downloadMediaResponse.getExerciseId(), true)
                        .flatMap(exerciseDB -> Observable.just(downloadMediaResponse)) :
                Observable.just(downloadMediaResponse);
    }

    /**
     * Sets the done flag and emits the updated exercise mapped for the use-case layer.
     */
    public Observable<Exercise> updateExerciseDone(final ExerciseParams exerciseParams) {
        return exerciseLocalDataSource.updateAsDone(exerciseParams.getId(), true)
                .flatMap(ExerciseRepositoryToExerciseUseCaseMapper::map);
    }

    /**
     * The local source finds the exercise that follows the given id in sequence order.
     */
    public Observable<Exercise> getNextExerciseBySequence(final ExerciseDB exerciseDB) {
        return exerciseLocalDataSource
                .getNextBySequence(exerciseDB.getId())
                .flatMap(ExerciseRepositoryToExerciseUseCaseMapper::map);
    }

    /**
     * Sets the allowed flag on the given exercise and emits the updated model.
     */
    public Observable<Exercise> updateExerciseAllowed(final ExerciseDB exerciseDB) {
        return exerciseLocalDataSource.updateAsAllowed(exerciseDB.getId(), true)
                .flatMap(ExerciseRepositoryToExerciseUseCaseMapper::map);
    }

    /**
     * Sets the seen flag and emits the updated exercise.
     */
    public Observable<Exercise> updateExerciseSeen(final ExerciseParams params) {
        return exerciseLocalDataSource.updateAsSeen(params.getId(), true)
                .flatMap(ExerciseRepositoryToExerciseUseCaseMapper::map);
    }

    /**
     * Requires an exercise with audio, video or both; with neither, the list stays empty and
     * get(0) throws IndexOutOfBoundsException.
     */
    final Observable<Media> mergeAudioAndVideoMedia(final ExerciseDB exercise) {
        final List<Observable<Media>> observables = new ArrayList<>();

        if (exercise.hasAudio()) {
            Observable<Media> audioMediaObservable =
                    ExerciseLocalDataSourceToMediaDataSourceMapper.mapAudioMedia(exercise);
            observables.add(audioMediaObservable);
        }

        if (exercise.hasVideo()) {
            Observable<Media> videoMediaObservable =
                    ExerciseLocalDataSourceToMediaDataSourceMapper.mapVideoMedia(exercise);
            observables.add(videoMediaObservable);
        }

        Observable<Media> retVal;

        if (observables.size() > 1) {
            // mergeWith subscribes to both at once, so items arrive in whatever order the two
            // sources emit them.
            retVal = observables.get(0).mergeWith(observables.get(1));
        } else {
            retVal = observables.get(0);
        }

        return retVal;
    }

    /**
     * Assumes getData() is non-null; a missing URL on either side falls back to the
     * single-download path.
     */
    private boolean hasAudioAndVideo(final DownloadMediaResponseModel downloadMediaResponseModel) {
        return downloadMediaResponseModel.getData().getAudioUrl() != null &&
                downloadMediaResponseModel.getData().getVideoUrl() != null;
    }

    /**
     * Progress is compared by equality, so a value other than exactly 100 never marks an exercise
     * as downloaded.
     */
    private static final int COMPLETED_PROGRESS = 100;
}
