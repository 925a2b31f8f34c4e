/*
 * Runs DownloadManagerActivity under Robolectric against the test server, with media placed on
 * disk beforehand by MediaDevice.download for exercises in two categories. Rows are read from the
 * RecyclerView's attached children and labelled with the section header shown above them; a row is
 * deleted by clicking its right-hand image view. waitUntil polls until the screen shows the result
 * of loads and removals that finish asynchronously. One test deletes down to the empty text across
 * a pause and resume; the other checks that a failing removal that ends after the screen is
 * destroyed raises no uncaught exception.
 */
package br.com.dalvetec.appmeditacao.downloadmanager;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.activity.DownloadManagerActivity;
import br.com.dalvetec.appmeditacao.player.MediaDevice;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

/** The download manager against the server stand-in: downloads listed by category, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

	private TestServer server;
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
	}

	@Test
	public void listsEachDownloadUnderItsCategoryAndDeletesThemUntilEmpty() throws Exception {
		// Category "1" with exercise "101", and category "2" with exercise "201", so the list has
		// two sections.
		File first = new File(MediaDevice.download(context, "1", "101").getAudioPath());
		File second = new File(MediaDevice.download(context, "2", "201").getAudioPath());

		ActivityController<DownloadManagerActivity> controller = Robolectric.buildActivity(DownloadManagerActivity.class,
				new Intent(context, DownloadManagerActivity.class)).setup();
		DownloadManagerActivity activity = controller.get();
		// Loading is asynchronous, so the rows are polled until both appear.
		waitUntil("the downloads", () -> rows(activity).size() == 2);
		// Category 1's section comes first, each row with its category name as header.
		assertEquals(Arrays.asList("Primeiros passos: Respiração consciente", "Meditações livres: Pausa de três minutos"),
				rows(activity));

		// Deleting row 0 removes only the first exercise's file.
		delete(activity, 0);
		waitUntil("the first removed", () -> rows(activity).size() == 1);
		assertEquals(Arrays.asList("Meditações livres: Pausa de três minutos"), rows(activity));
		assertFalse(first.exists());
		assertTrue(second.exists());

		// Leaving and coming back keeps the screen working.
		controller.pause().stop().restart().start().resume();
		// The same activity instance is used after the lifecycle cycle.
		delete(activity, 0);
		// Once the last row is gone, the empty text is shown instead of the list.
		waitUntil("the empty text", () -> activity.findViewById(R.id.fragment_download_manager_empty_text).getVisibility() == View.VISIBLE);
		assertFalse(second.exists());
	}

	@Test
	public void aRemovalEndingAfterTheScreenIsClosedCrashesNothing() throws Exception {
		// The file is gone already, so the removal ends in its error message.
		assertTrue(new File(MediaDevice.download(context, "1", "101").getAudioPath()).delete());
		ActivityController<DownloadManagerActivity> controller = Robolectric.buildActivity(DownloadManagerActivity.class,
				new Intent(context, DownloadManagerActivity.class)).setup();
		DownloadManagerActivity activity = controller.get();
		waitUntil("the download", () -> rows(activity).size() == 1);
		List<Throwable> crashes = new ArrayList<>();
		// The current handler is kept, and one that collects crashes is installed, so an exception
		// thrown on this thread after destroy is recorded instead of ending the test.
		Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
		Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
		try {
			delete(activity, 0);
			controller.pause().stop().destroy();
			// A fixed wait of 1000 ms gives the removal time to end after destroy.
			long end = System.currentTimeMillis() + 1000;
			waitUntil("the removal's end", () -> System.currentTimeMillis() > end);
		} finally {
			// Restored in finally so later tests get the original handler.
			Thread.currentThread().setUncaughtExceptionHandler(handler);
		}
		assertEquals(Collections.emptyList(), crashes);
	}

	private static RecyclerView list(DownloadManagerActivity activity) {
		return activity.findViewById(R.id.fragment_download_manager_recycler_view);
	}

	/** Each shown row as "header: name", the header being the one shown above the row's section. */
	private static List<String> rows(DownloadManagerActivity activity) {
		List<String> rows = new ArrayList<>();
		RecyclerView list = list(activity);
		// A hidden list counts as no rows, which is how the empty state is seen.
		if (list.getVisibility() != View.VISIBLE) {
			return rows;
		}
		String header = "";
		for (int i = 0; i < list.getChildCount(); i++) {
			View cell = list.getChildAt(i);
			// A header is visible only on the first row of a section; following rows reuse the
			// last header seen, so two rows in one section both get that section's name.
			if (cell.findViewById(R.id.component_text_image_right_header_view).getVisibility() == View.VISIBLE) {
				header = text(cell, R.id.component_text_image_right_header_text_view);
			}
			rows.add(header + ": " + text(cell, R.id.component_text_image_right_text_view));
		}
		return rows;
	}

	private static void delete(DownloadManagerActivity activity, int row) {
		// Clicking the row's right-hand image starts the deletion.
		list(activity).getChildAt(row).findViewById(R.id.component_text_image_right_image_view).performClick();
	}

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}
}
