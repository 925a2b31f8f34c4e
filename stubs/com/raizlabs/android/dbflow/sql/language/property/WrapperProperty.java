// Stand-in for DBFlow 4.0.0-beta's WrapperProperty (com.raizlabs.android.dbflow.sql.language.property):
// a column whose model type V (e.g. Blob) wraps the stored type T.
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
