/*
 * Base class for the app's Robolectric tests: it drives the real activities and reads back what
 * they leave on screen, in the database and in system services. The class-wide setup starts the
 * Commons server once per JVM and routes HTTP through it. Each test then starts the app with
 * startApp, which sets main. The helpers current, openTabAt and selectMenuItem all work through
 * that field, so they need startApp, or a subclass's openTab, to run first. Waiting is done by
 * pumping the main looper in waitFor, since the app's background work posts its results back to
 * it. After each test, endProcess waits for loading, stops prefetch threads and clears the static
 * singletons, so the next test's Application start sees a fresh process.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.cache.ExternalDiskCache;
import com.belraro.artyfarty.cache.InternalDiskCache;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.database.DatabaseInitializer;
import com.belraro.artyfarty.image.ImageCache;

import commons.CommonsServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Runs the app under Robolectric as Android would: the Application from the manifest starts
 * loading, activities are started from the intents the app sends, and images come from the
 * Commons stand-in through the JVM's proxy setting.
 */
@Config(shadows = {RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
		RealTabs.RealActivityGroup.class, RealTabs.NoSandboxActivities.class, RealTabs.RealActivity.class,
		RealTabs.RealViewAnimator.class})
public abstract class AppTestSupport {

	// Static so that one server serves every test instance and every later test class; the null
	// check below keeps it from being started twice.
	private static CommonsServer commons;

	/** The main screen, once the test has started it. */
	MainActivity main;

	@BeforeClass
	public static void startCommons() throws Exception {
		// Robolectric's Spinner.setSelection also calls the listener itself, a second time.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		if (commons == null) {
			commons = CommonsServer.start(null);
			commons.useAsProxy();
		}
	}

	/**
	 * A new test is a new process: once the loading of this one has ended, its prefetchers stop
	 * and the app's process-wide singletons are dropped.
	 */
	@After
	public void endProcess() throws Exception {
		// This runs even for tests that never waited, so the Application's loading has finished
		// before its state is torn down.
		waitUntilLoaded();
		// Prefetch threads are found among all live JVM threads because the tests hold no
		// reference to them; threads of any other type are left running.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof PrefetchThread) {
				((PrefetchThread) thread).stopPrefetching();
			}
		}
		// Cleared last, after the prefetchers stop, so the next test's Application start builds
		// these objects anew.
		dropSingletons();
	}

	/**
	 * Drops the app's process-wide singletons, as the end of the process does.
	 */
	static void dropSingletons() throws Exception {
		// Null and false are Java's defaults for static fields, so the app's lazy getters and its
		// initializer behave as on a first class load.
		reset(ImageCache.class, "instance", null);
		reset(DatabaseInitializer.class, "initialized", false);
		reset(ExternalDiskCache.class, "sInstance", null);
		reset(InternalDiskCache.class, "sInstance", null);
	}

	// Reflection reaches private static fields; the null target in set is valid only for static
	// fields, and a renamed field fails the test with NoSuchFieldException.
	private static void reset(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Runs the main looper until the condition holds, for 20 seconds at most.
	 */
	static void waitFor(BooleanSupplier condition) {
		// The deadline is on the wall clock, 20000 ms from now; the condition is tested before
		// each idle, so a condition already true returns without running the looper at all.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// idle runs the main looper's due tasks, which is where the app's threads post their
			// results; the 50 ms sleep gives those threads time to work between polls.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt becomes a test failure rather than an early return with the
				// condition unmet.
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits until the Application's loading has ended: the database deployed and the id lists filled.
	 */
	static void waitUntilLoaded() {
		// Loading counts as ended once the museum id list is no longer null.
		waitFor(() -> ImageCache.getInstance().getMuseumIds() != null);
	}

	/**
	 * Runs the main looper's messages due within the given milliseconds.
	 */
	static void idle(long millis) {
		// idleFor advances the looper's clock by the duration, so messages posted with delays up
		// to millis run without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The next intent the app sent to start an activity, taken off the list, or null.
	 */
	static Intent nextStarted() {
		// Each call removes the intent it returns, so two calls in a row see two different starts,
		// and a later caller never sees an intent already taken.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Starts the activity of the next intent the app sent, as the system would.
	 */
	static <T extends Activity> T startNext(Class<T> type) {
		Intent intent = nextStarted();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("not started: " + type.getName() + ", but " + intent);
		}
		// setup runs create, start and resume in order with the intent the app sent, so the
		// activity sees that intent's extras as it would on a device.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Starts the app from the splash to the main screen.
	 */
	MainActivity startApp() {
		// Waiting on isFinishing lets the splash run to its end; startNext then requires the
		// intent it sent to be for MainActivity.
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		waitFor(splash::isFinishing);
		// Sets main as well, which current, openTabAt and selectMenuItem rely on.
		return main = startNext(MainActivity.class);
	}

	/**
	 * The screen shown: the current screen of the group of the tab shown.
	 */
	Activity current() {
		// There are two levels: the main activity's current tab is an activity group, and the
		// group's current child is the screen; a tab whose activity is not an
		// ArtEntityActivityGroup fails with ClassCastException.
		return ((ArtEntityActivityGroup) main.getCurrentActivity()).getCurrentActivity();
	}

	/**
	 * Opens the tab of the tag (painting, painter or museum) at the index of its id list, as a link
	 * into it does.
	 */
	void openTabAt(String tag, int index) {
		// Goes straight to onNewIntent, so the tab switch happens at once and no activity start is
		// recorded for nextStarted.
		main.onNewIntent(new Intent(main, MainActivity.class).putExtra("tag", tag).putExtra("index", index));
	}

	/**
	 * Builds the options menu the app builds for the screen shown and selects the item with the id.
	 */
	MenuItem selectMenuItem(int id) {
		// The PopupMenu only supplies an empty Menu for the activity to fill; its anchor plays no
		// part in the options built.
		Menu menu = new PopupMenu(main, main.getTabHost()).getMenu();
		// Both calls must return true, so a screen that declines to build or handle the menu fails
		// here.
		assertTrue(main.onCreateOptionsMenu(menu));
		MenuItem item = menu.findItem(id);
		assertTrue(main.onOptionsItemSelected(item));
		return item;
	}

	/**
	 * One event of a finger's touch at x, y, sent through the activity's window as the system sends
	 * it.
	 */
	static void touch(Activity activity, long downTime, long time, int action, float x, float y) {
		// The metaState is 0; dispatchTouchEvent hands the event to the window, which routes it to
		// the view under x and y.
		activity.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
	}

	/**
	 * A finger drawn across the screen at the height y from one x to another within 40 ms,
	 * leftwards when toX is below fromX. The gallery pages take it on their title line (y 20), as
	 * their detail rows scroll and keep the touches they get.
	 */
	static void swipe(Activity activity, float fromX, float toX, float y) {
		// All three events share t as their down time so they form one gesture; for example, 200
		// to 20 covers 180 px in 40 ms, 4.5 px per ms, fast enough to count as a fling.
		long t = SystemClock.uptimeMillis();
		touch(activity, t, t, MotionEvent.ACTION_DOWN, fromX, y);
		touch(activity, t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
		touch(activity, t, t + 40, MotionEvent.ACTION_UP, toX, y);
	}

	/**
	 * The text of the text view with the id below the view.
	 */
	static String text(View parent, int id) {
		// The cast fails if the view with the id is not a TextView, and a missing id gives a
		// NullPointerException.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// Searching from the decor view finds views anywhere in the window.
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	/**
	 * The rows of the table (any view group, a list too) below the parent: the texts of the ids in
	 * each row, joined by the separator.
	 */
	static List<String> rowTexts(View parent, int table, String separator, int... ids) {
		// Only direct children count as rows, so for a ListView these are the rows laid out, not
		// every adapter item.
		ViewGroup rows = (ViewGroup) parent.findViewById(table);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			List<String> row = new ArrayList<String>();
			for (int id : ids) {
				// For example, the ids name and value with the separator " " make a row read
				// "Museum type Art museum".
				row.add(text(rows.getChildAt(i), id));
			}
			texts.add(String.join(separator, row));
		}
		return texts;
	}

	/**
	 * Changes the app's database as stored, as if it had shipped so.
	 */
	static void sql(String... statements) {
		// Opens the stored file with its own connection, apart from ArtDatabase, so the change is
		// on disk before the app next reads it; OPEN_READWRITE needs the file to exist, so loading
		// must have deployed it first.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("artyfarty").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		for (String statement : statements) {
			database.execSQL(statement);
		}
		database.close();
	}

	/**
	 * Does the work on the app's database, opened for it and closed after, and returns its result.
	 */
	static <T> T withDatabase(Function<ArtDatabase, T> work) {
		// The database is opened before the work and closed after it, so the work gets a ready
		// ArtDatabase and need not close it.
		ArtDatabase database = new ArtDatabase(RuntimeEnvironment.getApplication());
		database.open();
		T result = work.apply(database);
		database.close();
		return result;
	}

	/**
	 * The notification showing under the id, or null.
	 */
	static Notification notificationShowing(int id) {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The shadow keeps posted notifications by id; an id never posted or since cancelled gives
		// null.
		return shadowOf(manager).getNotification(id);
	}

	/**
	 * The bitmap set as the system's wallpaper, or null.
	 */
	static Bitmap wallpaper() {
		// FLAG_SYSTEM picks the home-screen wallpaper, not the lock-screen one.
		return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	/**
	 * The system's media store as far as the scanner reaches it: records each call, as "method
	 * file".
	 */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * A CopyOnWriteArrayList, because calls may arrive on the app's threads while the test
		 * reads the list; it is static, and nothing shown here clears it between tests.
		 */
		static final List<String> scanned = new CopyOnWriteArrayList<String>();

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Every call is recorded the same way whatever its method, and each call gets an empty
			// Bundle back.
			scanned.add(method + " " + arg);
			return new Bundle();
		}

		// Nothing else is asked of it.
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String where, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}
}
