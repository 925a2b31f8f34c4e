// Stand-in for DBFlow 4.0.0-beta's Select (com.raizlabs.android.dbflow.sql.language).
package com.raizlabs.android.dbflow.sql.language;

/**
 * The columns part of a SELECT; from() names the table.
 */
public class Select {

    private final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>("SELECT " + columns + " ", table);
    }
}
