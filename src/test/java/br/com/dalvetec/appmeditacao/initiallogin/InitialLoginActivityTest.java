/*
 * Starts the app from the launch intent the package manager gives for this package and checks its
 * first screen. The tutorial pager must hold one page per title in the tutorial string array, and
 * a page's text and the page indicator must both be shown. Each of the two buttons must start its
 * screen: create account opens sign-up and the login button opens sign-in.
 */
package br.com.dalvetec.appmeditacao.initiallogin;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.nextStarted;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.initiallogin.presentation.activity.InitialLoginActivity;
import br.com.dalvetec.appmeditacao.signin.presentation.activity.SignInActivity;
import br.com.dalvetec.appmeditacao.signup.presentation.activity.SignUpActivity;

/** The launcher: the tutorial pages, the page indicator, "create account" and "sign in". */
@RunWith(RobolectricTestRunner.class)
public class InitialLoginActivityTest {

	@Test
	public void theTutorialLeadsToSignUpAndSignIn() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = start(InitialLoginActivity.class, launcher);

		ViewPager pager = activity.findViewById(R.id.fragment_initial_login_view_pager);
		String[] titles = context.getResources().getStringArray(R.array.fragment_tutorial_view_pager_title_strings);
		// Adding a title to the array without a page, or the reverse, fails this count check.
		assertEquals(titles.length, pager.getAdapter().getCount());
		assertTrue(pager.findViewById(R.id.viewpager_cell_text).isShown());
		assertTrue(activity.findViewById(R.id.fragment_initial_login_circle_page_indicator).isShown());

		// nextStarted runs after each tap, so each button's intent is checked on its own and in
		// order.
		tap(activity, R.id.fragment_initial_login_create_account_button);
		nextStarted(activity, SignUpActivity.class);
		tap(activity, R.id.fragment_initial_login_login_button);
		nextStarted(activity, SignInActivity.class);
	}
}
