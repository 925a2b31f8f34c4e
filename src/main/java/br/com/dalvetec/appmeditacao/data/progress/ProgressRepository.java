/*
 * Coordinates meditation progress between a local progress store, a remote service and locally
 * recorded play data. Reading progress first pushes unsynced play records to the remote side, then
 * fetches remote progress, stores it locally and returns it, falling back to the stored copy on
 * any error. Saving only records play data locally, and it reaches the remote side on a later
 * sync.
 */
package br.com.dalvetec.appmeditacao.data.progress;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.common.repository.BaseRepository;
import br.com.dalvetec.appmeditacao.data.playdata.PlayDataLocalDataSource;
import br.com.dalvetec.appmeditacao.data.playdata.mappers.PlayDataLocalToRemoteMapper;
import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.mappers.ProgressRemoteDataSourceToProgressLocalDataSourceMapper;
import br.com.dalvetec.appmeditacao.data.progress.mappers.ProgressRepositoryToProgressUseCaseMapper;
import br.com.dalvetec.appmeditacao.data.progress.remote.ProgressRemoteDataSource;
import br.com.dalvetec.appmeditacao.domain.progress.mappers.SaveProgressUseCaseToProgressRepositoryMapper;
import br.com.dalvetec.appmeditacao.domain.progress.models.PlayDataParams;
import br.com.dalvetec.appmeditacao.domain.progress.models.Progress;

import rx.Observable;

public class ProgressRepository extends BaseRepository {

  private ProgressLocalDataSource progressLocalDataSource;
  private ProgressRemoteDataSource progressRemoteDataSource;
  private PlayDataLocalDataSource playDataLocalDataSource;

  public ProgressRepository(ProgressLocalDataSource progressLocalDataSource, ProgressRemoteDataSource progressRemoteDataSource, PlayDataLocalDataSource playDataLocalDataSource) {
    this.progressLocalDataSource = progressLocalDataSource;
    this.progressRemoteDataSource = progressRemoteDataSource;
    this.playDataLocalDataSource = playDataLocalDataSource;
  }

  public Observable<Progress> getProgress() {
    // The remote fetch starts only after syncProgress emits, so a failed sync also ends in the
    // local fallback. updateProgress runs twice: once with the mapped remote response and again
    // with what that call emits. The returned Progress is built from the remote response, not the
    // stored copy.
    return syncProgress()
        .flatMap(any -> progressRemoteDataSource.getProgress())
        .flatMap(remoteResponse -> progressLocalDataSource.updateProgress(ProgressRemoteDataSourceToProgressLocalDataSourceMapper.map(remoteResponse))
            .flatMap(progressDB -> progressLocalDataSource.updateProgress(progressDB))
            .map(any -> ProgressRepositoryToProgressUseCaseMapper.map(remoteResponse)))
        // on any failure, serve the locally stored progress
        .onErrorResumeNext(throwable -> getProgressFromLocalDataSource());
  }

  private Observable<Progress> getProgressFromLocalDataSource() {
    return progressLocalDataSource.getProgress()
        .map(progressDB -> ProgressRepositoryToProgressUseCaseMapper.map(progressDB));
  }

  public Observable<EmptyResult> saveProgress(PlayDataParams playDataParams) {
    PlayDataDB playDataDB = SaveProgressUseCaseToProgressRepositoryMapper.map(playDataParams);

    // No remote call happens here; the saved record is discarded and an EmptyResult only signals
    // completion.
    return playDataLocalDataSource.save(playDataDB)
        .map(playDataSaved -> new EmptyResult());
  }

  public Observable<EmptyResult> syncProgress() {
    // Unsynced records go to the remote side in one batch. After that save succeeds, every local
    // play record is deleted. On failure, updateUnsyncData runs as a side effect while the error
    // still propagates to the caller.
    return playDataLocalDataSource.getUnsyncData()
        .map(playDataList -> PlayDataLocalToRemoteMapper.map(playDataList))
        .flatMap(playDataList -> progressRemoteDataSource.saveProgress(playDataList))
        .flatMap(savePlayResponseModel -> playDataLocalDataSource.deleteAll())
        .doOnError(throwable -> playDataLocalDataSource.updateUnsyncData());
  }
}
