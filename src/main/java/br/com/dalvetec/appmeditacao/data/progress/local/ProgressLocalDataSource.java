/*
 * Exposes the single stored progress row as RxJava Observables on top of a DBFlow CRUD base class.
 * Each read, update or reset first fetches that row and emits a LocalDataSourceResponseError when
 * none exists, so seed() must have saved a row before the others can succeed. The overrides give
 * the base class its adapter, its base query and its lookup by id.
 */
package br.com.dalvetec.appmeditacao.data.progress.local;

import br.com.dalvetec.appmeditacao.data.common.local.GenericCrudDbFlow;
import br.com.dalvetec.appmeditacao.data.common.local.LocalDataSourceResponseError;
import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB;
import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB_Table;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import rx.Observable;

public class ProgressLocalDataSource extends GenericCrudDbFlow<ProgressDB> {

  public Observable<ProgressDB> getProgress() {
    ProgressDB progressDB = getActualProgress();
    if (progressDB == null) {
      return Observable.error(new LocalDataSourceResponseError(LocalDataSourceResponseError.ErrorType.NoResults));
    } else {
      return Observable.just(progressDB);
    }
  }

  public Observable<ProgressDB> updateProgress(ProgressDB progressDB) {
    Observable<ProgressDB> observable;
    ProgressDB actualProgress = getActualProgress();
    if (actualProgress != null) {
      // Copying the stored row's id onto the caller's object makes save() target that row; a new
      // ProgressDB would otherwise carry id 0.
      progressDB.setId(actualProgress.getId());
      observable = save(progressDB);
    } else {
      observable = Observable.error(new LocalDataSourceResponseError(LocalDataSourceResponseError.ErrorType.FailedTransaction));
    }
    return observable;
  }

  public Observable<ProgressDB> cleanProgress() {
    Observable<ProgressDB> observable;
    ProgressDB progressDB = getActualProgress();
    if (progressDB != null) {
      progressDB.resetProgress();
      observable = save(progressDB);
    } else {
      observable = Observable.error(getError(LocalDataSourceResponseError.ErrorType.NoResults));
    }
    return observable;
  }

  /**
   * Saves a freshly initialized row without checking whether a row already exists.
   */
  public Observable<ProgressDB> seed() {
    ProgressDB progressDB = new ProgressDB().initialize();
    return save(progressDB);
  }

  /**
   * querySingle() with no where clause returns the first row it finds, or null on an empty table,
   * which the public methods turn into errors.
   */
  private ProgressDB getActualProgress() {
    return getTable().querySingle();
  }

  @Override
  protected ModelAdapter<ProgressDB> getModelAdapter() {
    return FlowManager.getModelAdapter(ProgressDB.class);
  }

  @Override
  protected From<ProgressDB> getTable() {
    return SQLite.select().from(ProgressDB.class);
  }

  /**
   * The id string must parse as an integer, since Integer.valueOf throws NumberFormatException
   * otherwise.
   */
  @Override
  protected ProgressDB objectById(String id) {
    return getTable()
        .where(ProgressDB_Table.id.eq(Integer.valueOf(id)))
        .querySingle();
  }
}
