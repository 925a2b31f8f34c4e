// Stand-in for DBFlow 4.0.0-beta's TypeConverter (com.raizlabs.android.dbflow.converter).
package com.raizlabs.android.dbflow.converter;

/**
 * Converts a model value to the value stored in the database and back.
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
