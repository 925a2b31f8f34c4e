/*
 * Checks the statistics screen end to end: setUp points the app at a fresh StubServer and signs a
 * user up. The first test saves one play through the real progress repository, then reads the
 * numbers, units, streak, avatar and invite share the screen shows. The second test empties the
 * stored progress and stops the server to check the failure path. Every wait runs the Robolectric
 * main looper while io work proceeds, bounded at 20 s by the helpers.
 */
package br.com.dalvetec.appmeditacao.statistics;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.waitUntil;
import static br.com.dalvetec.appmeditacao.testsupport.RxWait.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.raizlabs.android.dbflow.config.FlowManager;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.data.playdata.PlayDataLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.ProgressRepository;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB;
import br.com.dalvetec.appmeditacao.data.progress.remote.ProgressRemoteDataSource;
import br.com.dalvetec.appmeditacao.domain.progress.models.PlayDataParams;
import br.com.dalvetec.appmeditacao.domain.progress.usecase.SaveProgressUseCase;
import br.com.dalvetec.appmeditacao.statistics.presentation.activity.StatisticsActivity;
import br.com.dalvetec.appmeditacao.testsupport.AccountUi;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

/** The statistics screen against the server stand-in, which computes them from the plays. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

	private TestServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		// Must run before signUp, since the sign-up request goes to the server this call points
		// the app's base-URL setting at.
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		// Registers the user named Ana, the name the first test waits for on screen; value()
		// inside fails the test unless exactly one value and no error arrive.
		RxWait.signUp(context);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void showsTheServersStatisticsOfThePlaysWithTheUserAndTheInviteShares() {
		ProgressRepository repository = new ProgressRepository(new ProgressLocalDataSource(),
				new ProgressRemoteDataSource(context), new PlayDataLocalDataSource());
		// Blocks until the play is saved; the timestamp is in Unix seconds, and this single play
		// of 180 is what the later assertions read back as 1 session and 3 minutes of average and
		// total duration.
		value(new SaveProgressUseCase(repository).execute(
				new PlayDataParams(System.currentTimeMillis() / 1000, "101", 180, true)));

		StatisticsActivity activity = AccountUi.start(StatisticsActivity.class, new Intent(context, StatisticsActivity.class));
		// Waiting on both the session count and the user's name means the screen holds the
		// server's statistics and the signed-up user before any assertion runs.
		waitUntil("the statistics", () -> "1".contentEquals(shown(activity, R.id.fragment_statistics_total_session))
				&& "Ana".contentEquals(text(activity, R.id.fragment_statistics_name)));
		// Advances the paused main looper's clock by 1.6 s, so work the screen posts with a delay
		// up to then has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

		assertEquals("3", shown(activity, R.id.fragment_statistics_average_session));
		assertEquals("minutos", units(activity, R.id.fragment_statistics_average_session));
		// Singular unit, since the count is 1.
		assertEquals("sessão", units(activity, R.id.fragment_statistics_total_session));
		assertEquals("3", shown(activity, R.id.fragment_statistics_total_duration));
		assertEquals("1", shown(activity, R.id.fragment_statistics_meditaram));
		assertEquals("1", shown(activity, R.id.fragment_statistics_total_days));
		assertEquals("1", text(activity, R.id.fragment_statistics_total_days_in_row));
		assertEquals("dia seguido", text(activity, R.id.fragment_statistics_total_days_in_row_text));
		ImageView avatar = activity.findViewById(R.id.fragment_statistics_image);
		// Checks which drawable resource the avatar was created from, not its pixels.
		assertEquals(R.drawable.avatar_happy, shadowOf(avatar.getDrawable()).getCreatedFromResId());

		activity.findViewById(R.id.fragment_statistics_invite_button).performClick();
		// The invite click starts a chooser that wraps the share intent, not the share intent
		// itself.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Only the end of the share text is fixed: a link ending in this app's package id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + context.getPackageName()));
	}

	@Test
	public void statisticsThatFailAtOnceLeaveNoLoadingBehind() {
		// With no stored progress and the server down, the statistics fail at once.
		FlowManager.getModelAdapter(ProgressDB.class).delete(value(new ProgressLocalDataSource().getProgress()));
		// With the local row deleted and the server stopped, the base-URL setting still names the
		// stopped server, so neither a stored value nor a server answer is available.
		server.stop();

		StatisticsActivity activity = AccountUi.start(StatisticsActivity.class, new Intent(context, StatisticsActivity.class));
		// No condition on screen marks the failure, so this waits one second of wall time while
		// idling the looper so io callbacks can land.
		long failed = System.currentTimeMillis() + 1000;
		waitUntil("the failure", () -> System.currentTimeMillis() > failed);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

		// After the failure, the average-session component must not be left visible.
		assertNotEquals(View.VISIBLE, activity.findViewById(R.id.fragment_statistics_average_session).getVisibility());
	}

	private static String text(StatisticsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the value text inside a compound statistics component; units() reads the units text of
	 * the same component.
	 */
	private static String shown(StatisticsActivity activity, int componentId) {
		return ((TextView) activity.findViewById(componentId).findViewById(R.id.component_statistics_value_text)).getText().toString();
	}

	private static String units(StatisticsActivity activity, int componentId) {
		return ((TextView) activity.findViewById(componentId).findViewById(R.id.component_statistics_units_text)).getText().toString();
	}
}
