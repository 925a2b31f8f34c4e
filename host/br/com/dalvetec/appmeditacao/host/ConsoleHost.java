/*
 * Runs the app inside Robolectric as an interactive console session. main starts the stub server,
 * publishes its URL through the system property the app's Constants reads, then runs run() as the
 * only JUnit test. run() launches the login screen and, for each input line, runs a command, calls
 * settle() and prints the screen. The stack of activity controllers stands for the task: its head
 * is the visible screen, and every lookup, tap and print goes through current(). settle() turns
 * started intents and finish() calls into stack changes, so it must follow anything that can start
 * or finish a screen.
 */
package br.com.dalvetec.appmeditacao.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import br.com.dalvetec.appmeditacao.Constants;
import br.com.dalvetec.appmeditacao.initiallogin.presentation.activity.InitialLoginActivity;
import br.com.dalvetec.appmeditacao.player.MediaDevice;
import stubserver.StubServer;

/**
 * The start command's host: Robolectric plays the device. It starts the server from stubs/, launches the
 * app's launcher activity and reads commands from standard input, printing the screen after each one:
 * tap &lt;id-name | visible text | link text&gt;, type &lt;id-name&gt; &lt;text&gt;, back, wait &lt;seconds&gt;, screen, quit.
 * It also plays the device's part for media: MediaPlayer gets each file's duration from its WAV header.
 * Like a device, it stops and destroys a finished activity a moment after the screen below has resumed,
 * so that the work the finished one started can end. It holds no app logic.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsoleHost {

	/**
	 * Head is the top screen; push and peek work at the head, so iteration runs top to bottom. An
	 * empty stack means the app has closed.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/**
	 * Request code of each activity started for a result, keyed by that activity; settle() removes
	 * the entry when it finishes on top and hands its result to the screen below.
	 */
	private final Map<Activity, Integer> requestCodes = new HashMap<>();
	/** Finished activities, paused, with the time they were; stopped and destroyed CLOSE_DELAY_MS later. */
	private final Map<ActivityController<? extends Activity>, Long> closing = new HashMap<>();
	/**
	 * Checked against wall-clock time only inside settle(): a screen finished at t=0 is still
	 * paused at a command at t=400 ms, and the first settle() at or after t=1000 ms, such as
	 * during "wait 1", stops and destroys it.
	 */
	private static final long CLOSE_DELAY_MS = 1000;
	/**
	 * ShadowToast keeps returning the latest toast's text, so a toast is printed only when its
	 * text differs from the last one seen; a second toast with the same text is not printed.
	 */
	private String lastToast;

	/**
	 * args[0], when given, is the port handed to StubServer.start; otherwise 0 is passed.
	 */
	public static void main(String[] args) throws Exception {
		StubServer server = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		// Set before the test runs, so the app's getBaseURL returns the stub server's URL instead
		// of the loopback default.
		System.setProperty(Constants.BASE_URL_PROPERTY, server.getBaseUrl());
		System.out.println("server: " + server.getBaseUrl());
		Result result = JUnitCore.runClasses(ConsoleHost.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Robolectric's MediaPlayer needs media info for each data source; the provider reads the
		// source's private dataSource field as a path and takes its duration, with 0 as the
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
				durationMs(ReflectionHelpers.getField(source, "dataSource")), 0));
		push(new Intent(RuntimeEnvironment.getApplication(), InitialLoginActivity.class));
		settle();
		printScreen();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			// Blank lines and lines starting with # are skipped without echo, so a scripted input
			// file can carry notes.
			if (line.isEmpty() || line.startsWith("#")) continue;
			System.out.println("> " + line);
			// At most three parts, so the text of type keeps its inner spaces: "type name Ana
			// Maria" gives ["type", "name", "Ana Maria"].
			String[] parts = line.split("\\s+", 3);
			try {
				switch (parts[0]) {
					case "quit": return;
					// The target is everything after "tap", not parts[1], so text with spaces
					// works: "tap Sign in" targets "Sign in". A bare "tap" throws
					// StringIndexOutOfBoundsException, which the catch below prints.
					case "tap": tap(line.substring(4).trim()); break;
					// A type with no text empties the field; a type with no id fails on parts[1]
					// and is reported as an error.
					case "type": type(parts[1], parts.length > 2 ? parts[2] : ""); break;
					case "back": current().onBackPressed(); break;
					case "wait": waitFor(Double.parseDouble(parts[1])); break;
					case "screen": break;
					default: System.out.println("unknown command: " + parts[0]);
				}
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
			// Runs after errors too, since a failing command may already have started or finished
			// a screen.
			settle();
			if (stack.isEmpty()) {
				System.out.println("(the app has closed)");
				return;
			}
			printScreen();
		}
	}

	/**
	 * Precondition: the stack is not empty; peek returns null otherwise and get() throws
	 * NullPointerException.
	 */
	private Activity current() {
		return stack.peek().get();
	}

	/**
	 * With FLAG_ACTIVITY_CLEAR_TASK, as CategoryListActivity.navigate sets, every screen is
	 * paused, stopped and destroyed first; otherwise only the current top is paused and stopped
	 * and stays below the new one.
	 */
	private void push(Intent intent) {
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
		} else if (!stack.isEmpty()) {
			stack.peek().pause().stop();
		}
		Class<? extends Activity> type;
		try {
			// Precondition: the intent names a component; settle() only pushes such intents.
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// setup() takes the new activity through create, start and resume and makes it visible
		// before it becomes the head.
		stack.push(Robolectric.buildActivity(type, intent).setup());
	}

	/** Runs the main looper, starts what the app started, closes what it finished, hands results back. */
	private void settle() {
		// Closes finished screens whose delay has passed; removeIf drops them from closing in the
		// same step, so each is stopped and destroyed once.
		closing.entrySet().removeIf(c -> {
			boolean due = System.currentTimeMillis() - c.getValue() >= CLOSE_DELAY_MS;
			if (due) c.getKey().stop().destroy();
			return due;
		});
		// Repeats until a pass changes nothing, because idling can start or finish more screens,
		// and each started intent needs its own pass.
		boolean changed = true;
		while (changed && !stack.isEmpty()) {
			changed = false;
			shadowOf(Looper.getMainLooper()).idle();
			Activity top = current();
			drawFrame(top);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			ShadowActivity.IntentForResult started = shadowOf(top).peekNextStartedActivityForResult();
			// The request code applies only when this same Intent object heads the top screen's
			// for-result queue; it is then consumed there too, otherwise started is cleared.
			if (started != null && started.intent == next) {
				shadowOf(top).getNextStartedActivityForResult();
			} else {
				started = null;
			}
			if (next != null) {
				changed = true;
				// An intent without a component, such as a share chooser, cannot be built as an
				// activity here, so it is printed instead.
				if (next.getComponent() == null) {
					System.out.println("[intent] " + describe(next));
				} else {
					push(next);
					if (started != null) requestCodes.put(current(), started.requestCode);
				}
				continue;
			}
			for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
				if (!c.get().isFinishing()) continue;
				changed = true;
				boolean wasTop = c == stack.peek();
				stack.remove(c);
				c.pause();
				closing.put(c, System.currentTimeMillis());
				// Only a finishing top hands back a result and resumes the screen below; a
				// finished screen further down is just removed.
				if (wasTop && !stack.isEmpty()) {
					Integer requestCode = requestCodes.remove(c.get());
					if (requestCode != null) {
						shadowOf(current()).callOnActivityResult(requestCode, shadowOf(c.get()).getResultCode(),
								shadowOf(c.get()).getResultIntent());
					}
					// Resumed after onActivityResult, the order a device uses, so the screen below
					// sees the result by its onResume.
					stack.peek().resume();
				}
			}
		}
	}

	/** The device's part for media: a WAV file's duration (an unreadable file plays for a second). */
	private static int durationMs(String path) {
		try {
			return (int) MediaDevice.durationMs(path);
		} catch (IOException e) {
			return 1000;
		}
	}

	/** The device's part: draws a frame, so that animations which advance on drawing (the drawer) go on. */
	private static void drawFrame(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		// Skipped until the window is laid out, since Bitmap.createBitmap throws for a zero width
		// or height.
		if (screen.getWidth() > 0 && screen.getHeight() > 0) {
			screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	/**
	 * For a chooser, the wrapped intent in EXTRA_INTENT carries the type and text while the action
	 * is the outer one: a chooser around a text/plain share of "hi" prints
	 * "android.intent.action.CHOOSER text/plain hi". Missing parts print as null.
	 */
	private static String describe(Intent intent) {
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		Intent shown = inner != null ? inner : intent;
		return intent.getAction() + " " + shown.getType() + " " + shown.getStringExtra(Intent.EXTRA_TEXT);
	}

	private void waitFor(double seconds) throws InterruptedException {
		// One step per 100 ms, rounded, at least one: "wait 2.5" gives 25 steps and "wait 0" gives
		// 1.
		long steps = Math.max(1, Math.round(seconds * 10));
		for (long i = 0; i < steps; i++) {
			// The real sleep lets wall-clock work go on, such as server calls on other threads and
			// CLOSE_DELAY_MS, while idleFor moves the looper's clock by the same 100 ms.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			settle();
			if (stack.isEmpty()) return;
		}
	}

	/**
	 * Resolves the target by id, then by whole text, then as a link; from the found view it taps
	 * the first clickable view inside it, or else the nearest clickable ancestor, so tapping a
	 * row's label clicks the row.
	 */
	private void tap(String target) {
		View found;
		try {
			found = find(target);
		} catch (IllegalArgumentException e) {
			// Links are tried only when no view matches, so a view whose whole text equals the
			// target wins over a link with that text.
			if (tapLink(target)) return;
			throw e;
		}
		View view = firstClickable(found);
		if (view == null) view = found;
		while (view != null && !view.isClickable()) {
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		if (view == null) throw new IllegalArgumentException("nothing to tap: " + target);
		view.performClick();
	}

	/** A finger on a link inside a visible text: the ClickableSpan whose covered text is the target. */
	private boolean tapLink(String target) {
		// Searches shown TextViews in on-screen order and clicks the first link whose covered
		// text, trimmed, equals the target ignoring case.
		for (View view : visibleViews()) {
			if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) continue;
			Spanned text = (Spanned) ((TextView) view).getText();
			for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
				CharSequence covered = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link));
				if (target.equalsIgnoreCase(covered.toString().trim())) {
					link.onClick(view);
					return true;
				}
			}
		}
		return false;
	}

	private void type(String id, String text) {
		// The id may name the field itself or a container, whose first EditText found depth-first
		// is used; since find also matches text, a visible label works too.
		View view = find(id);
		EditText edit = view instanceof EditText ? (EditText) view : firstEditText(view);
		if (edit == null) throw new IllegalArgumentException("no text field in: " + id);
		edit.setText(text);
	}

	/**
	 * Depth-first with the view before its children, so the outermost clickable view on the first
	 * branch wins; visibility is not checked here.
	 */
	private static View firstClickable(View view) {
		if (view.isClickable()) return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = firstClickable(group.getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	private static EditText firstEditText(View view) {
		if (view instanceof EditText) return (EditText) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				EditText found = firstEditText(group.getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Two passes, so an id match anywhere on screen beats a text match; ids must match exactly,
	 * texts trimmed and ignoring case, and views that are not TextViews match by content
	 * description.
	 */
	private View find(String target) {
		for (View view : visibleViews()) {
			if (target.equals(idName(view))) return view;
		}
		for (View view : visibleViews()) {
			CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
			if (text != null && target.equalsIgnoreCase(text.toString().trim())) return view;
		}
		throw new IllegalArgumentException("not on screen: " + target);
	}

	private List<View> visibleViews() {
		List<View> views = new ArrayList<>();
		collect(current().getWindow().getDecorView(), views);
		return views;
	}

	private static void collect(View view, List<View> out) {
		// A view that is not shown hides its whole subtree, so its children are skipped without
		// their own check.
		if (!view.isShown()) return;
		out.add(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
		}
	}

	private static String idName(View view) {
		// Views without an id, or whose id is not a resource (getResourceEntryName throws), get
		// null and are found and printed by text only.
		if (view.getId() == View.NO_ID) return null;
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Prints one line per shown view with a resource id or non-empty text, in on-screen order,
	 * such as: #login_button TemplateButton "Enter" [disabled]; newlines in texts become spaces.
	 */
	private void printScreen() {
		Activity activity = current();
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		for (View view : visibleViews()) {
			String id = idName(view);
			CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
			boolean hasText = text != null && text.length() > 0;
			if (id == null && !hasText) continue;
			StringBuilder line = new StringBuilder("  ");
			line.append(id != null ? "#" + id + " " : "").append(view.getClass().getSimpleName());
			if (hasText) line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
			if (!view.isEnabled()) line.append(" [disabled]");
			if (view instanceof Checkable && ((Checkable) view).isChecked()) line.append(" [checked]");
			System.out.println(line);
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) System.out.println("  [toast] " + toast);
		lastToast = toast;
	}
}
