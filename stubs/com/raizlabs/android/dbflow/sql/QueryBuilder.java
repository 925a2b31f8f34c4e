// Stand-in for DBFlow 4.0.0-beta's QueryBuilder (com.raizlabs.android.dbflow.sql): only name quoting.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Wraps a column or table name in backticks unless it already is.
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name.replace("`", "") + "`";
    }
}
