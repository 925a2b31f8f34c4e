// Stand-in for DBFlow 4.0.0-beta's Property (com.raizlabs.android.dbflow.sql.language.property).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column holding values of type T (a Boolean goes through the registered converter).
 */
public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(T value) {
        return condition("=", value);
    }
}
