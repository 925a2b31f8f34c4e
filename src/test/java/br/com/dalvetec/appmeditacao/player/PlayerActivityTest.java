/*
 * Runs PlayerActivity under Robolectric, with a TestServer and a signed-up account for each test.
 * The tests advance the main looper's clock so MediaPlayer's shadow plays each file for the WAV
 * duration MediaDevice registers. They cover an audio exercise played from the home timeline to
 * its end, with the play saved, the next exercise unlocked and the play synced, then a
 * video-then-audio exercise, leaving during the video, and closing early. Saved plays are read
 * from the local play table through playRows, and exercises from the local exercise store.
 */
package br.com.dalvetec.appmeditacao.player;

import static br.com.dalvetec.appmeditacao.home.HomeUi.findAll;
import static br.com.dalvetec.appmeditacao.player.MediaDevice.playRows;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.waitUntil;
import static br.com.dalvetec.appmeditacao.testsupport.RxWait.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB;
import br.com.dalvetec.appmeditacao.data.progress.remote.ProgressRemoteDataSource;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseMedia;
import br.com.dalvetec.appmeditacao.home.presentation.activity.HomeActivity;
import br.com.dalvetec.appmeditacao.misc.timelinecomponent.TimelineComponent;
import br.com.dalvetec.appmeditacao.player.presentation.activity.PlayerActivity;
import br.com.dalvetec.appmeditacao.player.presentation.fragment.AudioPlayerComponent;
import br.com.dalvetec.appmeditacao.player.presentation.fragment.VideoPlayerComponent;
import br.com.dalvetec.appmeditacao.testsupport.AccountUi;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

/** The player's jobs from the real activities, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

	private TestServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		// The server must be up before signUp; both are set up fresh for each test.
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		RxWait.signUp(context);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void anAudioExercisePlayedFromTheTimelineToItsEndIsDoneAndUnlocksTheNext() throws Exception {
		Intent homeIntent = new Intent(context, HomeActivity.class).putExtra("categoryId", "1");
		HomeActivity home = AccountUi.start(HomeActivity.class, homeIntent);
		// Cell 1 is null until the timeline is drawn, hence the null check first. Its audio is
		// registered with the shadow before the tap, so the player's MediaPlayer finds a duration.
		waitUntil("the first exercise downloaded", () -> cell(home, 1) != null && cell(home, 1).getState() == TimelineComponent.PLAYER);
		MediaDevice.playable(context, "101");

		cell(home, 1).findViewById(R.id.component_timeline_player).performClick();
		// Advances the main looper 300 ms so work posted by the click runs before the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent playerIntent = AccountUi.nextStarted(home, PlayerActivity.class);
		// The player is built from the very intent home sent, so its extras are the ones the
		// timeline chose.
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, playerIntent).setup().get();
		waitForAudio(player);
		// While the audio plays, the exercise is marked seen but not yet done.
		waitUntil("the exercise marked seen", () -> stored("101").isSeen());
		assertFalse(stored("101").isDone());

		// 2100 ms carries the clock past the audio's end; the saved play's duration below is 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		waitUntil("the player finished", player::isFinishing);
		// A finished play returns result code 1 with exerciseDone true and the exercise's
		// sequence.
		assertEquals(1, shadowOf(player).getResultCode());
		Intent result = shadowOf(player).getResultIntent();
		assertTrue(result.getBooleanExtra("exerciseDone", false));
		assertEquals(1, result.getIntExtra("sequence", 0));
		waitUntil("the play saved and the exercise done", () -> playRows().size() == 1 && stored("101").isDone());
		assertTrue(playRows().get(0).isDone());
		assertEquals(2, playRows().get(0).getDuration());

		// Before home receives the result, exercise 2 is already fetched but still locked.
		waitUntil("the next exercise fetched, still locked", () -> cell(home, 2).getState() == TimelineComponent.LOCK);

		// Hands the player's result to home as an activity result; idle runs what that posts,
		// after which cell 1 is done and cell 2 playable.
		shadowOf(home).receiveResult(playerIntent, shadowOf(player).getResultCode(), result);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TimelineComponent.DONE, cell(home, 1).getState());
		assertEquals(TimelineComponent.PLAYER, cell(home, 2).getState());
		// The local play row disappears once synced, and the server's progress then counts one
		// session.
		waitUntil("the play synced", () -> playRows().isEmpty());
		assertEquals(1, (int) value(new ProgressRemoteDataSource(context).getProgress()).getData().getTotalSessions().getQuantity());
	}

	@Test
	public void anExerciseWithVideoPlaysTheVideoThenTheAudio() throws Exception {
		// Lists category 1, downloads exercise 103 and registers its audio with MediaPlayer's
		// shadow.
		ExerciseMedia media = MediaDevice.download(context, "1", "103");
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, playerIntent("103", 3)).setup().get();
		waitUntil("the video shown", () -> !findAll(root(player), VideoPlayerComponent.class).isEmpty());
		AudioPlayerComponent audio = findAll(root(player), AudioPlayerComponent.class).get(0);
		// While the video shows, the audio component exists but is not playing.
		assertFalse(audio.isPlaying());

		long video = MediaDevice.durationMs(media.getVideoPath());
		// Advancing by the video's WAV length plus 100 ms ends the video: its component is removed
		// and the audio starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(video + 100));
		assertTrue(findAll(root(player), VideoPlayerComponent.class).isEmpty());
		assertTrue(audio.isPlaying());
		assertFalse(player.isFinishing());

		long audioDuration = MediaDevice.durationMs(media.getAudioPath());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(audioDuration + 100));
		waitUntil("the player finished", player::isFinishing);
		assertEquals(1, shadowOf(player).getResultCode());
		assertTrue(shadowOf(player).getResultIntent().getBooleanExtra("exerciseDone", false));
		waitUntil("the play saved", () -> playRows().size() == 1);
		PlayDataDB play = playRows().get(0);
		assertTrue(play.isDone());
		// The saved duration is in whole seconds of video plus audio; for example, 3200 ms and
		// 2100 ms give 5300 / 1000 = 5.
		assertEquals((video + audioDuration) / 1000, play.getDuration());
	}

	@Test
	public void leavingDuringTheVideoClosesThePlayerWhoseAudioNeverStarted() throws Exception {
		MediaDevice.download(context, "1", "103");
		// As on a device, MediaPlayer throws at a call its state does not allow (pause before start).
		System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
		try {
			ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, playerIntent("103", 3)).setup();
			waitUntil("the video shown", () -> !findAll(root(controller.get()), VideoPlayerComponent.class).isEmpty());
			// Back is pressed during the video, then the activity is torn down; the test passes
			// only if no call to the unstarted audio throws.
			controller.get().onBackPressed();
			controller.pause().stop().destroy();
			assertTrue(controller.get().isDestroyed());
		} finally {
			System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
		}
	}

	@Test
	public void closingThePlayerEarlySavesThePlayAsNotDone() throws Exception {
		MediaDevice.download(context, "1", "101");
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, playerIntent("101", 1)).setup().get();
		waitForAudio(player);
		// 1500 ms of audio play before the close, recorded below as a duration of 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

		player.findViewById(R.id.fragment_player_close_button).performClick();
		waitUntil("the player finished", player::isFinishing);
		assertEquals(1, shadowOf(player).getResultCode());
		// The default is true, so this passes only when the extra is present and false.
		assertFalse(shadowOf(player).getResultIntent().getBooleanExtra("exerciseDone", true));
		waitUntil("the play saved", () -> playRows().size() == 1);
		assertFalse(playRows().get(0).isDone());
		assertEquals(1, playRows().get(0).getDuration());
		// A play closed early leaves the stored exercise not done.
		assertFalse(stored("101").isDone());
	}

	private Intent playerIntent(String exerciseId, int sequence) {
		return new Intent(context, PlayerActivity.class).putExtra("exerciseId", exerciseId).putExtra("sequence", sequence);
	}

	/**
	 * Polls until any audio component in the player's tree reports playing.
	 */
	private static void waitForAudio(Activity player) {
		waitUntil("the audio playing", () -> findAll(root(player), AudioPlayerComponent.class).stream()
				.anyMatch(AudioPlayerComponent::isPlaying));
	}

	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The timeline cell of this sequence, or null. */
	private static TimelineComponent cell(Activity home, int sequence) {
		// Returns the first timeline cell with this sequence, or null while none is drawn.
		return findAll(root(home), TimelineComponent.class).stream().filter(cell -> cell.getSequence() == sequence)
				.findFirst().orElse(null);
	}

	/**
	 * RxWait.value waits for the local lookup's result.
	 */
	private static ExerciseDB stored(String id) {
		return value(new ExerciseLocalDataSource().findById(id));
	}
}
