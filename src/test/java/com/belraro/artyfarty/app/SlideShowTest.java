/*
 * Exercises the slideshow that a long press on the painting viewer offers. The longPress helper
 * brings up the question. startSlideShow answers yes and creates SlideShowActivity from the intent
 * the viewer started. nextSlide steps the show's own thread and the main looper until startTime or
 * currentIndex changes. The tests check the captions, the wrap from the last painting to the
 * first, and that back returns the Paintings tab to the slide's painting. They also cover the no
 * answer, and the offline case, where no thread is made and a one-button warning closes the show.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlideShowTest extends ViewerTestSupport {

	/**
	 * A long press on the viewer, which asks whether to start the slideshow.
	 */
	private static Dialog longPress(PaintingActivity viewer) {
		// The same instant serves as down time and event time of the touch.
		long now = SystemClock.uptimeMillis();
		touch(viewer, now, now, MotionEvent.ACTION_DOWN, 100, 100);
		// Holding for 1000 ms without an up event runs past the long-press timeout.
		idle(1000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Start a slideshow from this painting?", text(dialog, R.id.message));
		return dialog;
	}

	/**
	 * Long press on the viewer, then yes in the dialog that asks to start the slideshow. The show is
	 * only created: its thread starts there and each later step of the start would idle the main
	 * looper, where the first slides would pile up before the test looks at them.
	 */
	private SlideShowActivity startSlideShow(PaintingActivity viewer) {
		longPress(viewer).findViewById(R.id.yes_button).performClick();
		// The intent the viewer started is taken from the queue, not run, so the show can be built
		// by hand.
		Intent intent = nextStarted();
		assertEquals(SlideShowActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SlideShowActivity.class, intent).create().get();
	}

	/**
	 * The show's thread keeps each slide up for 7 s of the JVM's own time, which idleFor does not
	 * move, so the wait is cut short as an interrupt of the thread does. The main looper then runs
	 * one message at a time until the next slide is in, so that none is missed, even one the
	 * thread sends before the first is in.
	 */
	private static void nextSlide(SlideShowActivity show) {
		long shownAt = show.startTime;
		int shown = show.currentIndex;
		// A startTime of -1 means no slide is up yet, so the thread is left to show the first
		// without an interrupt.
		if (shownAt != -1) {
			show.slideShowThread.interrupt();
		}
		// The deadline is on the real clock because the show's thread runs in real time.
		long end = System.currentTimeMillis() + 20000;
		while (show.startTime == shownAt && show.currentIndex == shown) {
			assertTrue("no slide", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).runOneTask();
			// Gives the show's thread a chance to run between main-looper tasks.
			Thread.yield();
		}
	}

	@Test
	public void longPressStartsASlideshowWithCaptionsAndBackReturnsToItsPainting() {
		Context app = RuntimeEnvironment.getApplication();
		startApp();
		// Turning details on makes the header with title and subtitle appear on each slide.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("slideshow_painting_details", true).commit();
		List<Integer> ids = ImageCache.getInstance().getPaintingIds();
		// Starting on the last painting makes the second slide wrap around to index 0.
		PaintingActivity viewer = showPainting(ids.get(ids.size() - 1));
		String painters = text(viewer, R.id.art_entity_subtitle);
		SlideShowActivity show = startSlideShow(viewer);

		nextSlide(show);
		assertEquals(ids.size() - 1, show.currentIndex);
		assertEquals(viewer.entity.getName(), text(show, R.id.title));
		assertEquals(painters, text(show, R.id.subtitle));
		assertEquals(View.VISIBLE, show.findViewById(R.id.header).getVisibility());
		// The progress bar is hidden once the first slide's image is in.
		assertEquals(View.INVISIBLE, show.progressBar.getVisibility());
		assertNotNull(((ImageView) show.findViewById(R.id.painting)).getDrawable());

		nextSlide(show);
		assertEquals(0, show.currentIndex);
		assertEquals(withDatabase(database -> database.getPainting(ids.get(0))).getName(), text(show, R.id.title));

		show.onBackPressed();
		assertTrue(show.isFinishing());
		Intent back = nextStarted();
		assertEquals("painting", back.getStringExtra("tag"));
		assertEquals(0, back.getIntExtra("index", -1));
		// Delivers the back intent to the main tabs by hand so that the viewer can move to
		// painting 0.
		main.onNewIntent(back);
		viewer(ids.get(0));
		show.slideShowThread.interrupt();
		// The show's thread is stopped and awaited so it does not run on into the next test.
		waitFor(() -> !show.slideShowThread.isAlive());
	}

	@Test
	public void noStartsNothingAndOfflineTheWarningClosesBackToTheTabs() {
		PaintingActivity viewer = openViewer(8);
		Dialog ask = longPress(viewer);
		ask.findViewById(R.id.no_button).performClick();
		assertFalse(ask.isShowing());
		// No answers nothing: no activity was started.
		assertNull(nextStarted());

		ConnectivityManager connectivity = (ConnectivityManager) viewer.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the show is created but never makes its thread.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SlideShowActivity show = startSlideShow(viewer);
		assertNull(show.slideShowThread);
		Dialog warning = ShadowDialog.getLatestDialog();
		assertEquals("No network connection is available. Paintings can't be downloaded until you connect.",
				text(warning, R.id.message));
		// The warning shows only one button, relabelled Close.
		assertEquals(View.GONE, warning.findViewById(R.id.no_button).getVisibility());
		Button close = (Button) warning.findViewById(R.id.yes_button);
		assertEquals("Close", close.getText().toString());
		close.performClick();
		assertFalse(warning.isShowing());
		assertTrue(show.isFinishing());
		Intent back = nextStarted();
		// Closing finishes the show and sends the user back to the main tabs on the painting tab.
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("painting", back.getStringExtra("tag"));
	}
}
