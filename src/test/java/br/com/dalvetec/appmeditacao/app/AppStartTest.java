/*
 * Checks what starting the application does to the local database under Robolectric: the tables
 * are created, the seed runs once, and a version-2 database file gets its version-3 columns. count
 * runs a single-value SQL query inside a FlowManager transaction. awaitSeeded polls count until
 * DatabaseSeedDB has a row, because the tests wait for the seed rather than assume it is done. The
 * second test deletes the database, writes a version-2 schema by hand and starts the application
 * again, so the upgrade path runs.
 */
package br.com.dalvetec.appmeditacao.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.waitUntil;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import br.com.dalvetec.appmeditacao.data.common.local.MediteseDatabase;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB;

import com.raizlabs.android.dbflow.config.FlowManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static long count(String sql) {
        // A lambda cannot assign a local variable, so the result leaves the transaction through a
        // one-element array.
        long[] result = new long[1];
        FlowManager.getDatabase(MediteseDatabase.class).executeTransaction(wrapper -> {
            Cursor cursor = wrapper.rawQuery(sql, null);
            // Reads only the first column of the first row, so each query must return one row.
            // COUNT(*) always does.
            cursor.moveToFirst();
            result[0] = cursor.getLong(0);
            cursor.close();
        });
        return result[0];
    }

    static void awaitSeeded() {
        waitUntil("the seed", () -> count("SELECT COUNT(*) FROM DatabaseSeedDB") > 0);
    }

    @Test
    public void startCreatesTheTablesAndSeedsOnlyOnce() throws Exception {
        MediteseApplication app = (MediteseApplication) RuntimeEnvironment.getApplication();
        awaitSeeded();
        // All five tables must be listed in sqlite_master.
        assertEquals(5, count("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name IN"
                + " ('PlayDataDB','ProgressDB','ExerciseDB','CategoryDB','DatabaseSeedDB')"));
        ProgressDB progress = new ProgressLocalDataSource().getProgress().toBlocking().single();
        assertEquals(Integer.valueOf(0), progress.getTotalSessionsQuantity());
        assertEquals("sessões", progress.getTotalSessionsUnit());

        // A second start on the same database finds the seed row and seeds nothing.
        app.onCreate();
        // The first log under the MEDITESE tag marks the end of the second start's seed check.
        // Without this wait, the counts below could be read before that check runs.
        waitUntil("the seed log", () -> !ShadowLog.getLogsForTag("MEDITESE").isEmpty());
        // One seed row and one progress row show that the second start added nothing.
        assertEquals(1, count("SELECT COUNT(*) FROM DatabaseSeedDB"));
        assertEquals(1, count("SELECT COUNT(*) FROM ProgressDB"));
    }

    @Test
    public void startOnAVersion2DatabaseAddsTheVersion3Columns() throws Exception {
        MediteseApplication app = (MediteseApplication) RuntimeEnvironment.getApplication();
        awaitSeeded();
        // Removing the seeded file lets the hand-written version-2 file take the same path.
        app.deleteDatabase("MediteseDatabase.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("MediteseDatabase.db"), null);
        old.execSQL("CREATE TABLE `ExerciseDB`(`id` TEXT,`sequence` INTEGER,`videoName` TEXT,`audioName` TEXT,"
                + "`lastUpdatedAt` INTEGER,`allowed` INTEGER,`seen` INTEGER,`done` INTEGER,`downloaded` INTEGER, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `ProgressDB`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`alreadyMeditatedUnit` TEXT,"
                + "`alreadyMeditatedQuantity` INTEGER,`averageSessionTimeUnit` TEXT,`averageSessionTimeQuantity` INTEGER,"
                + "`daysInARowMeditatingUnit` TEXT,`daysInARowMeditatingQuantity` INTEGER,`totalMeditationTimeUnit` TEXT,"
                + "`totalMeditationTimeQuantity` INTEGER,`totalSessionsUnit` TEXT,`totalSessionsQuantity` INTEGER)");
        // Sets SQLite user_version to 2, so the next open sees a version-2 database.
        old.setVersion(2);
        old.close();

        app.onCreate();
        awaitSeeded();
        assertEquals(2, count("SELECT COUNT(*) FROM pragma_table_info('ExerciseDB') WHERE name IN ('name','moduleId')"));
        ProgressDB progress = new ProgressLocalDataSource().getProgress().toBlocking().single();
        // The version-3 progress fields must be filled even though the old ProgressDB table had no
        // such columns.
        assertEquals("dias seguidos", progress.getTotalMeditatingDaysUnit());
        assertFalse(progress.getTotalMeditatingDaysQuantity() == null);
    }
}
