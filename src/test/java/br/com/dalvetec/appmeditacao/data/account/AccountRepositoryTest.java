/*
 * Runs registration, sign-in, password reset, password and e-mail changes and logout through the
 * account use cases and AccountRepository, under Robolectric, against a local test server that
 * setUp starts and tearDown stops around each test. Each use case observable is run to its first
 * outcome by RxWait.first. Outcomes are judged by counting onNext and onError events, and errors
 * are passed through DatasourceErrorToPresenterErrorMapper to check their type and message. What
 * the repository saved is read back through Toolbox observables with stored, which turns an empty
 * result into null.
 */
package br.com.dalvetec.appmeditacao.data.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static br.com.dalvetec.appmeditacao.testsupport.RxWait.first;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalvetec.appmeditacao.Constants;
import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;
import br.com.dalvetec.appmeditacao.base.presentation.mappers.DatasourceErrorToPresenterErrorMapper;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.common.toolbox.Toolbox;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangeEmailParams;
import br.com.dalvetec.appmeditacao.domain.account.models.ChangePasswordParams;
import br.com.dalvetec.appmeditacao.domain.account.models.ForgotPasswordParams;
import br.com.dalvetec.appmeditacao.domain.account.models.LoginParams;
import br.com.dalvetec.appmeditacao.domain.account.models.RegisterUserParams;
import br.com.dalvetec.appmeditacao.domain.account.usecase.ChangeEmailUseCase;
import br.com.dalvetec.appmeditacao.domain.account.usecase.ChangePasswordUseCase;
import br.com.dalvetec.appmeditacao.domain.account.usecase.ForgotPasswordUseCase;
import br.com.dalvetec.appmeditacao.domain.account.usecase.LoginUseCase;
import br.com.dalvetec.appmeditacao.domain.account.usecase.RegisterUseCase;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

import rx.Observable;
import rx.observers.TestSubscriber;

/** The account jobs through the use cases and AccountRepository, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryTest {

	/**
	 * Registration and sign-in use the same values, so a later login with EMAIL and PASSWORD
	 * matches the account created by register().
	 */
	private static final String NAME = "Ana";
	private static final String EMAIL = "ana@exemplo.com";
	private static final String PASSWORD = "senha123";

	private TestServer server;
	private Context context;
	private AccountRepository repository;
	private Toolbox toolbox;

	@Before
	public void setUp() throws Exception {
		// The server is started before the repository is built, and each test gets a new one.
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		repository = new AccountRepository(new AccountRemoteDataSource(context),
				new SharedPreferencesLocalDataSource(context), new ProgressLocalDataSource(),
				new ExerciseLocalDataSource());
		toolbox = new Toolbox(context);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void registerStoresTheUserAndRefusesATakenEmail() {
		assertDone(register());
		// The stored token keeps its "Bearer " prefix instead of being only the raw token.
		assertTrue(stored(toolbox.getUserToken()).startsWith("Bearer "));
		assertEquals(NAME, stored(toolbox.getUserName()));
		assertEquals(EMAIL, stored(toolbox.getUserEmail()));
		// The plain password is stored along with the name and e-mail.
		assertEquals(PASSWORD, stored(toolbox.getUserPassword()));

		// A second registration with the same e-mail fails, and the mapper classifies it as
		// InvalidData carrying the server's message.
		assertInvalidData(register(), "Este e-mail já está cadastrado");
	}

	@Test
	public void signInChecksThePasswordAndReportsTheServerDown() {
		assertDone(register());
		// Clearing the preferences file drops everything registration saved, so the values checked
		// next can only have come from the login.
		context.getSharedPreferences(SharedPreferencesLocalDataSource.PREFERENCES_NAME, Context.MODE_PRIVATE)
				.edit().clear().commit();

		assertDone(login(EMAIL, PASSWORD));
		assertTrue(stored(toolbox.getUserToken()).startsWith("Bearer "));
		assertEquals(NAME, stored(toolbox.getUserName()));
		assertEquals(PASSWORD, stored(toolbox.getUserPassword()));

		// A wrong password is InvalidData with the server's text, not a connection error.
		assertInvalidData(login(EMAIL, "errada"), "E-mail ou senha inválidos");

		// With the server stopped, the request cannot connect, and the mapper turns that failure
		// into NoConnection.
		server.stop();
		PresenterError error = DatasourceErrorToPresenterErrorMapper.map(error(login(EMAIL, PASSWORD)));
		assertEquals(PresenterError.ErrorType.NoConnection, error.getErrorType());
	}

	@Test
	public void anErrorPageThatIsNotJsonIsReportedAsARefusal() throws Exception {
		// A proxy in front of the server answers with its own page.
		HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		// Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
		// for the base URL.
		proxy.createContext("/", exchange -> {
			byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
			// A 502 status with an HTML body, so the error response cannot be parsed as JSON.
			exchange.sendResponseHeaders(502, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		proxy.start();
		System.setProperty(Constants.BASE_URL_PROPERTY, "http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
		// The repository is built again after the property is set, because the one from setUp was
		// made before it.
		repository = new AccountRepository(new AccountRemoteDataSource(context),
				new SharedPreferencesLocalDataSource(context), new ProgressLocalDataSource(),
				new ExerciseLocalDataSource());
		try {
			// The unparsable 502 is still classified as InvalidData, with a generic message
			// instead of a server message.
			assertInvalidData(login(EMAIL, PASSWORD), "Erro de API");
		} finally {
			// Stopping in finally with no delay frees the port even when the assertion fails.
			proxy.stop(0);
		}
	}

	@Test
	public void forgotPasswordForAKnownEmail() {
		assertDone(register());
		// Forgot password succeeds with one value for an e-mail that was registered first.
		assertDone(first(new ForgotPasswordUseCase(repository).execute(new ForgotPasswordParams(EMAIL))));
	}

	@Test
	public void changePasswordStoresTheNewOneAndOnlyItSignsIn() {
		assertDone(register());
		// ChangePasswordParams take the current password first and the new one second.
		assertDone(first(new ChangePasswordUseCase(repository).execute(new ChangePasswordParams(PASSWORD, "nova456"))));
		assertEquals("nova456", stored(toolbox.getUserPassword()));

		assertDone(login(EMAIL, "nova456"));
		// After the change, the old password is refused like any wrong one.
		assertInvalidData(login(EMAIL, PASSWORD), "E-mail ou senha inválidos");
	}

	@Test
	public void anExpiredTokenSignsInAgainBeforeTheCall() {
		// A lifetime of 0 makes the token saved by registration already expired; it is then set to
		// 3600 seconds (one hour), so the token obtained by signing in again stays valid.
		server.server.setTokenLifetimeSeconds(0);
		assertDone(register());
		String expired = stored(toolbox.getUserToken());
		server.server.setTokenLifetimeSeconds(3600);

		assertDone(first(new ChangePasswordUseCase(repository).execute(new ChangePasswordParams(PASSWORD, "nova456"))));
		// A different stored token shows that the repository signed in again and then made the
		// change, instead of failing on the expired token.
		assertNotEquals(expired, stored(toolbox.getUserToken()));
		assertDone(login(EMAIL, "nova456"));
	}

	@Test
	public void changeEmailStoresTheNewOneAndItSignsIn() {
		assertDone(register());
		// ChangeEmailParams take the current e-mail first and the new one second.
		assertDone(first(new ChangeEmailUseCase(repository).execute(new ChangeEmailParams(EMAIL, "nova@exemplo.com"))));
		assertEquals("nova@exemplo.com", stored(toolbox.getUserEmail()));

		assertDone(login("nova@exemplo.com", PASSWORD));
		assertInvalidData(login(EMAIL, PASSWORD), "E-mail ou senha inválidos");
	}

	@Test
	public void logoutClearsTheUserAndResetsProgressAndExercises() {
		assertDone(register());
		// Progress gets a count of 5 and a done, allowed exercise is saved, so logout has state to
		// reset.
		ProgressLocalDataSource progress = new ProgressLocalDataSource();
		ProgressDB progressDB = first(progress.getProgress()).getOnNextEvents().get(0);
		progressDB.setAlreadyMeditatedQuantity(5);
		assertDone(first(progress.updateProgress(progressDB)));
		ExerciseDB exerciseDB = new ExerciseDB();
		exerciseDB.setId("e1");
		exerciseDB.setModuleId("c1");
		exerciseDB.setSequence(1);
		exerciseDB.setAllowed(true);
		exerciseDB.setDone(true);
		new ExerciseLocalDataSource().saveAll(Collections.singletonList(exerciseDB));

		assertDone(first(repository.logout()));

		// Each user field being null means nothing is stored under it after logout.
		assertNull(stored(toolbox.getUserToken()));
		assertNull(stored(toolbox.getUserName()));
		assertNull(stored(toolbox.getUserEmail()));
		assertNull(stored(toolbox.getUserPassword()));
		// The progress row remains with its count back at 0, and the exercise row remains with
		// done and allowed cleared, so logout resets these rows rather than deleting them.
		assertEquals(0, (int) first(progress.getProgress()).getOnNextEvents().get(0).getAlreadyMeditatedQuantity());
		ExerciseDB reset = first(new ExerciseLocalDataSource().findById("e1")).getOnNextEvents().get(0);
		assertFalse(reset.isDone());
		assertFalse(reset.isAllowed());
	}

	private TestSubscriber<?> register() {
		return first(new RegisterUseCase(repository).execute(new RegisterUserParams(NAME, EMAIL, PASSWORD)));
	}

	private TestSubscriber<?> login(String email, String password) {
		return first(new LoginUseCase(repository).execute(new LoginParams(email, password)));
	}

	/**
	 * Succeeds only with no error and exactly one value, so a completion without a value fails.
	 */
	private static void assertDone(TestSubscriber<?> subscriber) {
		subscriber.assertNoErrors();
		assertEquals(1, subscriber.getOnNextEvents().size());
	}

	/**
	 * Requires exactly one error event and returns it for mapping.
	 */
	private static Throwable error(TestSubscriber<?> subscriber) {
		assertEquals(1, subscriber.getOnErrorEvents().size());
		return subscriber.getOnErrorEvents().get(0);
	}

	private static void assertInvalidData(TestSubscriber<?> subscriber, String message) {
		PresenterError error = DatasourceErrorToPresenterErrorMapper.map(error(subscriber));
		assertEquals(PresenterError.ErrorType.InvalidData, error.getErrorType());
		assertEquals(message, error.getMessage());
	}

	/** The stored value, or null when none is stored. */
	private static String stored(Observable<String> value) {
		// An observable that completes without a value gives null, which is how the logout test
		// sees the cleared fields.
		TestSubscriber<String> subscriber = first(value);
		return subscriber.getOnNextEvents().isEmpty() ? null : subscriber.getOnNextEvents().get(0);
	}
}
