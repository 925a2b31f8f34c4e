// Stand-in for DBFlow 4.0.0-beta's IntProperty (com.raizlabs.android.dbflow.sql.language.property).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    /**
     * Only eq exists here, whereas DBFlow also offers notEq and comparisons.
     */
    public Condition eq(int value) {
        return condition("=", value);
    }
}
