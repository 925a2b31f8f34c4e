/*
 * Tests the change-e-mail screen for a user signed up in setUp, with a TestServer answering
 * requests. send opens the screen, fills the current and new e-mail fields and taps send. The
 * tests check that the stored e-mail changes after success, that a current e-mail that does not
 * match is refused and leaves the stored one unchanged, and that with the server stopped the
 * no-connection placeholder appears and its button hides it again.
 */
package br.com.dalvetec.appmeditacao.changeemail;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.tap;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.type;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.waitForText;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.changeemail.presentation.activity.ChangeEmailActivity;
import br.com.dalvetec.appmeditacao.data.common.toolbox.Toolbox;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

/** Changing the e-mail of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailActivityTest {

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

	/**
	 * currentEmail is what the user types as the old e-mail. The tests pass either the sign-up
	 * address or a different one.
	 */
	private Activity send(String currentEmail) {
		Activity activity = start(ChangeEmailActivity.class, new Intent(context, ChangeEmailActivity.class));
		type(activity, R.id.fragment_change_email_old_email_form, currentEmail);
		type(activity, R.id.fragment_change_email_new_email_form, "ana.nova@exemplo.com");
		tap(activity, R.id.fragment_change_email_send_button);
		return activity;
	}

	@Test
	public void theNewEmailIsStored() {
		Activity activity = send("ana@exemplo.com");
		waitForText(activity, context.getString(R.string.fragment_change_email_success_text));
		// RxWait.value takes the value of the stored e-mail from Toolbox, so this reads local
		// storage, not the screen.
		assertEquals("ana.nova@exemplo.com", RxWait.value(new Toolbox(context).getUserEmail()));
	}

	@Test
	public void aWrongCurrentEmailIsRefused() {
		Activity activity = send("outro@exemplo.com");
		waitForText(activity, "O e-mail atual não confere");
		// After a refusal, the stored e-mail must still be the sign-up address.
		assertEquals("ana@exemplo.com", RxWait.value(new Toolbox(context).getUserEmail()));
	}

	@Test
	public void withoutConnectionThePlaceholderShowsAndTryAgainBringsTheFormBack() {
		// Stopping the server before sending makes the request fail as it would with no
		// connection.
		server.stop();
		Activity activity = send("ana@exemplo.com");
		View placeholder = activity.findViewById(R.id.fragment_change_email_placeholder);
		waitUntil("the no-connection placeholder", () -> placeholder.getVisibility() == View.VISIBLE);
		tap(activity, R.id.placeholder_button);
		// The check comes right after the tap with no wait, so the click itself must hide the
		// placeholder.
		assertEquals(View.GONE, placeholder.getVisibility());
	}
}
