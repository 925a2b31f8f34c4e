/*
 * Follows a play from saving to syncing and then to statistics through ProgressRepository, which
 * joins local progress storage, the remote progress source and PlayDataLocalDataSource. Saving
 * writes a play row, and syncing sends it to the server and empties the table. The server then
 * reports the exercise as done and returns statistics, which the repository keeps so it can answer
 * from the database once the server is down. Play rows are read straight from the DBFlow table
 * with SQLite.select.
 */
package br.com.dalvetec.appmeditacao.data.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static br.com.dalvetec.appmeditacao.testsupport.RxWait.value;

import android.content.Context;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.remote.ExerciseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.MediaDataSource;
import br.com.dalvetec.appmeditacao.data.playdata.PlayDataLocalDataSource;
import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.remote.ProgressRemoteDataSource;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListExercisesUseCase;
import br.com.dalvetec.appmeditacao.domain.progress.models.PlayDataParams;
import br.com.dalvetec.appmeditacao.domain.progress.models.Progress;
import br.com.dalvetec.appmeditacao.domain.progress.usecase.GetProgressUseCase;
import br.com.dalvetec.appmeditacao.domain.progress.usecase.SaveProgressUseCase;
import br.com.dalvetec.appmeditacao.domain.progress.usecase.SyncProgressUseCase;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

import com.raizlabs.android.dbflow.sql.language.SQLite;

/** Plays and statistics through the use cases and ProgressRepository, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProgressRepositoryTest {

	private TestServer server;
	private Context context;
	private ProgressRepository repository;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		RxWait.signUp(context);
		repository = new ProgressRepository(new ProgressLocalDataSource(), new ProgressRemoteDataSource(context),
				new PlayDataLocalDataSource());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void aSyncedPlayReachesTheServerWhoseStatisticsAreStoredForWhenItIsDown() {
		// Time in seconds, as PlayDataParams takes it.
		long now = System.currentTimeMillis() / 1000;
		value(new SaveProgressUseCase(repository).execute(new PlayDataParams(now, "101", 120, true)));
		assertEquals(1, playRows().size());

		// The sync sends the row and then deletes it.
		value(new SyncProgressUseCase(repository).execute(null));
		assertTrue(playRows().isEmpty());
		// A new ExerciseRepository lists module 1 from the server, showing that the synced play of
		// exercise 101 made it done and seen and unlocked the next exercise.
		ExerciseRepository exercises = new ExerciseRepository(new ExerciseRemoteDataSource(context),
				new ExerciseLocalDataSource(), new MediaDataSource(context));
		List<Exercise> list = value(new ListExercisesUseCase(exercises).execute("1"));
		assertTrue(list.get(0).isDone());
		assertTrue(list.get(0).isSeen());
		assertTrue(list.get(1).isAllowed());

		Progress progress = value(new GetProgressUseCase(repository).execute(null));
		// These statistics come from the server, not the database.
		assertFalse(progress.isFromDatabase());
		assertEquals(1, quantity(progress, Progress.DataType.TotalSessions));
		// 120 seconds of play count as 2, so meditation time is counted in minutes: 120 / 60 = 2.
		assertEquals(2, quantity(progress, Progress.DataType.TotalMeditationTime));
		assertEquals(1, quantity(progress, Progress.DataType.DaysInARowMeditating));
		assertEquals(1, quantity(progress, Progress.DataType.AlreadyMeditated));

		server.stop();
		// With the server down, the new play is saved but cannot be sent.
		value(new SaveProgressUseCase(repository).execute(new PlayDataParams(now, "102", 60, false)));
		// The statistics come from the database with the earlier counts, so the unsent play is not
		// counted in them.
		Progress stored = value(new GetProgressUseCase(repository).execute(null));
		assertTrue(stored.isFromDatabase());
		assertEquals(1, quantity(stored, Progress.DataType.TotalSessions));
		assertEquals(2, quantity(stored, Progress.DataType.TotalMeditationTime));
		List<PlayDataDB> unsent = playRows();
		// The unsent play stays in the table with sent still false.
		assertEquals(1, unsent.size());
		assertFalse(unsent.get(0).isSent());
	}

	private static int quantity(Progress progress, Progress.DataType type) {
		// Throws NullPointerException when the statistics hold no entry for the type.
		return progress.getProgressData().get(type).getQuantity();
	}

	private static List<PlayDataDB> playRows() {
		return SQLite.select().from(PlayDataDB.class).queryList();
	}
}
