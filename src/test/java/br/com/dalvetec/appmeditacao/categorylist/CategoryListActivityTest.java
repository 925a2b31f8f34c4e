/*
 * UI tests of the category list screen for a signed-up user, run under Robolectric with a
 * TestServer started before each test and stopped after it. openHome starts the activity and waits
 * until both category names and a session count are on screen. category finds the list cell that
 * holds a given name. The tests check that each drawer entry opens its screen, that the kind of
 * category decides which screen opens, and that a cell whose image URL is replaced while loading
 * reports only one image.
 */
package br.com.dalvetec.appmeditacao.categorylist;

import static br.com.dalvetec.appmeditacao.home.HomeUi.findAll;
import static br.com.dalvetec.appmeditacao.home.HomeUi.waitDrawing;
import static br.com.dalvetec.appmeditacao.home.HomeUi.waitFor;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.nextStarted;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.showsText;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.categorylist.presentation.activity.CategoryListActivity;
import br.com.dalvetec.appmeditacao.changeemail.presentation.activity.ChangeEmailActivity;
import br.com.dalvetec.appmeditacao.changepassword.presentation.activity.ChangePasswordActivity;
import br.com.dalvetec.appmeditacao.downloadmanager.presentation.activity.DownloadManagerActivity;
import br.com.dalvetec.appmeditacao.home.presentation.activity.HomeActivity;
import br.com.dalvetec.appmeditacao.home.presentation.activity.MeditationListActivity;
import br.com.dalvetec.appmeditacao.invitefriends.presentation.activity.InviteFriendsActivity;
import br.com.dalvetec.appmeditacao.listings.cells.CategoryListCell;
import br.com.dalvetec.appmeditacao.profilenotlogged.presentation.activity.ProfileNotLoggedActivity;
import br.com.dalvetec.appmeditacao.statistics.presentation.activity.StatisticsActivity;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

/** The home of a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

	private TestServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own server, and tearDown stops it.
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		RxWait.signUp(context);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Activity openHome() {
		Activity activity = start(CategoryListActivity.class, new Intent(context, CategoryListActivity.class));
		// Waiting for all three texts means the list has been filled, not only that the activity
		// has started.
		waitFor("the categories", () -> showsText(activity, "Primeiros passos") && showsText(activity, "3 sessões")
				&& showsText(activity, "Meditações livres"));
		return activity;
	}

	private static View category(Activity activity, String name) {
		// Searches every CategoryListCell under the decor view and compares each TextView inside
		// it for an exact match. The first matching cell wins.
		for (CategoryListCell cell : findAll(activity.getWindow().getDecorView(), CategoryListCell.class)) {
			if (findAll(cell, TextView.class).stream().anyMatch(t -> name.contentEquals(t.getText()))) {
				return cell;
			}
		}
		// A missing category fails the test with its name instead of returning null.
		throw new AssertionError("no category " + name);
	}

	@Test
	public void theHomeListsTheCategoriesAndItsDrawerOpensEachScreen() {
		Activity activity = openHome();
		DrawerLayout drawer = activity.findViewById(R.id.activity_category_list_drawer_layout);
		// The first ImageButton in the toolbar is taken as the drawer toggle.
		findAll(activity.findViewById(R.id.activity_category_list_toolbar), ImageButton.class).get(0).performClick();
		waitDrawing(activity, "the drawer open", () -> drawer.isDrawerOpen(Gravity.START));

		// titles and screens are parallel arrays: the entry at index i must open the activity at
		// the same index, so both arrays must keep the same order and length.
		int[] titles = {R.string.drawer_menu_statistics, R.string.drawer_menu_downloads, R.string.drawer_menu_invite_friends,
				R.string.drawer_menu_change_password, R.string.drawer_menu_change_email, R.string.drawer_menu_profile};
		Class<?>[] screens = {StatisticsActivity.class, DownloadManagerActivity.class, InviteFriendsActivity.class,
				ChangePasswordActivity.class, ChangeEmailActivity.class, ProfileNotLoggedActivity.class};
		View items = activity.findViewById(R.id.view_category_list_drawer_items);
		for (int i = 0; i < titles.length; i++) {
			String title = context.getString(titles[i]);
			// findFirst().get() throws if a title is missing from the drawer, which fails the
			// test.
			findAll(items, TextView.class).stream().filter(t -> title.contentEquals(t.getText())).findFirst().get().performClick();
			// The next activity started must be of the expected class. The drawer must close
			// before the next round, because every round clicks items in the same drawer.
			nextStarted(activity, screens[i]);
			waitDrawing(activity, "the drawer closed", () -> !drawer.isDrawerVisible(Gravity.START));
		}
	}

	@Test
	public void aCategoryOpensItsTimelineOrItsMeditationListByType() {
		Activity activity = openHome();
		category(activity, "Primeiros passos").performClick();
		// The category id travels as the string extra categoryId. The first category opens
		// HomeActivity with "1", and the second opens MeditationListActivity with "2".
		assertEquals("1", nextStarted(activity, HomeActivity.class).getStringExtra("categoryId"));
		category(activity, "Meditações livres").performClick();
		assertEquals("2", nextStarted(activity, MeditationListActivity.class).getStringExtra("categoryId"));
	}

	@Test
	public void aCellGivenAnotherImageWhileTheFirstLoadsReportsOnlyTheOther() throws Exception {
		Activity activity = openHome();
		// The cell is built outside the list, so the test controls its image loads directly.
		CategoryListCell cell = new CategoryListCell(activity);
		List<Bitmap> loaded = new ArrayList<>();
		cell.setListener(loaded::add);
		cell.setImageUrl(server.server.getBaseUrl() + "images/programa.png?rebound");
		// The second setImageUrl follows the first at once, while the first load may still be
		// pending.
		cell.setImageUrl(server.server.getBaseUrl() + "images/livre.png?rebound");
		waitFor("the image", () -> !loaded.isEmpty());
		// After the first report, one more second passes so that a late callback from the first
		// URL has time to arrive. A final size of 1 shows that it never arrived.
		long quiet = System.currentTimeMillis() + 1000;
		waitFor("a second", () -> System.currentTimeMillis() > quiet);
		assertEquals(1, loaded.size());
	}
}
