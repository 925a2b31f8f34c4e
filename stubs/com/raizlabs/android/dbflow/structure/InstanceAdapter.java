// Stand-in for DBFlow 4.0.0-beta's InstanceAdapter (com.raizlabs.android.dbflow.structure).
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;

/**
 * Creates model instances and fills them from a cursor row.
 */
public abstract class InstanceAdapter<TModel> {

    public abstract Class<TModel> getModelClass();

    public abstract TModel newInstance();

    public abstract void loadFromCursor(Cursor cursor, TModel model);
}
