// Stand-in for DBFlow 4.0.0-beta's ConflictAction (com.raizlabs.android.dbflow.annotation).
package com.raizlabs.android.dbflow.annotation;

/**
 * SQLite conflict resolution. The order matches SQLiteDatabase.CONFLICT_NONE .. CONFLICT_REPLACE,
 * so ordinal() is the android constant.
 */
public enum ConflictAction {
    NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}
