// Stand-in for DBFlow 4.0.0-beta's From (com.raizlabs.android.dbflow.sql.language).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A SELECT or DELETE on one table, without conditions until where() adds them.
 */
public class From<TModel> extends BaseQueriable<TModel> {

    private final String head;

    From(String head, Class<TModel> table) {
        super(table);
        this.head = head;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        query.append(head).append("FROM ").append(getTableName());
    }
}
