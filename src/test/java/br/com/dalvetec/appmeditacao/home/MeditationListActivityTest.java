/*
 * Checks the meditation list of one category on a 360x800 dp screen. Before each test a TestServer
 * is started and an account signed up. setUp also hooks MediaPlayer's shadow so that any data
 * source matching a file under the app's files directory reports that file's WAV duration. The
 * first test reaches the list from the category screen, downloads a row by tapping it, sees its
 * duration and opens the player. The second stops the server before the screen starts and expects
 * the retry placeholder in place of the loading view.
 */
package br.com.dalvetec.appmeditacao.home;

import static br.com.dalvetec.appmeditacao.home.HomeUi.findAll;
import static br.com.dalvetec.appmeditacao.home.HomeUi.waitFor;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.nextStarted;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.showsText;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.categorylist.presentation.activity.CategoryListActivity;
import br.com.dalvetec.appmeditacao.home.presentation.activity.MeditationListActivity;
import br.com.dalvetec.appmeditacao.listings.cells.CategoryListCell;
import br.com.dalvetec.appmeditacao.listings.cells.MeditationListCell;
import br.com.dalvetec.appmeditacao.player.MediaDevice;
import br.com.dalvetec.appmeditacao.player.presentation.activity.PlayerActivity;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

/** The meditation list of a free-list category, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MeditationListActivityTest {

	private TestServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own server, which tearDown stops; signUp comes after start because it
		// needs the server running.
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		RxWait.signUp(context);
		// The device's part: the MediaPlayer learns a downloaded file's duration from its WAV header.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
			// The provider is asked once per data source; a source that matches no downloaded file
			// gets null and no duration.
			File file = downloadedFile(context.getFilesDir(), dataSource);
			try {
				// The cast to int keeps durations up to Integer.MAX_VALUE ms, about 24 days; the
				// second MediaInfo argument, 0, is the preparation delay.
				return file == null ? null : new ShadowMediaPlayer.MediaInfo((int) MediaDevice.durationMs(file.getPath()), 0);
			} catch (IOException e) {
				// The lambda cannot throw a checked IOException, so a failed header read fails the
				// test as an AssertionError.
				throw new AssertionError(e);
			}
		});
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Depth-first search of dir and its subdirectories for the file whose path, made into a
	 * DataSource, equals the one asked for; the first match wins and null means none. listFiles
	 * gives null for a missing or unreadable directory, which is treated as empty.
	 */
	private static File downloadedFile(File dir, DataSource dataSource) {
		File[] files = dir.listFiles();
		for (File file : files == null ? new File[0] : files) {
			File found = file.isDirectory() ? downloadedFile(file, dataSource)
					: DataSource.toDataSource(file.getPath()).equals(dataSource) ? file : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String text(MeditationListCell row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The shown row of this exercise (a changed row may be redrawn by another view). */
	private static MeditationListCell row(Activity activity, String name) {
		// Only shown rows count, since a row that is not visible may carry the same title; the
		// first shown match is returned.
		for (MeditationListCell row : findAll(activity.getWindow().getDecorView(), MeditationListCell.class)) {
			if (row.isShown() && text(row, R.id.component_meditation_list_cell_title).equals(name)) {
				return row;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void aRowDownloadsOnTapThenShowsItsDurationAndOpensThePlayer() {
		Activity home = start(CategoryListActivity.class, new Intent(context, CategoryListActivity.class));
		waitFor("the categories", () -> showsText(home, "Meditações livres"));
		// Picks the category cell holding a TextView with exactly the title; get() throws if no
		// such cell exists.
		findAll(home.getWindow().getDecorView(), CategoryListCell.class).stream()
				.filter(cell -> findAll(cell, TextView.class).stream().anyMatch(t -> "Meditações livres".contentEquals(t.getText())))
				.findFirst().get().performClick();
		Activity activity = start(MeditationListActivity.class, nextStarted(home, MeditationListActivity.class));
		// The header's "3 sessões" matches the three rows awaited on the next line.
		waitFor("the header", () -> showsText(activity, "Meditações livres") && showsText(activity, "3 sessões"));
		waitFor("a row per exercise", () -> findAll(activity.getWindow().getDecorView(), MeditationListCell.class).size() == 3);
		MeditationListCell first = row(activity, "Pausa de três minutos");
		// Before any download a row is in the download state and its subtitle is "-", with no
		// duration yet known.
		assertEquals(MeditationListCell.STATE_DOWNLOAD, (int) first.getState());
		assertEquals("-", text(first, R.id.component_meditation_list_cell_subtitle));

		first.performClick();
		// The row is looked up again on each poll because the changed row may be drawn by another
		// view.
		waitFor("the downloaded row's duration", () -> "1 min".equals(
				text(row(activity, "Pausa de três minutos"), R.id.component_meditation_list_cell_subtitle)));
		assertEquals(MeditationListCell.STATE_PLAY, (int) row(activity, "Pausa de três minutos").getState());
		// Only the tapped row changes state; the other exercise stays in the download state.
		assertEquals(MeditationListCell.STATE_DOWNLOAD, (int) row(activity, "Gratidão").getState());

		// Tapping the same row again, now in the play state, starts the player with exercise id
		// "201" and sequence 1.
		row(activity, "Pausa de três minutos").performClick();
		Intent player = nextStarted(activity, PlayerActivity.class);
		assertEquals("201", player.getStringExtra("exerciseId"));
		assertEquals(1, player.getIntExtra("sequence", 0));
	}

	@Test
	public void withTheServerDownAndNothingStoredTheRetryPlaceholderReplacesTheLoading() {
		// Stopping the server before the screen starts makes the list request fail with nothing
		// stored for category "2".
		server.stop();
		// As on a device, an error that reaches the main thread's handler ends the app.
		Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
		// Rethrowing as AssertionError makes any error reaching this thread fail the test; the
		// handler is restored in finally so later tests keep the original.
		Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
			throw new AssertionError(e);
		});
		try {
			Activity activity = start(MeditationListActivity.class, new Intent(context, MeditationListActivity.class).putExtra("categoryId", "2"));
			View placeholder = activity.findViewById(R.id.fragment_meditation_list_connection_placeholder);
			// The placeholder is looked up once, and its visibility is read again on every poll.
			waitFor("the retry placeholder", () -> placeholder.getVisibility() == View.VISIBLE);
			assertNotEquals(View.VISIBLE, activity.findViewById(R.id.fragment_meditation_list_loading_component).getVisibility());
		} finally {
			Thread.currentThread().setUncaughtExceptionHandler(handler);
		}
	}
}
