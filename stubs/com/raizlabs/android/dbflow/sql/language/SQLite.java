// Stand-in for DBFlow 4.0.0-beta's SQLite query builder entry (com.raizlabs.android.dbflow.sql.language).
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    /**
     * SELECT of all columns.
     */
    public static Select select() {
        return new Select("*");
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }

    public static <TModel> From<TModel> delete(Class<TModel> table) {
        return new From<>("DELETE ", table);
    }
}
