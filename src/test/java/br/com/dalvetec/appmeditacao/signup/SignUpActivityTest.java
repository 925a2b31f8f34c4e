/*
 * Tests sign-up against a TestServer with no account created beforehand. A valid form starts the
 * category list and leaves an account that a login accepts. An empty name with a malformed email
 * shows one combined form error, starts nothing and leaves no such account. Both links in the
 * terms text open the terms screen. login builds the app's login use case directly, so the
 * server's accounts are checked apart from the UI.
 */
package br.com.dalvetec.appmeditacao.signup;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.nextStarted;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.tap;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.type;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.categorylist.presentation.activity.CategoryListActivity;
import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.account.models.LoginParams;
import br.com.dalvetec.appmeditacao.domain.account.usecase.LoginUseCase;
import br.com.dalvetec.appmeditacao.signup.presentation.activity.SignUpActivity;
import br.com.dalvetec.appmeditacao.termsandconditions.presentation.activity.TermsAndConditionsActivity;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

/** Creating an account, the form check before any request, and the terms links. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

	private TestServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		// No signUp here, unlike the other account tests; any account comes only from the form.
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The password is always "senha123", the same one login sends.
	 */
	private Activity fillAndSend(String name, String email) {
		Activity activity = start(SignUpActivity.class, new Intent(context, SignUpActivity.class));
		type(activity, R.id.fragment_signup_full_name_form, name);
		type(activity, R.id.fragment_signup_email_form, email);
		type(activity, R.id.fragment_signup_password_form, "senha123");
		tap(activity, R.id.fragment_signup_create_account_button);
		return activity;
	}

	@Test
	public void creatingAnAccountOpensTheHome() {
		nextStarted(fillAndSend("Ana Souza", "ana@exemplo.com"), CategoryListActivity.class);
		// A successful login proves the form created the account on the server.
		RxWait.value(login("ana@exemplo.com"));
	}

	@Test
	public void anEmptyOrMalformedFieldShowsTheFormErrorAndSendsNothing() {
		Activity activity = fillAndSend("", "ana-sem-arroba");
		// The expected message is built the way the screen lists bad fields: each placeholder with
		// "*", joined by " e ", put into forms_generic_error.
		String fields = context.getString(R.string.name_input_placeholder) + "* e "
				+ context.getString(R.string.email_input_placeholder) + "*";
		waitForText(activity, context.getString(R.string.forms_generic_error, fields));
		// Null means the form error started no other screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The login must fail, showing the form check stopped the request before any account was
		// made.
		RxWait.first(login("ana-sem-arroba")).assertError(Throwable.class);
	}

	@Test
	public void bothTermsLinksOpenTheTermsScreen() {
		Activity activity = start(SignUpActivity.class, new Intent(context, SignUpActivity.class));
		TextView terms = activity.findViewById(R.id.fragment_signup_terms);
		// The terms text must hold exactly two clickable spans.
		ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
		assertEquals(2, links.length);
		for (ClickableSpan link : links) {
			// Each span is clicked directly and its started screen checked at once, so one working
			// link cannot hide a broken one.
			link.onClick(terms);
			nextStarted(activity, TermsAndConditionsActivity.class);
		}
	}

	/**
	 * Builds the account repository by hand and logs in with the given email and the fixed
	 * password.
	 */
	private rx.Observable<?> login(String email) {
		AccountRepository repository = new AccountRepository(new AccountRemoteDataSource(context),
				new SharedPreferencesLocalDataSource(context), new ProgressLocalDataSource(), new ExerciseLocalDataSource());
		return new LoginUseCase(repository).execute(new LoginParams(email, "senha123"));
	}
}
