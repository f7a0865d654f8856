/*
 * Drives the viewer's save button and checks what comes of it: the size dialog, the toast, the
 * notice under notification 0, and the PNG file on external storage. The private save helper is
 * shared by both paths. It clicks through the dialog and reads the saved path back out of the
 * notice text, so each check starts from what the user is told. The first test also waits for
 * MediaStoreStandIn to record a scan of the file. The second test uses a screen large enough that
 * no size question is asked, and it first checks the unmounted-card refusal.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.os.Environment;
import android.os.Looper;

import com.belraro.artyfarty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTest extends ViewerTestSupport {

	/**
	 * Picks a size in the dialog and returns the file named by notification 0 once it is posted.
	 */
	private static File save(PaintingActivity viewer, int choice) throws Exception {
		// The notice already showing is kept so that notice waits for a different Notification
		// object; without it a second save would return the first save's text at once.
		Notification before = notificationShowing(0);
		viewer.findViewById(R.id.save_button).performClick();
		AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(List.of("Full size image (934 x 967)", "Thumbnail (320 x 331)"), List.of(shadowOf(sizes).getItems()).stream().map(Object::toString).toList());
		shadowOf(sizes).clickOnItem(choice);
		// Runs the posted main-looper work, so the toast below is already shown when it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Saving image…", ShadowToast.getTextOfLatestToast());
		String text = notice(0, before);
		assertTrue(text, text.startsWith("Image saved to "));
		// The path is whatever follows the fixed prefix of the notice.
		return new File(text.substring("Image saved to ".length()));
	}

	private static String canonical(File file) {
		try {
			return file.getCanonicalPath();
		} catch (java.io.IOException e) {
			// A failed canonical lookup fails the test rather than going on with a raw path.
			throw new AssertionError(e);
		}
	}

	@Test
	public void saveAsksForTheSizeAndWritesThePng() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		// scanned is static, so entries left by earlier tests are cleared before any wait on it.
		MediaStoreStandIn.scanned.clear();
		PaintingActivity viewer = openViewer(8);
		File folder = new File(Environment.getExternalStorageDirectory(), "ArtyFarty");

		File full = save(viewer, 0);
		// Canonical forms on both sides, so a link or relative part in the storage path does not
		// break the equality.
		assertEquals(folder.getCanonicalFile(), full.getCanonicalFile().getParentFile());
		// The painting's title with spaces as underscores, a dash, fourteen digits, then .png.
		assertTrue(full.getName(), full.getName().matches("Self-Portrait_as_Saint_Catherine_of_Alexandria-\\d{14}\\.png"));
		assertEquals(934, ImageIO.read(full).getWidth());
		// The scan request can arrive after the notice, so it is polled for, matched against the
		// canonical path.
		waitFor(() -> MediaStoreStandIn.scanned.contains("scan_file " + canonical(full)));

		// Choice 1 is the thumbnail; it goes to the same folder, and only its non-empty length is
		// checked.
		File fitted = save(viewer, 1);
		assertEquals(folder.getCanonicalFile(), fitted.getCanonicalFile().getParentFile());
		assertTrue(fitted.length() > 0);
	}

	/**
	 * On a screen the painting fits, its one size is saved without a question; without the card
	 * nothing is.
	 */
	@Test
	@Config(qualifiers = "w1600dp-h2000dp-mdpi")
	public void saveNeedsTheCardAndAsksOnlyWhenTheSizesDiffer() throws Exception {
		PaintingActivity viewer = openViewer(6);
		// The card is unmounted only after the viewer is open, so it is the save alone that sees
		// it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		viewer.findViewById(R.id.save_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The SD card is not available.", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		viewer.findViewById(R.id.save_button).performClick();
		// Null accepts any notification 0, since this test has posted none before.
		String text = notice(0, null);
		// No size dialog was ever built, because the painting fits this screen at full size.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		File saved = new File(text.substring("Image saved to ".length()));
		assertTrue(saved.getName(), saved.getName().matches("The_Proposition-\\d{14}\\.png"));
		assertTrue(saved.length() > 0);
	}
}
