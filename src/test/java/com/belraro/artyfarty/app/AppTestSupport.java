package com.belraro.artyfarty.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belraro.artyfarty.database.DatabaseInitializer;
import com.belraro.artyfarty.image.ImageCache;

import commons.CommonsServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as Android would: the Application from the manifest starts
 * loading, activities are started from the intents the app sends, and images come from the
 * Commons stand-in through the JVM's proxy setting.
 */
@Config(shadows = {RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
		RealTabs.RealActivityGroup.class, RealTabs.NoSandboxActivities.class, RealTabs.RealActivity.class,
		RealTabs.RealViewAnimator.class})
public abstract class AppTestSupport {

	private static CommonsServer commons;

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
		waitFor(() -> ImageCache.getInstance().getHistory() != null);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof PrefetchThread) {
				((PrefetchThread) thread).stopPrefetching();
			}
		}
		reset(ImageCache.class, "instance", null);
		reset(DatabaseInitializer.class, "initialized", false);
		reset(com.belraro.artyfarty.cache.ExternalDiskCache.class, "sInstance", null);
		reset(com.belraro.artyfarty.cache.InternalDiskCache.class, "sInstance", null);
	}

	private static void reset(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Runs the main looper until the condition holds, for 20 seconds at most.
	 */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Starts the activity of the next intent the app sent, as the system would.
	 */
	static <T extends Activity> T startNext(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("not started: " + type.getName() + ", but " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
