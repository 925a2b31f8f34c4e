/*
 * Drives ExerciseRepository through the exercise use cases: listing a module's exercises,
 * downloading their media, giving the player file paths, listing and removing downloads, and
 * marking exercises seen and done. The repository joins the remote exercise source, the local
 * exercise database and MediaDataSource, which writes files under the app's downloads folder.
 * Downloads are followed to completion with RxWait.all; other use cases return one value through
 * RxWait.value. Stored state is checked by reading ExerciseDB rows straight from a new
 * ExerciseLocalDataSource rather than through the repository.
 */
package br.com.dalvetec.appmeditacao.data.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static br.com.dalvetec.appmeditacao.testsupport.RxWait.value;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.exercise.remote.ExerciseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.MediaDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.models.Media;
import br.com.dalvetec.appmeditacao.data.media.local.models.MediaError;
import br.com.dalvetec.appmeditacao.domain.exercise.models.Exercise;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseMedia;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;
import br.com.dalvetec.appmeditacao.domain.exercise.models.MediaDownload;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.DownloadMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.GetMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListDownloadedMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListExercisesUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.RemoveMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.UpdateExerciseDoneUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.UpdateExerciseSeenUseCase;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

import rx.observers.TestSubscriber;

/** The exercise and media jobs through the use cases and ExerciseRepository, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseRepositoryTest {

	private TestServer server;
	private Context context;
	private ExerciseRepository repository;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		RxWait.signUp(context);
		repository = new ExerciseRepository(new ExerciseRemoteDataSource(context), new ExerciseLocalDataSource(),
				new MediaDataSource(context));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void listsTheExercisesWithOnlyTheFirstAllowedAndStoresThem() {
		// Module "1" holds three exercises.
		List<Exercise> exercises = listExercises();

		assertEquals(Arrays.asList("101", "102", "103"), ids(exercises));
		// Only the first exercise in sequence is allowed at first.
		assertTrue(exercises.get(0).isAllowed());
		assertFalse(exercises.get(1).isAllowed());
		assertFalse(exercises.get(2).isAllowed());
		// All three are stored locally under module id "1".
		assertEquals(3, value(new ExerciseLocalDataSource().findAllByModuleId("1")).size());
	}

	@Test
	public void downloadsTheMediaAndGivesItsPathsToThePlayer() {
		// Listing first puts the exercises in local storage, where the downloaded flag is later
		// read.
		listExercises();

		download("101");
		assertTrue(stored("101").isDownloaded());
		ExerciseMedia media = media("101");
		assertEquals("Respiração consciente", media.getName());
		File audio = new File(media.getAudioPath());
		// The file sits directly in filesDir/downloads.
		assertEquals(new File(context.getFilesDir(), "downloads").getAbsolutePath(), audio.getParent());
		// The name ends with the server's file name after an underscore-separated prefix.
		assertTrue(audio.getName().endsWith("_primeiros-passos-1.wav"));
		// The same byte length as the server's source file shows the whole file was written.
		assertEquals(new File("stubs/stubserver/content/tom-2s.wav").length(), audio.length());
		// An exercise without video gives an empty string, not null.
		assertEquals("", media.getVideoPath());

		download("103");
		ExerciseMedia both = media("103");
		assertTrue(both.getAudioPath().endsWith("_primeiros-passos-3.wav"));
		// Exercise 103 has both audio and video, and the video is saved from video-4s.wav.
		assertEquals(new File("stubs/stubserver/content/video-4s.wav").length(), new File(both.getVideoPath()).length());
	}

	@Test
	public void listsTheDownloadedMediaAndRemovesOne() {
		listExercises();
		download("101");
		assertEquals(Collections.singletonList("101"),
				ids(value(new ListDownloadedMediaExerciseUseCase(repository).execute(null))));
		File audio = new File(media("101").getAudioPath());

		// Removal deletes the file and clears the downloaded flag, so the downloaded list is empty
		// afterwards.
		value(new RemoveMediaExerciseUseCase(repository).execute("101"));

		assertFalse(audio.exists());
		assertFalse(stored("101").isDownloaded());
		assertTrue(value(new ListDownloadedMediaExerciseUseCase(repository).execute(null)).isEmpty());
	}

	@Test
	public void theFileOfAnotherSequenceWithTheSameNameIsNeitherGivenNorRemoved() throws Exception {
		// A file in the downloads folder that carries the same media name "audio.wav" but sequence
		// "2".
		File other = new File(new File(context.getFilesDir(), "downloads"), "2_1513468801_audio.wav");
		assertTrue(other.createNewFile());
		MediaDataSource mediaDataSource = new MediaDataSource(context);

		// Neither lookup nor removal for sequence "1" accepts the sequence-2 file: both end in
		// MediaError, and the file is left on disk.
		RxWait.first(mediaDataSource.getFilePath(new Media("audio.wav", "1"))).assertError(MediaError.class);
		RxWait.first(mediaDataSource.removeFile(new Media("audio.wav", "1"))).assertError(MediaError.class);
		assertTrue(other.exists());
	}

	@Test
	public void markingAnExerciseSeenThenDoneAllowsTheNextOne() {
		listExercises();

		// Marking an exercise seen sets only seen, not done.
		value(new UpdateExerciseSeenUseCase(repository).execute(new ExerciseParams("101")));
		assertTrue(stored("101").isSeen());
		assertFalse(stored("101").isDone());

		// Marking exercise 101 done unlocks only the next exercise, 102; exercise 103 stays
		// locked.
		value(new UpdateExerciseDoneUseCase(repository).execute(new ExerciseParams("101")));
		assertTrue(stored("101").isDone());
		assertTrue(stored("102").isAllowed());
		assertFalse(stored("103").isAllowed());
	}

	private List<Exercise> listExercises() {
		return value(new ListExercisesUseCase(repository).execute("1"));
	}

	private void download(String id) {
		// all collects every progress event until completion, so the last one can be checked.
		TestSubscriber<MediaDownload> download = RxWait.all(new DownloadMediaExerciseUseCase(repository).execute(new ExerciseParams(id)));
		download.assertNoErrors();
		download.assertCompleted();
		List<MediaDownload> progress = download.getOnNextEvents();
		// The final progress event reports 100.
		assertEquals(100, progress.get(progress.size() - 1).getProgress());
	}

	private ExerciseMedia media(String id) {
		return value(new GetMediaExerciseUseCase(repository).execute(new ExerciseParams(id)));
	}

	/**
	 * Reads the row straight from the local database, so the check does not depend on the
	 * repository's mapping.
	 */
	private static ExerciseDB stored(String id) {
		return value(new ExerciseLocalDataSource().findById(id));
	}

	private static List<String> ids(List<Exercise> exercises) {
		List<String> ids = new ArrayList<>();
		for (Exercise exercise : exercises) {
			ids.add(exercise.getId());
		}
		return ids;
	}
}
