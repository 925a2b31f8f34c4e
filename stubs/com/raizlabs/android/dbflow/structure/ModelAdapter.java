// Stand-in for DBFlow 4.0.0-beta's ModelAdapter (com.raizlabs.android.dbflow.structure): the base of the
// generated *_Table classes, with save/insert/update/delete/exists/load over the adapter's queries.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.BaseQueriable;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<TModel> extends InstanceAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract String getTableName();

    public abstract BaseProperty getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    /**
     * The values written by an update; by default the insert values.
     */
    public void bindToContentValues(ContentValues values, TModel model) {
        bindToInsertValues(values, model);
    }

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract String getInsertStatementQuery();

    protected abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.ABORT;
    }

    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.ABORT;
    }

    /**
     * Writes the row id of a new row back into the model; tables without an auto-increment key
     * ignore it.
     */
    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        // DBFlow throws InvalidDBConfiguration here and in getAutoIncrementingColumnName, not
        // UnsupportedOperationException.
        throw new UnsupportedOperationException(getTableName() + " has no auto-incrementing key");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-incrementing key");
    }

    /**
     * Updates the row when it exists, otherwise inserts it.
     * @return whether a row was written
     */
    public boolean save(TModel model) {
        DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
        boolean saved = exists(model, wrapper) && update(model, wrapper);
        // Unlike DBFlow, no model-change notification is sent after the row is written.
        return saved || insert(model, wrapper) > -1;
    }

    /**
     * @return the new row id, or -1 when the insert was ignored
     */
    private long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    private boolean update(TModel model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder where = new StringBuilder();
        List<Object> args = new ArrayList<>();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        // ConflictAction's order is that of SQLiteDatabase.CONFLICT_*.
        return wrapper.updateWithOnConflict(getTableName(), values, where.toString(),
                BaseQueriable.toStringArgs(args), getUpdateOnConflictAction().ordinal()) > 0;
    }

    public boolean delete(TModel model) {
        // Unlike DBFlow, the delete sends no change notification and does not reset the model's
        // auto-increment id to 0.
        return SQLite.delete(getModelClass()).where(getPrimaryConditionClause(model))
                .executeUpdateDelete(databaseDefinition.getWritableDatabase()) > 0;
    }
}
