// Stand-in for DBFlow 4.0.0-beta's LongProperty (com.raizlabs.android.dbflow.sql.language.property).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class LongProperty extends BaseProperty {

    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    /**
     * Only eq exists here, whereas DBFlow also offers notEq and comparisons.
     */
    public Condition eq(long value) {
        return condition("=", value);
    }
}
