// Stand-in for DBFlow 4.0.0-beta's SQLCondition (com.raizlabs.android.dbflow.sql.language).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A piece of a WHERE clause. Values are appended as ? and their database values added to args.
 */
public interface SQLCondition {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
