/*
 * Tests the local data sources against the app database under Robolectric. Before each test, the
 * setup waits for the start-up seed, so test rows do not race it. saved blocks on an Observable
 * with a five-second timeout, which turns a save that never completes into a failure. One test
 * chains two play-data saves and counts the rows. The other saves, updates, reads and deletes a
 * category, then checks that a missing id reports NoResults.
 */
package br.com.dalvetec.appmeditacao.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.dalvetec.appmeditacao.data.category.local.CategoryLocalDataSource;
import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB;
import br.com.dalvetec.appmeditacao.data.common.local.LocalDataSourceResponseError;
import br.com.dalvetec.appmeditacao.data.playdata.PlayDataLocalDataSource;
import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB;
import br.com.dalvetec.appmeditacao.data.seed.DatabaseSeedLocalDataSource;
import br.com.dalvetec.appmeditacao.testsupport.AccountUi;

import com.raizlabs.android.dbflow.data.Blob;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class LocalDataSourcesTest {

    @Before
    public void awaitAppStartSeed() {
        // Polls until checkIfSeeded yields false, which this setup takes as the start-up seed
        // having finished.
        AccountUi.waitUntil("the app start seed",
                () -> !new DatabaseSeedLocalDataSource().checkIfSeeded().toBlocking().single());
    }

    /** save() must complete, or chains such as concat stop after the first save. */
    private static <T> T saved(Observable<T> save) {
        // single() needs exactly one item followed by completion. With the timeout, a save that
        // never completes fails after 5 seconds instead of hanging.
        return save.timeout(5, TimeUnit.SECONDS).toBlocking().single();
    }

    @Test
    public void saveCompletesSoThatChainedSavesAllRun() {
        PlayDataLocalDataSource plays = new PlayDataLocalDataSource();
        // concat subscribes to the second save only after the first completes, and last() keeps
        // the second result. If the first save never completed, the second would never run.
        PlayDataDB saved = saved(Observable.concat(plays.save(new PlayDataDB(1500000000L, "ex-1", 120, true, false)),
                plays.save(new PlayDataDB(1500000100L, "ex-2", 30, false, false))).last());
        // An id above 0 shows the database assigned one on insert.
        assertTrue(saved.getId() > 0);
        // Expecting 2 rows assumes the play-data table was empty before this test.
        assertEquals(2, plays.findAll().toBlocking().single().size());
    }

    @Test
    public void categoryIsSavedUpdatedFoundAndDeleted() {
        CategoryLocalDataSource categories = new CategoryLocalDataSource();
        CategoryDB category = new CategoryDB();
        category.setId("c1");
        category.setName("Programa");
        category.setNovel(true);
        category.setImage(new Blob(new byte[]{1, 2, 3}));
        categories.saveAll(Collections.singletonList(category));
        category.setName("Livre");
        // The second save uses the same id "c1", so it updates the row and does not add one. The
        // single result below depends on that.
        categories.saveAll(Collections.singletonList(category));

        List<CategoryDB> all = categories.findAll().toBlocking().single();
        assertEquals(1, all.size());
        CategoryDB found = categories.findById("c1").toBlocking().single();
        assertEquals("Livre", found.getName());
        // The novel flag must come back as Boolean.TRUE after being written and read through the
        // Boolean type converter.
        assertEquals(Boolean.TRUE, found.isNovel());
        assertArrayEquals(new byte[]{1, 2, 3}, found.getImage().getBlob());

        // deleteBy yields true when the row was deleted.
        assertTrue(categories.deleteBy("c1").toBlocking().single());
        // A TestSubscriber records the error instead of blocking, because findById on a deleted id
        // ends with an error rather than a value.
        TestSubscriber<CategoryDB> missing = new TestSubscriber<>();
        categories.findById("c1").subscribe(missing);
        assertEquals(LocalDataSourceResponseError.ErrorType.NoResults,
                ((LocalDataSourceResponseError) missing.getOnErrorEvents().get(0)).getErrorType());
    }
}
