// Stand-in for DBFlow 4.0.0-beta's BaseProperty (com.raizlabs.android.dbflow.sql.language.property).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A named column of a table; the typed subclasses build conditions on it.
 */
public abstract class BaseProperty implements IProperty {

    protected final Class<?> table;
    private final String columnName;

    protected BaseProperty(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /**
     * The value as the column stores it.
     */
    protected Object toDatabaseValue(Object value) {
        return Condition.toDatabaseValue(value);
    }

    protected Condition condition(String operation, Object value) {
        return new Condition(getQuery(), operation, toDatabaseValue(value));
    }
}
