// Stand-in for DBFlow 4.0.0-beta's SQLiteType (com.raizlabs.android.dbflow.sql): column storage types.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, TEXT
}
