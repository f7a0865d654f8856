/*
 * Checks the data layer after the Application's loading: the deployed database file and its
 * version preference, the id lists, what ArtDatabase reads, searches, groups and bookmarks, the
 * upgrade path, and the two disk caches. Each test waits in started for the loading that this
 * test's Application began. restartProcess repeats a process start within one test by dropping the
 * singletons and calling onCreate again. That restart is how an upgrade and a re-listed cache
 * folder are observed. Expected values come from the shipped database content.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ExternalDiskCache;
import com.belraro.artyfarty.cache.InternalDiskCache;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.model.ItemDetails;
import com.belraro.artyfarty.model.WikiPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The data layer as the process start leaves it: the Application's init thread deploys the shipped
 * database, fills the id index and gives the disk cache its context.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends AppTestSupport {

	/**
	 * Set in started before every test from Robolectric's application for that test.
	 */
	private Application app;

	@Before
	public void started() {
		app = RuntimeEnvironment.getApplication();
		// The tests read the index and database at once, so the init thread must be done first.
		waitUntilLoaded();
	}

	@Test
	public void firstStartDeploysTheDatabaseAndFillsTheIndex() {
		assertTrue(app.getDatabasePath("artyfarty").isFile());
		// The default 0 makes a missing key fail against the version recorded by the deploy.
		assertEquals(9, PreferenceManager.getDefaultSharedPreferences(app).getInt("DATABASE_VERSION", 0));
		ImageCache index = ImageCache.getInstance();
		// Compared as sets because the app shuffles its id lists; ids(16) is the integers 1
		// through 16.
		assertEquals(ids(16), new HashSet<Object>(index.getPaintingIds()));
		assertEquals(ids(8), new HashSet<Object>(index.getPainterIds()));
		assertEquals(ids(6), new HashSet<Object>(index.getMuseumIds()));
	}

	@Test
	public void entitiesComeWithTheirLinks() {
		ArtDatabase db = open();
		ImageItem painting = db.getPainting(1);
		assertEquals("Girl with a Pearl Earring", painting.getName());
		assertEquals("c. 1665", painting.getDateCompleted());
		assertNull(painting.getDateBegun());
		assertEquals("39 x 45", painting.getPaintingSize().toString());
		assertEquals("2000 x 2282", painting.getSize().toString());
		assertEquals("1665_Girl_with_a_Pearl_Earring.jpg", painting.getUrl());
		assertEquals(337785, painting.getWikipediaId());
		assertEquals("[Baroque, Dutch Golden Age]", painting.getPeriods().toString());
		assertEquals("[Oil on canvas]", painting.getMedia().toString());
		assertEquals("[Portrait]", painting.getArtGenres().toString());
		// getPainters needs the cast to WikiPage; this painting has a single painter at index 0.
		WikiPage vermeer = (WikiPage) painting.getPainters().get(0);
		assertEquals("Vermeer, Johannes", vermeer.getName());
		assertEquals("[Baroque, Dutch Golden Age]", vermeer.getPeriods().toString());
		ItemDetails museum = painting.getMuseum();
		assertEquals("Mauritshuis", museum.getName());
		// The address puts the street, the city with its postal code, and the state with its
		// country on three lines, the rule anAddressSkipsItsMissingParts checks.
		assertEquals("Plein 29\nThe Hague 2511 CS\nSouth Holland Netherlands", museum.getAddress().toString());
		assertEquals("[Art museum]", museum.getMuseumTypes().toString());
		assertEquals("https://www.mauritshuis.nl/", museum.getSiteUrl());
		// Coordinates are integers in microdegrees, as GeoPoint takes them, so 52080400 is 52.0804
		// degrees.
		assertEquals(52080400, museum.getLocation().getLatitude());
		assertEquals(4314300, museum.getLocation().getLongitude());

		WikiPage leyster = db.getPainter(3);
		assertEquals("July 1609", leyster.getDateOfBirth());
		assertEquals("Haarlem", leyster.getPlaceOfBirth());
		assertEquals("10 February 1660", leyster.getDateOfDeath());
		assertEquals("Heemstede", leyster.getPlaceOfDeath());
		assertEquals(1, leyster.getGender());
		assertEquals(0, db.getPainter(2).getGender());
		// A painter without an image file gives a null URL rather than an empty one.
		assertNull(leyster.getUrl());

		ItemDetails uffizi = db.getMuseum(6);
		assertEquals("Uffizi Gallery", uffizi.getName());
		assertNull(uffizi.getSiteUrl());
		assertEquals("[Art museum]", uffizi.getMuseumTypes().toString());
		// An unknown id gives null rather than throwing.
		assertNull(db.getPainting(99));
		db.close();
	}

	@Test
	public void listsSearchPageFilterGroupAndBookmark() {
		ArtDatabase db = open();
		// searchPaintings takes a name, an offset and a limit: of the 9 matches for "The", offset
		// 3 and limit 3 give the fourth to the sixth.
		assertEquals(9, db.countPaintingsByName("The"));
		assertEquals("[The Magpie, The Merry Drinker, The Night Watch]", db.searchPaintings("The", 3, 3).toString());
		ImageItem found = (ImageItem) db.searchPaintings("The Magpie", 0, 10).get(0);
		assertEquals("[Monet, Claude]", found.getPainters().toString());
		// A word inside a name, as the autocomplete suggests it
		assertEquals(1, db.countPaintingsByName("Parasol"));
		assertEquals("[Woman with a Parasol - Madame Monet and Her Son]", db.searchPaintings("Parasol", 0, 10).toString());
		assertEquals(1, db.countPaintersByName("Rembrandt"));
		assertEquals("[Rijn, Rembrandt van]", db.searchPainters("Rembrandt", 0, 10).toString());
		// Nationality and type are passed as ids; for getMuseumsByType below, offset 2 skips two
		// matches and leaves one within the limit of 10.
		assertEquals(3, db.countPaintersByNationality(2));
		assertEquals("[Monet, Claude, Morisot, Berthe, Renoir, Pierre-Auguste]",
				db.getPaintersByNationality(2, 0, 10).toString());
		assertEquals("[Rijksmuseum]", db.getMuseumsByType(2, 2, 10).toString());

		// Each initial is followed by its count, so "M2" is the two painters that
		// getPaintersByInitial("M") lists below.
		assertEquals("C1 G1 L1 M2 R2 V1", initials(db.getPainterInitials()));
		assertEquals("M2 N2 R1 U1", initials(db.getMuseumInitials()));
		assertEquals("[Monet, Claude, Morisot, Berthe]", names(db.getPaintersByInitial("M")));
		assertEquals("[National Gallery, National Gallery of Art]", names(db.getMuseumsByInitial("N")));
		assertEquals("[The Magpie, Woman with a Parasol - Madame Monet and Her Son]",
				names(db.getPaintingsByPainterCursor(6)));

		// Inserting the same bookmark twice leaves one row, as the count of 1 shows.
		db.insertPaintingBookmark(5);
		db.insertPaintingBookmark(5);
		db.insertMuseumBookmark(6);
		assertEquals(1, db.getPaintingBookmarksCount());
		assertTrue(db.getPainting(5).isBookmarked());
		assertEquals("[The Merry Drinker]", db.getPaintingBookmarks(0, 10).toString());
		assertEquals("[Uffizi Gallery]", db.getMuseumBookmarks(0, 10).toString());
		db.deletePaintingBookmark(5);
		assertEquals(0, db.getPaintingBookmarksCount());
		assertFalse(db.getPainting(5).isBookmarked());
		// With no bookmarks the list is null, not empty, so callers must check for null.
		assertNull(db.getPaintingBookmarks(0, 10));
		db.close();
	}

	@Test
	public void anUpgradeReplacesTheFileAndKeepsTheBookmarks() throws Exception {
		// The file and preference that the previous version of the app left.
		File file = app.getDatabasePath("artyfarty");
		// The deployed file is removed so that openOrCreateDatabase builds a small schema from
		// nothing, holding only the tables the upgrade reads.
		assertTrue(file.delete());
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE painting (_id INTEGER PRIMARY KEY, name TEXT)");
		old.execSQL("INSERT INTO painting VALUES (3, 'The Night Watch')");
		old.execSQL("CREATE TABLE painting_bookmark (painting_id INTEGER)");
		old.execSQL("CREATE TABLE painter_bookmark (painter_id INTEGER)");
		old.execSQL("CREATE TABLE museum_bookmark (museum_id INTEGER)");
		old.execSQL("INSERT INTO painting_bookmark VALUES (3)");
		old.execSQL("INSERT INTO painter_bookmark VALUES (7)");
		old.execSQL("INSERT INTO museum_bookmark VALUES (6)");
		// The file and the preference are both set to 8, below the version the deploy records, so
		// the next start takes the upgrade path.
		old.setVersion(8);
		old.close();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("DATABASE_VERSION", 8).commit();

		// The bookmark ids 3, 7 and 6 are carried into the new file and resolve against its full
		// tables to the names asserted below.
		restartProcess();

		// The replacement file holds the full content again: 16 paintings where the old one had
		// one.
		assertEquals(16, ImageCache.getInstance().getPaintingIds().size());
		assertEquals(9, PreferenceManager.getDefaultSharedPreferences(app).getInt("DATABASE_VERSION", 0));
		ArtDatabase db = open();
		assertEquals("[The Night Watch]", db.getPaintingBookmarks(0, 10).toString());
		assertEquals("[Morisot, Berthe]", db.getPainterBookmarks(0, 10).toString());
		assertEquals("[Uffizi Gallery]", db.getMuseumBookmarks(0, 10).toString());
		// A later start at the same version keeps the file as it is.
		db.insertPainterBookmark(1);
		db.close();
		restartProcess();
		db = open();
		// Two painter bookmarks, 7 carried over and 1 just added, show that the second start
		// neither replaced the file nor copied the bookmarks again.
		assertEquals(2, db.getPainterBookmarksCount());
		db.close();
	}

	@Test
	public void theDiskCacheKeepsWhatIsPutOnTheStorageInUse() {
		byte[] bytes = {1, 2, 3};
		// With no external storage mounted, the factory picks the internal cache, which stores
		// each key as a file of that name in the app's cache directory.
		com.belraro.artyfarty.cache.ImageCache internal = CacheFactory.create();
		assertTrue(internal instanceof InternalDiskCache);
		assertTrue(internal.put("painting_3", bytes));
		assertTrue(internal.contains("painting_3"));
		assertArrayEquals(bytes, internal.load("painting_3"));
		assertTrue(new File(app.getCacheDir(), "painting_3").isFile());

		// Mounting makes the factory choose the external cache, which needs setContext before use;
		// its files go under a folder named for the app.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		com.belraro.artyfarty.cache.ImageCache external = CacheFactory.create();
		assertTrue(external instanceof ExternalDiskCache);
		external.setContext(app);
		assertTrue(external.put("painter_7", bytes));
		assertArrayEquals(bytes, external.load("painter_7"));
		assertTrue(new File(Environment.getExternalStorageDirectory(),
				app.getString(R.string.app_name) + "/cache/painter_7").isFile());
		// Once unmounted, load gives null even for a key written earlier, and the factory falls
		// back to the internal cache.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertNull(external.load("painter_7"));
		assertTrue(CacheFactory.create() instanceof InternalDiskCache);
	}

	@Test
	public void diskCacheKeysAreUniqueBoundedAndReadBackByName() throws Exception {
		com.belraro.artyfarty.cache.ImageCache cache = CacheFactory.create();
		assertTrue(cache.put("painting_1", new byte[] {1}));
		// put returns false for a key already present, keeping the first bytes, and false for null
		// bytes.
		assertFalse(cache.put("painting_1", new byte[] {2}));
		assertFalse(cache.put("painting_2", null));
		assertArrayEquals(new byte[] {1}, cache.load("painting_1"));
		// Eleven keys in all have now been put, and the first is dropped along with its file, so
		// the cache holds ten entries or fewer.
		for (int id = 100; id < 110; id++) {
			assertTrue(cache.put("painting_thumbnail_" + id, new byte[] {(byte) id}));
		}
		assertFalse(cache.contains("painting_1"));
		assertFalse(new File(app.getCacheDir(), "painting_1").exists());

		// A new process lists the cache folder again: only names of a prefix, "_" and digits.
		new File(app.getCacheDir(), "museum_5.png").createNewFile();
		new File(app.getCacheDir(), "thumb_1").createNewFile();
		// The second start rebuilds the cache's key set from the folder listing alone.
		restartProcess();
		cache = CacheFactory.create();
		// The bytes come back from the file on disk, not from memory held over the restart.
		assertArrayEquals(new byte[] {109}, cache.load("painting_thumbnail_109"));
		assertTrue(cache.contains("painting_thumbnail_100"));
		// Both files exist in the folder, yet neither is an entry, so the listing filters by name
		// rather than taking every file.
		assertFalse(cache.contains("museum_5"));
		assertFalse(cache.contains("thumb_1"));
	}

	/**
	 * The caller must close the returned database.
	 */
	private ArtDatabase open() {
		ArtDatabase db = new ArtDatabase(app);
		db.open();
		return db;
	}

	/**
	 * Builds the integers 1 to count as Integer objects, so the set compares equal to the app's id
	 * lists.
	 */
	private static HashSet<Object> ids(int count) {
		HashSet<Object> ids = new HashSet<Object>();
		for (int id = 1; id <= count; id++) {
			ids.add(id);
		}
		return ids;
	}

	/**
	 * Joins each row's initial and total with spaces and closes the cursor; for example, rows (C,
	 * 1) and (G, 1) give "C1 G1".
	 */
	private static String initials(Cursor cursor) {
		StringBuilder s = new StringBuilder();
		while (cursor.moveToNext()) {
			s.append(s.length() > 0 ? " " : "").append(cursor.getString(cursor.getColumnIndex("initial")))
					.append(cursor.getInt(cursor.getColumnIndex("total")));
		}
		cursor.close();
		return s.toString();
	}

	private static String names(Cursor cursor) {
		List<String> names = new ArrayList<String>();
		while (cursor.moveToNext()) {
			names.add(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		return names.toString();
	}

	/** Drops the process-wide state and starts the Application again, as a new process would. */
	private void restartProcess() throws Exception {
		// Dropping first means onCreate finds no singletons and an unset initialized flag, as in a
		// new process.
		dropSingletons();
		app.onCreate();
		waitUntilLoaded();
	}
}
