/*
 * Seeds the local database once: if no marker row exists, progress data is seeded first and the
 * marker is written only after that.
 */
package br.com.dalvetec.appmeditacao.data.seed;

import br.com.dalvetec.appmeditacao.data.common.local.LocalDataSourceResponseError;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;

import rx.Observable;

public class DatabaseSeedRepository {

    private DatabaseSeedLocalDataSource databaseSeedLocalDataSource = new DatabaseSeedLocalDataSource();
    private ProgressLocalDataSource progressLocalDataSource = new ProgressLocalDataSource();

    public DatabaseSeedRepository() {
    }

    public Observable<EmptyResult> execute() {
        // When notSeeded is true, progress seeding is followed by the marker, and the result maps
        // to an EmptyResult. When it is false, the stream fails with a NoResults error, so callers
        // see an already-seeded database as an error rather than as a success.
        return databaseSeedLocalDataSource.checkIfSeeded()
                .flatMap(notSeeded -> notSeeded ?
                        progressLocalDataSource.seed().flatMap(progress ->
                                databaseSeedLocalDataSource.seed())
                                .doOnError(throwable -> databaseSeedLocalDataSource.clean())
                                .map(databaseSeed -> new EmptyResult()) :
                        Observable.error(new LocalDataSourceResponseError(LocalDataSourceResponseError.ErrorType.NoResults))
                );
    }

}
