// Stand-in for DBFlow 4.0.0-beta's BaseQueriable (com.raizlabs.android.dbflow.sql.language): runs a built
// statement (queryList, querySingle, hasData, DELETE) on the table's database.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQueriable<TModel> {

    protected final Class<TModel> table;

    BaseQueriable(Class<TModel> table) {
        this.table = table;
    }

    /**
     * Appends the SQL with ? for each value, and the values to args in the same order.
     */
    abstract void appendQuery(StringBuilder query, List<Object> args);

    String getTableName() {
        return FlowManager.getModelAdapter(table).getTableName();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    /**
     * SQLite compares a text argument with an INTEGER column as a number, so every value is bound
     * as text; null values never reach here (they are rendered as IS NULL).
     */
    public static String[] toStringArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    private Cursor query(DatabaseWrapper wrapper, String suffix) {
        StringBuilder query = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendQuery(query, args);
        return wrapper.rawQuery(query.append(suffix).toString(), toStringArgs(args));
    }

    public List<TModel> queryList() {
        return load(query(database(), ""), Integer.MAX_VALUE);
    }

    /**
     * @return the first row, or null when there is none
     */
    public TModel querySingle() {
        List<TModel> list = load(query(database(), " LIMIT 1"), 1);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<TModel> load(Cursor cursor, int max) {
        InstanceAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        List<TModel> list = new ArrayList<>();
        try {
            while (list.size() < max && cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Whether a SELECT COUNT query counts any row.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        Cursor cursor = query(wrapper, "");
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs a DELETE.
     * @return the number of rows changed
     */
    public long executeUpdateDelete(DatabaseWrapper wrapper) {
        StringBuilder query = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendQuery(query, args);
        DatabaseStatement statement = wrapper.compileStatement(query.toString());
        try {
            for (int i = 0; i < args.size(); i++) {
                Object arg = args.get(i);
                if (arg == null) {
                    statement.bindNull(i + 1);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(i + 1, (byte[]) arg);
                } else if (arg instanceof Number && !(arg instanceof Float || arg instanceof Double)) {
                    statement.bindLong(i + 1, ((Number) arg).longValue());
                } else {
                    statement.bindString(i + 1, String.valueOf(arg));
                }
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
