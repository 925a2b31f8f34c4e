/*
 * Tests the sign-in screen against a TestServer, with an account signed up in setUp. The right
 * password starts the category list, and a wrong one shows the authentication error string. Forgot
 * password carries the typed email to its own screen and, after send, back to a new sign-in screen
 * that shows a message, keeps the email and shows the password field.
 */
package br.com.dalvetec.appmeditacao.signin;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.nextStarted;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.tap;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.type;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.categorylist.presentation.activity.CategoryListActivity;
import br.com.dalvetec.appmeditacao.forgotpassword.presentation.activity.ForgotPasswordActivity;
import br.com.dalvetec.appmeditacao.signin.presentation.activity.SignInActivity;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;
import br.com.nornedex.android.edittexts.EmailLabelEditTextCaption;

/** Sign in and forgot password, from the sign-in screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

	private TestServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		// The account is created again for each test because each test starts its own server.
		RxWait.signUp(context);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Fills email and password and taps the button, returning the screen for the caller to check;
	 * signInOpensTheHome expects "senha123" to succeed, so it must be the password signUp uses.
	 */
	private Activity signIn(String password) {
		Activity activity = start(SignInActivity.class, new Intent(context, SignInActivity.class));
		type(activity, R.id.fragment_signin_email_cpf_edit_text, "ana@exemplo.com");
		type(activity, R.id.fragment_signin_password_edit_text, password);
		tap(activity, R.id.fragment_sign_in_progress_bar_button);
		return activity;
	}

	@Test
	public void signInOpensTheHome() {
		nextStarted(signIn("senha123"), CategoryListActivity.class);
	}

	@Test
	public void aWrongPasswordShowsTheAuthenticationError() {
		waitForText(signIn("errada123"), context.getString(R.string.fragment_signin_authentication_error));
	}

	@Test
	public void forgotPasswordReturnsToSignInWithTheMessageAndTheEmail() {
		Activity signIn = start(SignInActivity.class, new Intent(context, SignInActivity.class));
		type(signIn, R.id.fragment_signin_email_cpf_edit_text, "ana@exemplo.com");
		tap(signIn, R.id.fragment_signin_forgot_button);
		// The forgot screen is started from this intent, so the email it shows must come from the
		// intent.
		Intent forgotIntent = nextStarted(signIn, ForgotPasswordActivity.class);

		Activity forgot = start(ForgotPasswordActivity.class, forgotIntent);
		EmailLabelEditTextCaption forgotEmail = forgot.findViewById(R.id.fragment_forgot_password_email_form);
		assertEquals("ana@exemplo.com", forgotEmail.getText());
		tap(forgot, R.id.fragment_forgot_password_send_button);
		// Sending starts a new sign-in screen rather than going back, and that screen must show
		// the message and the email.
		Intent signInIntent = nextStarted(forgot, SignInActivity.class);

		Activity back = start(SignInActivity.class, signInIntent);
		waitForText(back, context.getString(R.string.fragment_signin_forgot_password_message));
		EmailLabelEditTextCaption email = back.findViewById(R.id.fragment_signin_email_cpf_edit_text);
		assertEquals("ana@exemplo.com", email.getText());
		assertTrue(back.findViewById(R.id.fragment_signin_password_edit_text).isShown());
	}
}
