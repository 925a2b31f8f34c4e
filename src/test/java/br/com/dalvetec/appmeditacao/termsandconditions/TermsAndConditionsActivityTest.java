/*
 * Checks the terms screen: open() builds and resumes the activity and drains the main looper, the
 * first test reads the toolbar title and terms text and presses the toolbar's back arrow, and the
 * second recreates the activity to check that exactly one fragment ends up in the template
 * container.
 */
package br.com.dalvetec.appmeditacao.termsandconditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.termsandconditions.presentation.activity.TermsAndConditionsActivity;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private ActivityController<TermsAndConditionsActivity> open() {
		ActivityController<TermsAndConditionsActivity> controller = Robolectric.buildActivity(
				TermsAndConditionsActivity.class, new Intent(context, TermsAndConditionsActivity.class)).setup();
		// Runs work posted during setup, such as pending fragment transactions, before any view is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void showsTheTermsUnderItsTitleAndTheBackArrowCloses() {
		TermsAndConditionsActivity activity = open().get();

		TextView title = activity.findViewById(R.id.toolbar_title_text_view);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals(context.getString(R.string.fragment_terms_and_conditions_title), title.getText().toString());
		TextView terms = activity.findViewById(R.id.fragment_terms_and_conditions_text);
		assertTrue(terms.isShown());
		assertEquals(context.getString(R.string.fragment_terms_and_conditions_text), terms.getText().toString());

		Toolbar toolbar = activity.findViewById(R.id.activity_template_toolbar);
		backArrow(toolbar).performClick();
		// The navigation click finishes the activity rather than popping anything.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aRecreatedScreenKeepsItsOneFragment() {
		ActivityController<TermsAndConditionsActivity> controller = open();
		// Recreation restores the saved fragment; a screen that also added a fresh one on create
		// would hold two fragments here.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();

		TermsAndConditionsActivity activity = controller.get();
		assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
		assertSame(activity.getSupportFragmentManager().getFragments().get(0),
				activity.getSupportFragmentManager().findFragmentById(R.id.activity_template_container));
		assertTrue(activity.findViewById(R.id.fragment_terms_and_conditions_text).isShown());
	}

	/**
	 * Toolbar has no public accessor for its navigation button, so this finds the ImageButton
	 * child whose drawable is the very navigation icon object, and throws if none matches.
	 */
	private static View backArrow(Toolbar toolbar) {
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			View child = toolbar.getChildAt(i);
			if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
				return child;
			}
		}
		throw new AssertionError("no back arrow in the toolbar");
	}
}
