// Stand-in for DBFlow 4.0.0-beta's Where (com.raizlabs.android.dbflow.sql.language).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A SELECT or DELETE with its WHERE conditions, joined by AND.
 */
public class Where<TModel> extends BaseQueriable<TModel> {

    private final BaseQueriable<TModel> base;
    private final ConditionGroup conditions = ConditionGroup.clause();

    Where(BaseQueriable<TModel> base, SQLCondition... conditions) {
        super(base.table);
        this.base = base;
        for (SQLCondition condition : conditions) {
            this.conditions.and(condition);
        }
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        base.appendQuery(query, args);
        if (conditions.size() > 0) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
    }
}
