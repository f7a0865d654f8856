/*
 * Covers the viewer's wallpaper button through its confirmation dialog. A yes sets the wallpaper
 * and, with auto save, saves the image, all reported under notification 1. A no sets nothing. With
 * auto save turned off, no PNG is written. The second test then points the HTTP proxy at a closed
 * port so that the image fetch fails. It checks that the failure notice replaces the success
 * notice and that the wallpaper bitmap already set stays in place.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belraro.artyfarty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest extends ViewerTestSupport {

	/**
	 * The wallpaper button, then the given button of the dialog that asks to confirm.
	 */
	private static void setWallpaper(PaintingActivity viewer, int button) {
		viewer.findViewById(R.id.set_wallpaper_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Set this painting as your wallpaper?", text(confirm, R.id.message));
		confirm.findViewById(button).performClick();
		// Either button closes the confirmation.
		assertFalse(confirm.isShowing());
	}

	@Test
	public void confirmedWallpaperIsSetAndSaved() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PaintingActivity viewer = openViewer(8);
		setWallpaper(viewer, R.id.no_button);
		shadowOf(Looper.getMainLooper()).idle();
		// After no and a drained looper, no wallpaper has been set.
		assertNull(wallpaper());

		setWallpaper(viewer, R.id.yes_button);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Setting wallpaper…", ShadowToast.getTextOfLatestToast());
		// The wallpaper reports under notification 1, not the save button's 0.
		String text = notice(1, null);
		Bitmap set = wallpaper();
		assertEquals(454, set.getWidth());
		assertTrue(text, text.startsWith("Wallpaper set. Image saved to "));
		File saved = new File(text.substring("Wallpaper set. Image saved to ".length()));
		// The saved copy is named like one from the save button.
		assertTrue(saved.getName(), saved.getName().matches("Self-Portrait_as_Saint_Catherine_of_Alexandria-\\d{14}\\.png"));
		assertTrue(saved.length() > 0);
		// No separate save notice is posted under 0; the one notice covers both.
		assertNull(notificationShowing(0));
	}

	@Test
	public void withoutAutoSaveOnlyTheWallpaperIsSetAndAFailedFetchKeepsIt() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PaintingActivity viewer = openViewer(8);
		PreferenceManager.getDefaultSharedPreferences(viewer).edit().putBoolean("wallpaper_auto_save", false).commit();
		setWallpaper(viewer, R.id.yes_button);
		Notification set = posted(1, null);
		assertEquals("Wallpaper set.", set.extras.getString(Notification.EXTRA_TEXT));
		Bitmap wallpaper = wallpaper();
		assertEquals(454, wallpaper.getWidth());
		// list gives null when the folder was never made, which counts the same as an empty
		// folder.
		String[] saved = new File(Environment.getExternalStorageDirectory(), "ArtyFarty").list((dir, name) -> name.endsWith(".png"));
		assertTrue(saved == null || saved.length == 0);

		// The current proxy port is kept so the finally block can put it back.
		String proxyPort = System.getProperty("http.proxyPort");
		// Nothing listens on port 1: the image cannot be fetched.
		System.setProperty("http.proxyPort", "1");
		try {
			setWallpaper(viewer, R.id.yes_button);
			// Passing the success notice makes the wait hold out for the failure notice that
			// replaces it.
			assertEquals("The wallpaper could not be set.", posted(1, set).extras.getString(Notification.EXTRA_TEXT));
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
		// The very same bitmap is still set, so the failed fetch did not touch it.
		assertSame(wallpaper, wallpaper());
	}
}
