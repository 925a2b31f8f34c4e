/*
 * Checks that a result asked for by a fragment inside the library's single-fragment activity comes
 * back to that fragment. HostActivity builds its layout in code and hands the base class one fixed
 * fragment instance, which the test keeps so it can read what the fragment received.
 */
package br.com.nornedex.android.cleanbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.nornedex.android.cleanbase.presentation.activity.BaseActivity;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

/** A single-fragment screen as a caller of the library builds it. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void resultAskedForByTheFragmentReachesIt() {
		HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		Intent request = new Intent("pick");
		// The fragment asks with code 7; the host activity sees a code tagged for the fragment,
		// and delivery must restore 7 on the way back.
		activity.fragment.startActivityForResult(request, 7);

		// Robolectric matches the result to the recorded request intent and delivers it to the
		// activity with the activity-level code.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("answer", "sim"));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("sim", activity.fragment.answer);
	}

	public static class HostActivity extends BaseActivity {
		private static final int TOOLBAR = 1, APP_BAR = 2, CONTAINER = 3;
		/**
		 * Created with the activity and returned by getFragment, so the test reads the very
		 * instance the base class shows.
		 */
		final AnswerFragment fragment = new AnswerFragment();

		/** The layout a caller would inflate, built in code since tests ship no resources. */
		@Override
		public void setContentView(int layoutResID) {
			LinearLayout root = new LinearLayout(this);
			AppBarLayout appBar = new AppBarLayout(this);
			appBar.setId(APP_BAR);
			Toolbar toolbar = new Toolbar(this);
			toolbar.setId(TOOLBAR);
			appBar.addView(toolbar);
			root.addView(appBar);
			FrameLayout container = new FrameLayout(this);
			container.setId(CONTAINER);
			root.addView(container);
			super.setContentView(root);
		}

		@Override
		public int getActivityLayoutId() {
			return 0;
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
		public int getFABId() {
			return 0;
		}

		@Override
		public int getFragmentContainerId() {
			return CONTAINER;
		}

		@Override
		public Fragment getFragment() {
			return fragment;
		}

		@Override
		public BasePresenter getPresenter() {
			// A new presenter on each call; its callbacks do nothing.
			return new BaseActivityFragmentTest.NoPresenter();
		}
	}

	public static class AnswerFragment extends Fragment {
		String answer;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Any other code or result leaves answer null, which the assertion would catch.
			if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
				answer = data.getStringExtra("answer");
			}
		}
	}
}
