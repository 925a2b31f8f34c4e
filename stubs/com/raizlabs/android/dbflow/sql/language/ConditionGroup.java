// Stand-in for DBFlow 4.0.0-beta's ConditionGroup (com.raizlabs.android.dbflow.sql.language).
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND; a nested group is put in parentheses.
 */
public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    /**
     * Conditions can only be joined with AND here, whereas DBFlow's group also offers or().
     */
    public ConditionGroup and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            SQLCondition condition = conditions.get(i);
            boolean nested = condition instanceof ConditionGroup;
            query.append(nested ? "(" : "");
            condition.appendConditionToQuery(query, args);
            query.append(nested ? ")" : "");
        }
    }
}
