/*
 * Base for DBFlow table helpers, generic over the model type T. Subclasses supply the
 * ModelAdapter, the From query for the table and a lookup by id, and the shared save, list and
 * delete operations run through them. save runs inside a database transaction on subscription. The
 * other methods touch the database at once when called and wrap the outcome in an Observable.
 * Failures surface as LocalDataSourceResponseError.
 */
package br.com.dalvetec.appmeditacao.data.common.local;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action2;

public abstract class GenericCrudDbFlow<T> {

    /**
     * Defers the work until subscription, then runs the action inside a transaction on
     * MediteseDatabase. The action must itself call onNext/onCompleted or onError. Any exception
     * it throws becomes a FailedTransaction error.
     */
    protected Observable<T> observableWithTransaction(final Action2<Subscriber<? super T>, DatabaseWrapper> action) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                FlowManager.getDatabase(MediteseDatabase.class).executeTransaction(
                        new ITransaction() {

                            @Override
                            public void execute(DatabaseWrapper databaseWrapper) {
                                try {
                                    action.call(subscriber, databaseWrapper);
                                } catch (Exception e) {
                                    subscriber.onError(getError(LocalDataSourceResponseError.ErrorType.FailedTransaction));
                                }
                            }
                        });
            }
        });
    }

    public Observable<T> save (final T object) {
        return observableWithTransaction(new Action2<Subscriber<? super T>, DatabaseWrapper>() {
            @Override
            public void call(Subscriber<? super T> subscriber, DatabaseWrapper databaseWrapper) {
                try {
                    // A false return from the adapter means nothing was written. It is reported as
                    // FailedTransaction rather than emitting the object.
                    if (getModelAdapter().save(object)) {
                        subscriber.onNext(object);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new LocalDataSourceResponseError(LocalDataSourceResponseError.ErrorType.FailedTransaction));
                    }
                } catch (Exception e) {
                    subscriber.onError(getError(LocalDataSourceResponseError.ErrorType.FailedTransaction));
                }
            }
        });
    }

    /**
     * Saves each element right away when called, with no transaction and no deferral. insertedList
     * collects every element whose save call did not throw, whatever the boolean it returned, and
     * is emitted as one list.
     */
    public Observable<List<T>> saveAll (List<T> list) {
       List<T> insertedList = new ArrayList<>();

        for (T object : list) {
            try {
                getModelAdapter().save(object);
                insertedList.add(object);

            } catch (Exception e) {
                Observable.error(getError(LocalDataSourceResponseError.ErrorType.FailedTransaction));
            }
        }

        return Observable.just(insertedList);
    }

    public Observable<List<T>> findAll () {
        // Queries the whole table eagerly. An empty table yields an empty list, not an error.
        List<T> results = getTable().queryList();
        return Observable.just(results);
    }

    public Observable<List<T>> tryToFindAll () {
        List<T> results = getTable().queryList();

        // An empty table is turned into a NoResults error, so subscribers can tell an empty table
        // from one with rows.
        if (results.isEmpty()) {
            return Observable.error(getError(LocalDataSourceResponseError.ErrorType.NoResults));
        }
        return Observable.just(results);
    }

    public Observable<Boolean> deleteBy(String id) {
        // The object is fetched by id before the delete, using the subclass lookup.
        T object = objectById(id);

        try {
            // Emits true when the adapter deletes the row. A false result or an exception both
            // become FailedTransaction.
            return getModelAdapter().delete(object) ? Observable.just(true) : Observable.<Boolean>error(getError(LocalDataSourceResponseError.ErrorType.FailedTransaction));
        } catch (Exception e) {
            return Observable.error(getError(LocalDataSourceResponseError.ErrorType.FailedTransaction));
        }
    }

    protected abstract ModelAdapter<T> getModelAdapter ();
    protected abstract From<T> getTable ();
    protected abstract T objectById(String id);

    /**
     * Every error in this class is built here, so a subclass can override it to return a different
     * error instance.
     */
    protected LocalDataSourceResponseError getError (LocalDataSourceResponseError.ErrorType errorType) {
        return new LocalDataSourceResponseError(errorType);
    }
}
