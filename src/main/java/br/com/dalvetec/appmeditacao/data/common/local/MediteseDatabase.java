/*
 * DBFlow database definition named MediteseDatabase at schema version 3. It carries two migrations
 * tagged version 3, which DBFlow applies when upgrading an existing database to that version. One
 * migration adds columns to the ExerciseDB table and the other to the ProgressDB table.
 */
package br.com.dalvetec.appmeditacao.data.common.local;

import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Database(name = MediteseDatabase.NAME, version = MediteseDatabase.VERSION)
public class MediteseDatabase {
    static final String NAME = "MediteseDatabase";

    /**
     * Raising this number makes DBFlow run migrations tagged up to the new version on existing
     * installs.
     */
    static final int VERSION = 3;

    @Migration(version = 3, database = MediteseDatabase.class)
    public static class Migration3 extends AlterTableMigration<ExerciseDB> {

        public Migration3(Class<ExerciseDB> table) {
            super(table);
        }

        /**
         * onPreMigrate queues the ALTER TABLE ADD COLUMN statements: two TEXT columns, name and
         * moduleId, on the exercise table.
         */
        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "name");
            addColumn(SQLiteType.TEXT, "moduleId");
        }
    }

    @Migration(version = 3, database = MediteseDatabase.class)
    public static class Migration3Progress extends AlterTableMigration<ProgressDB> {

        public Migration3Progress(Class<ProgressDB> table) {
            super(table);
        }
        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "totalMeditatingDaysUnit");
            addColumn(SQLiteType.INTEGER, "totalMeditatingDaysQuantity");
        }
    }
}
