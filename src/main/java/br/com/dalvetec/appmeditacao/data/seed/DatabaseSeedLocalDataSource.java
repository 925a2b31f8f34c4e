/*
 * Keeps a single marker row in the DbFlow table of DatabaseSeedDB that records whether the local
 * database has been seeded. The subclass supplies the model adapter, the base query and the by-id
 * lookup, while save and deleteBy come from GenericCrudDbFlow. checkIfSeeded, clean and seed run
 * their lookups when they are called, not when the returned Observable is subscribed to.
 */
package br.com.dalvetec.appmeditacao.data.seed;

import br.com.dalvetec.appmeditacao.data.common.local.GenericCrudDbFlow;
import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB_Table;
import br.com.dalvetec.appmeditacao.data.seed.models.DatabaseSeedDB;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import rx.Observable;

public class DatabaseSeedLocalDataSource extends GenericCrudDbFlow<DatabaseSeedDB> {
    // Emits true when no seed record exists yet.
    public Observable<Boolean> checkIfSeeded() {
        // The query runs here, so the result reflects the table at call time, even if subscription
        // happens later.
        DatabaseSeedDB databaseSeedDB = getTable().querySingle();
        return Observable.just(databaseSeedDB == null);
    }

    /**
     * Deletes the marker row found by the lookup, passing its id to deleteBy as a string.
     */
    public Observable<Boolean> clean() {
        DatabaseSeedDB databaseSeedDB = getTable().querySingle();
        return deleteBy(String.valueOf(databaseSeedDB.getId()));
    }

    public Observable<DatabaseSeedDB> seed() {
        // The new row carries only default field values; its presence alone marks the database as
        // seeded.
        DatabaseSeedDB databaseSeedDB = new DatabaseSeedDB();
        return save(databaseSeedDB);
    }

    @Override
    protected ModelAdapter<DatabaseSeedDB> getModelAdapter() {
        return FlowManager.getModelAdapter(DatabaseSeedDB.class);
    }

    @Override
    protected From<DatabaseSeedDB> getTable() {
        // Every lookup in this class starts from this select over the DatabaseSeedDB table.
        return SQLite.select().from(DatabaseSeedDB.class);
    }

    @Override
    protected DatabaseSeedDB objectById(String id) {
        // Integer.valueOf throws NumberFormatException for an id that is not a number.
        return getTable()
                .where(ProgressDB_Table.id.eq(Integer.valueOf(id).intValue()))
                .querySingle();
    }
}
