// Stand-in for DBFlow 4.0.0-beta's DatabaseStatement (com.raizlabs.android.dbflow.structure.database).
package com.raizlabs.android.dbflow.structure.database;

/**
 * A compiled statement; bind indexes start at 1.
 */
public interface DatabaseStatement {
    void bindString(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    void bindBlob(int index, byte[] bytes);

    long executeUpdateDelete();

    /**
     * @return the new row id, or -1 when no row was inserted (e.g. ignored on conflict)
     */
    long executeInsert();

    void close();
}
