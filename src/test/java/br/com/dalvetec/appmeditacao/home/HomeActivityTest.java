/*
 * Opens HomeActivity on category "1" at a fixed 360x800 dp screen and inspects its timeline,
 * finding TimelineComponent cells by their sequence number. One test waits for the first exercise
 * to download and become playable while the others stay locked, then checks the intent that opens
 * PlayerActivity. The other starts with the server down, expects the connection placeholder, then
 * brings a StubServer up on the same port and taps try again. tearDown stops both servers.
 */
package br.com.dalvetec.appmeditacao.home;

import static br.com.dalvetec.appmeditacao.home.HomeUi.findAll;
import static br.com.dalvetec.appmeditacao.home.HomeUi.waitFor;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.nextStarted;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.home.presentation.activity.HomeActivity;
import br.com.dalvetec.appmeditacao.misc.timelinecomponent.TimelineComponent;
import br.com.dalvetec.appmeditacao.player.presentation.activity.PlayerActivity;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

import stubserver.StubServer;

/** The timeline of a program category, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeActivityTest {

	private TestServer server;
	/**
	 * Set only by the outage test, so tearDown stops it only when it was started.
	 */
	private StubServer restarted;
	private Context context;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		RxWait.signUp(context);
	}

	@After
	public void tearDown() {
		server.stop();
		if (restarted != null) {
			restarted.stop();
		}
	}

	private Activity openProgram() {
		return start(HomeActivity.class, new Intent(context, HomeActivity.class).putExtra("categoryId", "1"));
	}

	/**
	 * Searches every timeline cell for the sequence and returns null when none has it, such as
	 * before the timeline has loaded.
	 */
	private static TimelineComponent cell(Activity activity, int sequence) {
		for (TimelineComponent cell : findAll(activity.findViewById(R.id.fragment_home_timeline), TimelineComponent.class)) {
			if (cell.getSequence() == sequence) {
				return cell;
			}
		}
		return null;
	}

	private static int state(Activity activity, int sequence) {
		TimelineComponent cell = cell(activity, sequence);
		// Gives -1 while the cell is absent, so waits can poll before the timeline exists.
		return cell == null ? -1 : cell.getState();
	}

	@Test
	public void theFirstExerciseDownloadsByItselfAndPlayOpensThePlayer() {
		Activity activity = openProgram();

		waitFor("exercise 1 downloaded, ready to play", () -> state(activity, 1) == TimelineComponent.PLAYER);
		// Exercises 2 and 3 stay locked while the first is not yet done.
		assertEquals(TimelineComponent.LOCK, state(activity, 2));
		assertEquals(TimelineComponent.LOCK, state(activity, 3));

		cell(activity, 1).findViewById(R.id.component_timeline_player).performClick();
		// Advances the main looper by 500 ms so the player start, which happens after the click,
		// gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent player = nextStarted(activity, PlayerActivity.class);
		assertEquals("101", player.getStringExtra("exerciseId"));
		assertEquals(1, player.getIntExtra("sequence", 0));
	}

	@Test
	public void withTheServerDownTryAgainLoadsOnceItIsBack() throws Exception {
		int port = Integer.parseInt(server.server.getBaseUrl().replaceAll(".*:(\\d+)/$", "$1"));
		server.stop();
		Activity activity = openProgram();
		View placeholder = activity.findViewById(R.id.fragment_home_connection_placeholder);
		waitFor("the connection placeholder", () -> placeholder.getVisibility() == View.VISIBLE);
		assertNull(cell(activity, 1));
		// The loading indicator is not left showing alongside the placeholder.
		assertNotEquals(View.VISIBLE, activity.findViewById(R.id.fragment_home_loading_component).getVisibility());

		// Started on the old port so the address the app already uses reaches it again.
		restarted = StubServer.start(port);
		// A user is signed up again on the new server before retrying.
		RxWait.signUp(context);
		activity.findViewById(R.id.component_connection_placeholder_try_again).performClick();
		// Both the first and the third cell must exist before the timeline counts as loaded.
		waitFor("the timeline", () -> cell(activity, 1) != null && cell(activity, 3) != null);
		waitFor("the placeholder hidden", () -> placeholder.getVisibility() != View.VISIBLE);
	}
}
