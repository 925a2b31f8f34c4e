package br.com.dalvetec.appmeditacao.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waits for the home screens while their clock runs (layout passes, animations, samplings), and finds their views. */
public final class HomeUi {

	private static final long TIMEOUT_MILLIS = 20000;

	private HomeUi() {
	}

	/** Runs the main looper, 50 ms of its clock at a time, until the condition holds; fails after the timeout. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

	/** As waitFor, also drawing the screen each time, as the device does (scrolls such as a drawer's settle while drawn). */
	public static void waitDrawing(Activity activity, String what, BooleanSupplier condition) {
		View screen = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		waitFor(what, () -> {
			screen.draw(canvas);
			return condition.getAsBoolean();
		});
	}

	/** Every view of this class in the tree, in drawing order. */
	public static <T extends View> List<T> findAll(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(view, type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), type, found);
			}
		}
	}
}
