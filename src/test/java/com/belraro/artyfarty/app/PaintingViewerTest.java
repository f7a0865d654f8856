/*
 * Drives the painting viewer as a launched app would, covering several features: the offline
 * splash, horizontal swipes between paintings and taps that toggle the header and button bar, the
 * help and share menu items, the back confirmation, the bar timeout setting and the bookmark
 * toggle. tap sends a down and an up at one point 50 ms apart, then lets 500 ms pass. barsShown
 * requires header and button bar to share one visibility. State is read straight from
 * PaintingActivity's currentIndex, isMoving and entity, so swipes are awaited until the move ends.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.model.WikiPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The painting viewer as a user reaches it from the launcher: swipes, taps, the bars and the
 * options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintingViewerTest extends ViewerTestSupport {

	static void tap(PaintingActivity painting) {
		// Both events carry down time t, as one gesture's events do; the up comes 50 ms later at
		// the same point, so no movement is seen.
		long t = SystemClock.uptimeMillis();
		touch(painting, t, t, MotionEvent.ACTION_DOWN, 160, 200);
		touch(painting, t, t + 50, MotionEvent.ACTION_UP, 160, 200);
		idle(500);
	}

	static boolean barsShown(PaintingActivity painting) {
		boolean header = painting.findViewById(R.id.custom_header).getVisibility() == View.VISIBLE;
		// Header and button bar always change together; a mismatch fails here instead of passing
		// as either state.
		assertEquals(header, painting.findViewById(R.id.button_bar).getVisibility() == View.VISIBLE);
		return header;
	}

	@Test
	public void offlineSplashAsksToContinueOrExit() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the splash sees as being offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(splash.getString(R.string.message_connectivity), text(dialog, R.id.message));
		dialog.findViewById(R.id.no_button).performClick();
		assertTrue(splash.isFinishing());
		assertFalse(dialog.isShowing());
		// No finishes the splash and closes the dialog without starting anything.
		assertNull(nextStarted());

		// A second splash takes Yes. Once it finishes, the next activity is the main tabs, with
		// the painting group showing the viewer.
		SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
		waitFor(again::isFinishing);
		main = startNext(MainActivity.class);
		assertTrue(((PaintingActivityGroup) main.getCurrentActivity()).getCurrentActivity() instanceof PaintingActivity);
	}

	@Test
	public void swipeShowsTheNextPaintingAndBack() {
		PaintingActivity painting = openViewer();
		String firstTitle = text(painting, R.id.art_entity_title);
		String firstPainters = text(painting, R.id.art_entity_subtitle);

		// From x 300 to 20 is a leftward swipe and moves to index 1; the reverse swipe further
		// down returns to index 0.
		swipe(painting, 300, 20, 200);
		waitFor(() -> !painting.isMoving && painting.currentIndex == 1);
		ImageItem second = (ImageItem) painting.entity;
		// The viewer's index maps into the cache's id list, so index 1 shows the second id.
		assertEquals(ImageCache.getInstance().getPaintingIds().get(1), second.getId());
		assertEquals(second.getName(), text(painting, R.id.art_entity_title));
		assertNotEquals(firstTitle, text(painting, R.id.art_entity_title));
		// "Rijn, Rembrandt van" shows as "Rembrandt van Rijn"
		String[] painter = ((WikiPage) second.getPainters().get(0)).getName().split(", ");
		assertEquals(painter[1] + " " + painter[0], text(painting, R.id.art_entity_subtitle));

		swipe(painting, 20, 300, 200);
		waitFor(() -> !painting.isMoving && painting.currentIndex == 0);
		assertEquals(firstTitle, text(painting, R.id.art_entity_title));
		assertEquals(firstPainters, text(painting, R.id.art_entity_subtitle));
	}

	/**
	 * A link to a painting the list lacks, as from a widget set up before the painting went, shows
	 * the painting the viewer is at once more.
	 */
	@Test
	public void aLinkToAPaintingTheListLacksShowsThePaintingAtTheIndex() {
		String title = text(openViewer(), R.id.art_entity_title);
		// Id 999 is not in the list. The intent reaches the running main activity through
		// onNewIntent, as a widget's link would.
		main.onNewIntent(new Intent(main, MainActivity.class).putExtra("tag", "painting").putExtra("artEntityId", 999));
		// Waits for a view in the flipper and no progress bar, so the reload the intent started
		// has finished.
		waitFor(() -> ((ViewFlipper) current().findViewById(R.id.viewflipper)).getChildCount() > 0
				&& current().findViewById(R.id.progressbar).getVisibility() != View.VISIBLE);
		assertEquals(0, ((PaintingActivity) current()).currentIndex);
		assertEquals(title, text(current(), R.id.art_entity_title));
	}

	@Test
	public void tapTogglesTheBarsWhichHideByThemselves() {
		PaintingActivity painting = openViewer();
		idle(1000);
		assertTrue(barsShown(painting));
		tap(painting);
		assertFalse(barsShown(painting));
		tap(painting);
		assertTrue(barsShown(painting));
		// show_painting_only_after is unset: 5 seconds
		idle(4000);
		assertTrue(barsShown(painting));
		// Counting the tap's own 500 ms, 4500 ms have passed, under five seconds; 2000 more make
		// 6500 and the bars hide.
		idle(2000);
		assertFalse(barsShown(painting));
	}

	@Test
	public void helpFromTheMenuClosesWithItsButton() {
		PaintingActivity painting = openViewer();
		// Menu item 5 opens help in a dialog; its No button closes it and the viewer stays
		// current.
		selectMenuItem(5);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.no_button).performClick();
		assertFalse(help.isShowing());
		assertEquals(painting, current());
	}

	@Test
	public void shareFromTheMenuSendsTheArticleLink() {
		// Girl with a Pearl Earring has an article; the first painting shown is random.
		PaintingActivity painting = openViewer(1);
		// Item 4 is share. The chooser wraps an ACTION_SEND intent whose text is the article link
		// built from the painting's Wikipedia id.
		selectMenuItem(4);
		Intent chooser = nextStarted();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("http://en.wikipedia.org/wiki/index.html?curid=" + painting.entity.getWikipediaId(),
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOnTheViewerAsksBeforeLeaving() {
		openViewer();
		// Back on the viewer opens a dialog instead of leaving: No keeps main running and Yes
		// finishes it.
		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.no_button).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void barsFollowTheShowPaintingOnlyAfterSetting() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("show_painting_only_after", "NEVER").commit();
		PaintingActivity painting = openViewer();
		idle(1000);
		tap(painting);
		idle(60000);
		assertTrue(barsShown(painting));

		// 10 is read as seconds, and the open viewer picks it up. The two taps hide and then show
		// the bars. 500 + 9000 = 9500 ms later they still show; 2000 more make 11500 ms and they
		// hide.
		PreferenceManager.getDefaultSharedPreferences(painting).edit().putString("show_painting_only_after", "10").commit();
		tap(painting);
		tap(painting);
		idle(9000);
		assertTrue(barsShown(painting));
		idle(2000);
		assertFalse(barsShown(painting));
	}

	@Test
	public void onlyALongEnoughSwipeWithinTheListMoves() {
		PaintingActivity painting = openViewer();
		String title = text(painting, R.id.art_entity_title);
		// A rightward swipe at index 0 has no painting before it, and the 100-pixel leftward swipe
		// is too short, so neither moves.
		swipe(painting, 20, 300, 200);
		swipe(painting, 200, 100, 200);
		idle(2000);
		assertFalse(painting.isMoving);
		assertEquals(0, painting.currentIndex);
		assertEquals(title, text(painting, R.id.art_entity_title));
	}

	@Test
	public void bookmarkToggleWritesTheBookmarkAndShowsItLater() {
		PaintingActivity painting = openViewer();
		ToggleButton toggle = (ToggleButton) painting.findViewById(R.id.bookmark_toggle_button);
		int id = painting.entity.getId();
		assertFalse(toggle.isChecked());
		toggle.performClick();
		waitFor(() -> painting.getString(R.string.message_bookmark_added).equals(ShadowToast.getTextOfLatestToast()));
		// The toggle writes the painting's id, and reading it back through ArtDatabase gives just
		// that id.
		assertEquals(Collections.singletonList(id), withDatabase(ArtDatabase::getPaintingBookmarkIds));

		swipe(painting, 300, 20, 200);
		waitFor(() -> !painting.isMoving && painting.currentIndex == 1);
		// The one toggle reflects each painting's own bookmark: off on the next painting, on again
		// back at the first.
		assertFalse(toggle.isChecked());
		swipe(painting, 20, 300, 200);
		waitFor(() -> !painting.isMoving && painting.currentIndex == 0);
		assertTrue(toggle.isChecked());

		toggle.performClick();
		waitFor(() -> painting.getString(R.string.message_bookmark_deleted).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(withDatabase(ArtDatabase::getPaintingBookmarkIds));
	}
}
