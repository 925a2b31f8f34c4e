/*
 * Checks the signed-out profile screen: tapping its sign-in button must start SignInActivity.
 */
package br.com.dalvetec.appmeditacao.profilenotlogged;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.nextStarted;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.tap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.profilenotlogged.presentation.activity.ProfileNotLoggedActivity;
import br.com.dalvetec.appmeditacao.signin.presentation.activity.SignInActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileNotLoggedActivityTest {

	@Test
	public void theButtonOpensSignIn() {
		Context context = RuntimeEnvironment.getApplication();
		Activity activity = start(ProfileNotLoggedActivity.class, new Intent(context, ProfileNotLoggedActivity.class));
		tap(activity, R.id.fragment_profilenotlogged_signin_button);
		// Only the class of the started screen is checked; the returned intent is not used.
		nextStarted(activity, SignInActivity.class);
	}
}
