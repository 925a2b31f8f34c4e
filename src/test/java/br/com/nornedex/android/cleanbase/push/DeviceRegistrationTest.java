/*
 * Checks the push-registration chain: the listener service's token refresh starts the registration
 * service it names, and that service, run by hand, hands a token to the controller it returns. A
 * static queue carries the token out, since the controller lives inside the service and the test
 * holds no reference to it.
 */
package br.com.nornedex.android.cleanbase.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import br.com.nornedex.android.cleanbase.push.deviceregister.BaseDeviceRegistrationContract;
import br.com.nornedex.android.cleanbase.push.deviceregister.BaseDeviceRegistrationIntentService;
import br.com.nornedex.android.cleanbase.push.deviceregister.BaseInstanceIDListenerService;

/** Push registration as an app would subclass it: a token refresh ends with the token at the controller. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

	/**
	 * Thread-safe, so the registration service may add from its worker thread while the test waits
	 * in poll.
	 */
	private static final BlockingQueue<String> TOKENS = new LinkedBlockingQueue<>();

	@Test
	public void aTokenRefreshHandsTheNewTokenToTheController() throws InterruptedException {
		// Robolectric records the service start instead of running it, so the test reads the
		// recorded intent next.
		Robolectric.buildService(TokenListenerService.class).create().get().onTokenRefresh();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(RegistrationService.class.getName(), started.getComponent().getClassName());

		// Runs the service on the recorded intent, with flags 0 and start id 1.
		Robolectric.buildService(RegistrationService.class, started).create().startCommand(0, 1);
		// Waits up to 10 s; null means no token arrived in time.
		String token = TOKENS.poll(10, TimeUnit.SECONDS);
		assertFalse(token == null || token.isEmpty());
	}

	public static class TokenListenerService extends BaseInstanceIDListenerService {
		@Override
		public Class<?> getDeviceRegistrationIntentService() {
			return RegistrationService.class;
		}
	}

	public static class RegistrationService extends BaseDeviceRegistrationIntentService {
		@Override
		public String getGCMSenderId() {
			return "123456789";
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T extends BaseDeviceRegistrationContract.Controller> T getDeviceRegistrationController() {
			BaseDeviceRegistrationContract.Controller controller = new BaseDeviceRegistrationContract.Controller() {
				@Override
				public void processDeviceToken(String token) {
					TOKENS.add(token);
				}
			};
			// Unchecked: the caller's T decides the type, and this anonymous controller must be
			// what the caller expects.
			return (T) controller;
		}
	}
}
