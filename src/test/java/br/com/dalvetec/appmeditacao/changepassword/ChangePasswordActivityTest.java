/*
 * Tests the change-password screen and its send button. setUp starts a TestServer and signs up a
 * user, and tearDown stops the server. The first test pauses, stops and restarts the activity
 * before typing, so sending must still work after the screen comes back. It then proves the change
 * by signing in with the new password through LoginUseCase. The second test drives the
 * ProgressBarButton directly and runs the main looper by hand to see when the button takes taps
 * again.
 */
package br.com.dalvetec.appmeditacao.changepassword;

import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.start;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.tap;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.type;
import static br.com.dalvetec.appmeditacao.testsupport.AccountUi.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.buttons.ProgressBarButton;
import br.com.dalvetec.appmeditacao.changepassword.presentation.activity.ChangePasswordActivity;
import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.account.models.LoginParams;
import br.com.dalvetec.appmeditacao.domain.account.usecase.LoginUseCase;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;
import br.com.dalvetec.appmeditacao.testsupport.TestServer;

/** Changing the password of the signed-in user, also after the screen was stopped and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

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

	@Test
	public void theNewPasswordSignsIn() {
		// setup() brings the activity up to resumed, so the cycle below starts from a screen the
		// user has already seen.
		ActivityController<ChangePasswordActivity> controller =
				Robolectric.buildActivity(ChangePasswordActivity.class, new Intent(context, ChangePasswordActivity.class)).setup();
		// The user leaves the screen and comes back before sending.
		controller.pause().stop().restart().start().resume();
		ChangePasswordActivity activity = controller.get();
		type(activity, R.id.fragment_change_password_old_password_form, "senha123");
		type(activity, R.id.fragment_change_password_new_password_form, "novaSenha456");
		tap(activity, R.id.fragment_change_password_send_button);
		// Waits for the success text before signing in, so the login runs after the change has
		// finished.
		waitForText(activity, context.getString(R.string.fragment_change_password_success_text));

		// The repository is built by hand from the same data sources, so the login goes through
		// the real use case and not through the screen.
		AccountRepository repository = new AccountRepository(new AccountRemoteDataSource(context),
				new SharedPreferencesLocalDataSource(context), new ProgressLocalDataSource(), new ExerciseLocalDataSource());
		// Signing in with the new password is the check itself; no assertion follows.
		RxWait.value(new LoginUseCase(repository).execute(new LoginParams("ana@exemplo.com", "novaSenha456")));
	}

	@Test
	public void theSendButtonEndsItsFillFromWhereItIsBeforeItTakesTapsAgain() {
		ChangePasswordActivity activity = start(ChangePasswordActivity.class, new Intent(context, ChangePasswordActivity.class));
		ProgressBarButton button = activity.findViewById(R.id.fragment_change_password_send_button);
		ProgressBar bar = button.findViewById(R.id.component_progress_bar_progress_bar);
		View root = button.findViewById(R.id.component_progress_bar_button_root);
		button.showLoadingState();
		// The loading fill has come to 20% when the answer comes.
		bar.setProgress(20);

		// Finishing fast must keep the fill at 20 instead of resetting it, and must leave the
		// button disabled while the rest of the fill is still queued.
		button.completeLoadingFast();
		assertEquals(20, bar.getProgress());
		assertFalse(root.isEnabled());
		// Running the queued main-looper work lets the fill finish. Only then is the root enabled
		// again, which shows that taps are refused until the fill ends.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(root.isEnabled());
	}
}
