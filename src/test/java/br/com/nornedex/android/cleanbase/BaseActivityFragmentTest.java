/*
 * Drives the library's tabbed activity through a subclass that builds its layout in code with
 * fixed view ids, two tabs of label fragments and presenters that do nothing. The tests tap a tab
 * by its title, push a view with navigateToView, press back and recreate the activity. They judge
 * what is on screen by finding a TextView with exact text and asking whether it has a visible
 * rectangle in the window.
 */
package br.com.nornedex.android.cleanbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import br.com.nornedex.android.bottomnav.component.BottomNavigation;
import br.com.nornedex.android.bottomnav.viewpager.BottomNavViewPager;
import br.com.nornedex.android.cleanbase.presentation.activity.BaseActivityFragment;
import br.com.nornedex.android.cleanbase.presentation.activity.model.BottomNavItem;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;
import br.com.nornedex.android.cleanbase.presentation.view.BaseFragment;

/** Bottom tabs as a caller of the library builds them: two tabs, one view pushed and popped. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityFragmentTest {

	@Test
	public void tabsSwitchAndBackPopsAPushedView() {
		TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		// The first navigation item is the tab shown at start.
		assertTrue(isShown(activity, "Conteúdo de Início"));

		tapTab(activity, "Perfil");
		assertTrue(isShown(activity, "Conteúdo de Perfil"));
		// isShown checks the visible rectangle, so the Início content counts as hidden once its
		// pager page is off screen, even if its view still exists.
		assertFalse(isShown(activity, "Conteúdo de Início"));

		// Pushes onto the current tab, Perfil, so back is expected to return to Perfil.
		activity.navigateToView(LabelFragment.create("Detalhe"), new NoPresenter());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(isShown(activity, "Conteúdo de Detalhe"));

		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(isShown(activity, "Conteúdo de Detalhe"));
		assertTrue(isShown(activity, "Conteúdo de Perfil"));
		// Back popped the pushed view instead of leaving the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void recreatedActivityShowsTheRestoredTabsAndNavigatesInThem() {
		// recreate() runs before get(), so the activity checked is the new instance with its tabs
		// restored from saved state.
		TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().recreate().get();
		// Lets the transactions of the restored fragments run, since recreate() leaves them
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(isShown(activity, "Conteúdo de Início"));

		// Navigation must work on restored tabs, not only on freshly built ones.
		activity.navigateToView(LabelFragment.create("Detalhe"), new NoPresenter());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(isShown(activity, "Conteúdo de Detalhe"));
	}

	private static void tapTab(TabsActivity activity, String title) {
		View tab = find(activity.getWindow().getDecorView(), title);
		// The title TextView itself is not the clickable element, so this climbs to the first
		// ancestor with a click listener.
		while (!tab.hasOnClickListeners()) {
			tab = (View) tab.getParent();
		}
		tab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean isShown(TabsActivity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		// getGlobalVisibleRect is false when the view has no visible area in the window, so an
		// off-screen pager page counts as not shown.
		return view != null && view.getGlobalVisibleRect(new Rect());
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given one exactly; returns
	 * null if none matches.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static class TabsActivity extends BaseActivityFragment {
		/**
		 * Plain small ints used as view ids; they only need to be unique within this layout.
		 */
		private static final int TOOLBAR = 1, APP_BAR = 2, LOADING = 3, PAGER = 4, BOTTOM_NAV = 5;

		/** The layout a caller would inflate, built in code since tests ship no resources. */
		@Override
		public void setContentView(int layoutResID) {
			// layoutResID is ignored; the tree built here holds every view whose id the getters
			// below return.
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			AppBarLayout appBar = new AppBarLayout(this);
			appBar.setId(APP_BAR);
			Toolbar toolbar = new Toolbar(this);
			toolbar.setId(TOOLBAR);
			appBar.addView(toolbar);
			root.addView(appBar);
			FrameLayout content = new FrameLayout(this);
			BottomNavViewPager pager = new BottomNavViewPager(this);
			pager.setId(PAGER);
			content.addView(pager);
			FrameLayout loading = new FrameLayout(this);
			loading.setId(LOADING);
			// The loading container starts hidden, so it does not cover the pager.
			loading.setVisibility(View.GONE);
			content.addView(loading);
			// Height 0 with weight 1 gives the pager area all the height left between the app bar
			// and the bottom navigation.
			root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			BottomNavigation bottomNavigation = new BottomNavigation(this);
			bottomNavigation.setId(BOTTOM_NAV);
			root.addView(bottomNavigation);
			super.setContentView(root);
		}

		@Override
		public ArrayList<BottomNavItem> getNavigationItems() {
			// Each item's title is the text tapTab looks for, and the first item is the tab shown
			// at start.
			ArrayList<BottomNavItem> items = new ArrayList<>();
			items.add(new BottomNavItem("Início", new ColorDrawable(Color.BLUE), LabelFragment.create("Início"), new NoPresenter()));
			items.add(new BottomNavItem("Perfil", new ColorDrawable(Color.RED), LabelFragment.create("Perfil"), new NoPresenter()));
			return items;
		}

		@Override
		public int getActivityLayoutId() {
			// 0 names no layout; setContentView above builds the views whatever id it gets.
			return 0;
		}

		@Override
		public int getViewPagerId() {
			return PAGER;
		}

		@Override
		public int getLoadingViewContainerId() {
			return LOADING;
		}

		@Override
		public int getToolbarId() {
			return TOOLBAR;
		}

		@Override
		public int getAppBarLayoutId() {
			return APP_BAR;
		}

		@Override
		public int getBottomNavViewId() {
			return BOTTOM_NAV;
		}

		@Override
		public boolean isBottomNavigationColoredMode() {
			return false;
		}

		@Override
		public int getFABId() {
			// 0 because this layout holds no FAB.
			return 0;
		}
	}

	public static class LabelFragment extends BaseFragment {

		/**
		 * The label goes in the arguments bundle rather than a field, so a fragment rebuilt by the
		 * framework after recreation still has it.
		 */
		static LabelFragment create(String label) {
			LabelFragment fragment = new LabelFragment();
			Bundle arguments = new Bundle();
			arguments.putString("label", label);
			fragment.setArguments(arguments);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			TextView text = new TextView(getContext());
			text.setText("Conteúdo de " + getArguments().getString("label"));
			// An opaque, clickable view hides whatever lies beneath it in the same container and
			// absorbs its touches.
			text.setBackgroundColor(Color.WHITE);
			text.setClickable(true);
			return text;
		}

		@Override
		public int getPlaceholderViewContainerId() {
			// View.NO_ID: this fragment has no placeholder container.
			return View.NO_ID;
		}

		@Override
		public boolean refresh() {
			return false;
		}

		@Override
		public void willAppear() {
		}

		@Override
		public void willDisappear() {
		}
	}

	/**
	 * Presenter whose callbacks do nothing, also used by BaseActivityTest.
	 */
	static class NoPresenter implements BasePresenter {
		@Override
		public void start() {
		}

		@Override
		public void resume() {
		}
	}
}
