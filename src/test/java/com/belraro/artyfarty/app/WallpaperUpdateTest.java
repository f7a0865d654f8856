/*
 * Runs the scheduled wallpaper update the way the alarm does. A broadcast goes to AlarmReceiver,
 * which takes a wake lock and starts WallpaperUpdateService, and the service's intent is then
 * handled directly on the test thread. Each test sets the wallpaper_source and used_painting_ids
 * preferences, plus bookmarks in a database opened per test, and then reads back notification 1
 * and the updated history. The history is a comma list where a new pick is appended and, once
 * twenty are held, the oldest is dropped. The tests check the choice for each source, the reuse of
 * the oldest entry when every candidate is used, and the failure cases.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperUpdateTest extends AppTestSupport {

	private Application app;
	private SharedPreferences prefs;
	private ArtDatabase db;

	@Before
	public void deployed() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The database is opened only after the app data has loaded.
		waitUntilLoaded();
		db = new ArtDatabase(app);
		db.open();
	}

	@After
	public void closeDatabase() {
		db.close();
	}

	/**
	 * The alarm goes off: AlarmReceiver takes the wake lock and starts the service, which runs its
	 * intent; returns the message of notification 1.
	 */
	private String alarm() {
		app.sendBroadcast(new Intent(app, AlarmReceiver.class));
		// Drains the main looper so the receiver has run before its results are read.
		shadowOf(getMainLooper()).idle();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The lock is held from the receiver until the service finishes.
		assertTrue(lock.isHeld());
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(WallpaperUpdateService.class.getName(), service.getComponent().getClassName());
		// The service's intent runs synchronously here instead of on a service thread.
		Robolectric.buildIntentService(WallpaperUpdateService.class, service).create().handleIntent();
		// Once the intent is handled the lock is released.
		assertFalse(lock.isHeld());
		Notification notification = notificationShowing(1);
		// No notification 1 gives null, which the tests use to mean nothing was told.
		return notification == null ? null : shadowOf(notification).getContentText().toString();
	}

	/** The painting that the tap on notification 1 opens. */
	private int notified() {
		Intent open = shadowOf(notificationShowing(1).contentIntent).getSavedIntent();
		assertEquals("painting", open.getStringExtra("tag"));
		// The tap intent carries the painting as artEntityId; 0 comes back if it is missing.
		return open.getIntExtra("artEntityId", 0);
	}

	@Test
	public void eachSourceSetsTheNextUnusedPaintingAndTheNotificationOpensIt() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		String message = alarm();
		// With an empty history the single picked id is the whole value.
		int any = Integer.parseInt(prefs.getString("used_painting_ids", null));
		assertEquals(any, notified());
		Bitmap set = wallpaper();
		assertNotNull(set);
		File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
		File saved = folder.listFiles()[0];
		assertTrue(saved.getName().startsWith(db.getPainting(any).getName().replace(' ', '_') + "-"));
		assertEquals(app.getString(R.string.message_wallpaper_set_and_image_saved, saved.getAbsolutePath()), message);
		// The scanned entry is matched here by absolute path.
		waitFor(() -> MediaStoreStandIn.scanned.contains("scan_file " + saved.getAbsolutePath()));

		// The notification's tap: the painting tab at that painting.
		Intent open = shadowOf(notificationShowing(1).contentIntent).getSavedIntent();
		// The tap is replayed by building MainActivity from the notification's own intent.
		main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		PaintingActivity viewer = (PaintingActivity) current();
		waitFor(() -> viewer.entity != null && !viewer.isMoving);
		assertEquals(any, viewer.entity.getId());

		// Bookmarks 3 and 5 with 3 already used: 5 is picked and appended, giving "3,5".
		prefs.edit().putString("wallpaper_source", "PAINTING_BOOKMARKS").putString("used_painting_ids", "3").commit();
		db.insertPaintingBookmark(3);
		db.insertPaintingBookmark(5);
		alarm();
		assertEquals("3,5", prefs.getString("used_painting_ids", null));
		assertEquals(5, notified());
		assertNotSame(set, wallpaper());
		set = wallpaper();

		// With painter 2 bookmarked the pick is painting 4, appended as "3,5,4".
		prefs.edit().putString("wallpaper_source", "PAINTER_BOOKMARKS").commit();
		db.insertPainterBookmark(2);
		alarm();
		assertEquals("3,5,4", prefs.getString("used_painting_ids", null));
		assertEquals(4, notified());
		assertNotSame(set, wallpaper());
	}

	@Test
	public void historyKeepsTwentyAndReusesTheOldestWhenAllAreUsed() {
		// Both bookmarks, 3 and 9, are already in "5,9,3", so the oldest, 9, is taken again and
		// moved to the end, giving "5,3,9".
		prefs.edit().putString("wallpaper_source", "PAINTING_BOOKMARKS").putString("used_painting_ids", "5,9,3").commit();
		db.insertPaintingBookmark(3);
		db.insertPaintingBookmark(9);
		// No storage mounted: set, not saved.
		assertEquals(app.getString(R.string.message_wallpaper_set), alarm());
		assertEquals("5,3,9", prefs.getString("used_painting_ids", null));

		// Builds a full history of twenty ids, 101 to 120.
		StringBuilder twenty = new StringBuilder("101");
		for (int id = 102; id <= 120; id++) {
			twenty.append(',').append(id);
		}
		prefs.edit().putString("wallpaper_source", "ANY").putString("used_painting_ids", twenty.toString()).commit();
		alarm();
		String[] used = prefs.getString("used_painting_ids", null).split(",");
		assertEquals(20, used.length);
		// The new pick pushed out 101, so the list starts at 102 and the new id is entry 19, a
		// real painting.
		assertEquals("102", used[0]);
		assertNotNull(db.getPainting(Integer.parseInt(used[19])));

		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		prefs.edit().putString("wallpaper_source", "MUSEUM_BOOKMARKS").putString("used_painting_ids", "7").commit();
		// No museum bookmarks: nothing is set or told and the history stays "7".
		assertEquals(null, alarm());
		assertEquals("7", prefs.getString("used_painting_ids", null));
	}

	@Test
	public void failuresLeaveTheWallpaperAndTellWhatHappened() {
		// An image the Commons stand-in does not have: nothing is set or told, the id is still used.
		sql("UPDATE painting SET image_url = 'Lost.jpg' WHERE _id = 3");
		prefs.edit().putString("wallpaper_source", "PAINTING_BOOKMARKS").commit();
		db.insertPaintingBookmark(3);
		assertEquals(null, alarm());
		assertEquals(null, wallpaper());
		// The failed pick is still recorded, so it is not tried again first.
		assertEquals("3", prefs.getString("used_painting_ids", null));

		prefs.edit().putString("used_painting_ids", "3,x").commit();
		// A history entry that is not a number ends the run with the error notice and leaves the
		// history unchanged.
		assertEquals(app.getString(R.string.error_wallpaper_not_set), alarm());
		assertEquals("3,x", prefs.getString("used_painting_ids", null));
	}
}
