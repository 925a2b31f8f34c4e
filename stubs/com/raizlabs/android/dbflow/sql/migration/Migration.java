// Stand-in for DBFlow 4.0.0-beta's Migration interface (com.raizlabs.android.dbflow.sql.migration).
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * A schema change run when the database reaches the version it is registered under.
 */
public interface Migration {
    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
