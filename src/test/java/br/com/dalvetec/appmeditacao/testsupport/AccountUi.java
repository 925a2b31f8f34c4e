package br.com.dalvetec.appmeditacao.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import br.com.dalvetec.appmeditacao.R;

/** Drives the account screens as a user does: start with an intent, type, tap, wait for the result. */
public final class AccountUi {

	private static final long TIMEOUT_MILLIS = 20000;

	private AccountUi() {
	}

	public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Runs the main looper until the condition holds (io work runs meanwhile); fails after the timeout. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting for: " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the next activity the screen starts and checks its class. */
	public static Intent nextStarted(Activity activity, Class<?> expected) {
		waitUntil("an activity start", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Types into a form field (the EditText inside the view with this id). */
	public static void type(Activity activity, int fieldId, String text) {
		View field = activity.findViewById(fieldId);
		TextView editText = field instanceof TextView ? (TextView) field : findEditText(field);
		editText.setText(text);
	}

	/** Taps a ProgressBarButton (its clickable root) or any other view. */
	public static void tap(Activity activity, int viewId) {
		View view = activity.findViewById(viewId);
		View root = view.findViewById(R.id.component_progress_bar_button_root);
		(root != null ? root : view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** True when a visible text on the screen (a snackbar included) equals the given one. */
	public static boolean showsText(Activity activity, String text) {
		return hasText(activity.getWindow().getDecorView(), text);
	}

	public static void waitForText(Activity activity, String text) {
		waitUntil("the text \"" + text + "\"", () -> showsText(activity, text));
	}

	private static boolean hasText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (hasText(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static TextView findEditText(View view) {
		if (view instanceof android.widget.EditText) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = findEditText(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
