/*
 * Serves category rows from the local DBFlow table as RxJava Observables. It supplies the adapter,
 * base query and id lookup that the inherited CRUD code builds on. Both public methods query the
 * row when they are called, not when the result is subscribed to. A missing row becomes an error
 * Observable.
 */
package br.com.dalvetec.appmeditacao.data.category.local;

import android.graphics.Bitmap;

import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB;
import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB_Table;
import br.com.dalvetec.appmeditacao.data.common.local.GenericCrudDbFlow;
import br.com.dalvetec.appmeditacao.data.common.local.LocalDataSourceResponseError;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import rx.Observable;

public class CategoryLocalDataSource extends GenericCrudDbFlow<CategoryDB> {
    @Override
    protected ModelAdapter<CategoryDB> getModelAdapter() {
        return FlowManager.getModelAdapter(CategoryDB.class);
    }

    @Override
    protected From<CategoryDB> getTable() {
        return SQLite.select().from(CategoryDB.class);
    }

    @Override
    protected CategoryDB objectById(String id) {
        // Matches on the primary-key column. querySingle yields null when no row has this id, and
        // both callers test for that.
        return getTable().where(CategoryDB_Table.id.eq(id)).querySingle();
    }

    public Observable<CategoryDB> findById(String id) {
        CategoryDB categoryDB = objectById(id);
        return categoryDB != null ?
                Observable.just(categoryDB) :
                Observable.error(new LocalDataSourceResponseError(LocalDataSourceResponseError.ErrorType.NoResults));
    }

    /**
     * A missing row reports FailedTransaction rather than the NoResults used by findById.
     * Otherwise the entity gets the PNG-encoded image and is passed to the inherited save.
     */
    public Observable<CategoryDB> updateImage(String id, Bitmap image) {
        CategoryDB categoryDB = objectById(id);

        return categoryDB != null ?
                save(new UpdateImage().update(categoryDB, image)) :
                Observable.error(new LocalDataSourceResponseError(LocalDataSourceResponseError.ErrorType.FailedTransaction));
    }
}
