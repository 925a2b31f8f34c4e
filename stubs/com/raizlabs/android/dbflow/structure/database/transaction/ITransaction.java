// Stand-in for DBFlow 4.0.0-beta's ITransaction (com.raizlabs.android.dbflow.structure.database.transaction).
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Work run inside one database transaction.
 */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
