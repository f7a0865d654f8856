/*
 * Wraps one SQLite database of museums, painters and paintings, plus three bookmark tables, behind
 * query methods that build SQL from the table and column constants and turn result rows into model
 * objects. A caller constructs the class, calls open() to get the writable database from the
 * helper, runs queries, then calls close(). Every method first checks that the database field is
 * non-null and open, and otherwise returns null or 0, or does nothing. Methods that return a List
 * return null rather than an empty list when no row matches, while methods that return a Cursor
 * hand it to the caller, who must close it. The row mappers for museums, painters and paintings
 * are instance methods that run further queries per row for linked types, nationalities, periods,
 * media, genres, painters, museum and bookmark state, so one list call can issue many queries.
 */
package com.belraro.artyfarty.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ArtGenre;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.model.ImageMetadata;
import com.belraro.artyfarty.model.ItemDetails;
import com.belraro.artyfarty.model.Medium;
import com.belraro.artyfarty.model.MuseumType;
import com.belraro.artyfarty.model.Nationality;
import com.belraro.artyfarty.model.Offset;
import com.belraro.artyfarty.model.Period;
import com.belraro.artyfarty.model.WikiPage;
import com.belraro.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Art database operations.
 */
public final class ArtDatabase {

	// Table names.
	private static final String TABLE_MUSEUM_BOOKMARK = "museum_bookmark";
	/**
	 * Each bookmark table is a single column of ids that point into the matching entity table; the
	 * bookmark list queries join on that column, while the count and id queries read the bookmark
	 * table alone.
	 */
	private static final String TABLE_PAINTER_BOOKMARK = "painter_bookmark";
	private static final String TABLE_PAINTING_BOOKMARK = "painting_bookmark";
	private static final String TABLE_MUSEUM = "museum";
	private static final String TABLE_PAINTER = "painter";
	private static final String TABLE_PAINTING = "painting";
	private static final String TABLE_ART_GENRE = "art_genre";
	private static final String TABLE_MEDIUM = "medium";
	private static final String TABLE_MUSEUM_TYPE = "museum_type";
	private static final String TABLE_NATIONALITY = "nationality";
	private static final String TABLE_PERIOD = "period";
	/**
	 * The tables from here down are link tables pairing two ids; every "by museum", "by period",
	 * "by medium" and similar query joins through one of them with an implicit comma join narrowed
	 * by its WHERE clause.
	 */
	private static final String TABLE_MUSEUM_MUSEUM_TYPE = "museum_museum_type";
	private static final String TABLE_PAINTING_MUSEUM = "painting_museum";
	private static final String TABLE_PAINTING_PAINTER = "painting_painter";
	private static final String TABLE_PAINTER_PERIOD = "painter_period";
	private static final String TABLE_PAINTER_NATIONALITY = "painter_nationality";
	private static final String TABLE_PAINTING_ART_GENRE = "painting_art_genre";
	private static final String TABLE_PAINTING_MEDIUM = "painting_medium";
	private static final String TABLE_PAINTING_PERIOD = "painting_period";

	// Column names.
	private static final String COLUMN_ID = "_id";
	private static final String COLUMN_NAME = "name";
	/**
	 * COLUMN_NAME, COLUMN_MUSEUM_NAME, COLUMN_PAINTER_NAME and COLUMN_PAINTING_NAME hold the same
	 * string, so a mapper calling getColumnIndex(COLUMN_NAME) finds the name column whichever of
	 * these constants the query selected it with.
	 */
	private static final String COLUMN_MUSEUM_NAME = "name";
	private static final String COLUMN_PAINTER_NAME = "name";
	private static final String COLUMN_PAINTING_NAME = "name";
	private static final String COLUMN_IMAGE_URL = "image_url";
	private static final String COLUMN_IMAGE_WIDTH = "image_width";
	private static final String COLUMN_IMAGE_HEIGHT = "image_height";
	private static final String COLUMN_ARTICLE_ID = "article_id";
	private static final String COLUMN_STREET_ADDRESS = "street_address";
	private static final String COLUMN_POSTAL_CODE = "postal_code";
	private static final String COLUMN_CITY = "city";
	private static final String COLUMN_STATE = "state";
	private static final String COLUMN_COUNTRY = "country";
	/**
	 * Holds the same string as COLUMN_COUNTRY; the country filters use this constant and the
	 * museum column lists use the other, and both name one column.
	 */
	private static final String COLUMN_MUSEUM_COUNTRY = "country";
	private static final String COLUMN_LATITUDE = "latitude";
	private static final String COLUMN_LONGITUDE = "longitude";
	private static final String COLUMN_SITE_URL = "site_url";
	private static final String COLUMN_DATE_OF_BIRTH = "date_of_birth";
	private static final String COLUMN_PLACE_OF_BIRTH = "place_of_birth";
	private static final String COLUMN_DATE_OF_DEATH = "date_of_death";
	private static final String COLUMN_PLACE_OF_DEATH = "place_of_death";
	/**
	 * painterFromCursor reads this column with getInt and passes the value to setGender.
	 */
	private static final String COLUMN_PAINTER_GENRE = "genre";
	private static final String COLUMN_DATE_BEGUN = "date_begun";
	private static final String COLUMN_DATE_COMPLETED = "date_completed";
	private static final String COLUMN_PAINTING_WIDTH = "painting_width";
	private static final String COLUMN_PAINTING_HEIGHT = "painting_height";
	/**
	 * Several link-table constants share a string such as painting_id or painter_id; in the joins
	 * each one is prefixed with the alias of the table whose name its constant carries, which
	 * keeps the shared strings from clashing.
	 */
	private static final String COLUMN_MUSEUM_BOOKMARK_MUSEUM_ID = "museum_id";
	private static final String COLUMN_PAINTER_BOOKMARK_PAINTER_ID = "painter_id";
	private static final String COLUMN_PAINTING_BOOKMARK_PAINTING_ID = "painting_id";
	private static final String COLUMN_PAINTING_MUSEUM_PAINTING_ID = "painting_id";
	private static final String COLUMN_PAINTING_MUSEUM_MUSEUM_ID = "museum_id";
	private static final String COLUMN_MUSEUM_MUSEUM_TYPE_MUSEUM_ID = "museum_id";
	private static final String COLUMN_MUSEUM_MUSEUM_TYPE_TYPE_ID = "museum_type_id";
	private static final String COLUMN_PAINTING_PAINTER_PAINTING_ID = "painting_id";
	private static final String COLUMN_PAINTING_PAINTER_PAINTER_ID = "painter_id";
	private static final String COLUMN_PAINTER_PERIOD_PERIOD_ID = "period_id";
	private static final String COLUMN_PAINTER_PERIOD_PAINTER_ID = "painter_id";
	private static final String COLUMN_PAINTER_NATIONALITY_PAINTER_ID = "painter_id";
	private static final String COLUMN_PAINTER_NATIONALITY_NATIONALITY_ID = "nationality_id";
	private static final String COLUMN_PAINTING_ART_GENRE_PAINTING_ID = "painting_id";
	private static final String COLUMN_PAINTING_ART_GENRE_ART_GENRE_ID = "art_genre_id";
	private static final String COLUMN_PAINTING_MEDIUM_PAINTING_ID = "painting_id";
	private static final String COLUMN_PAINTING_MEDIUM_MEDIUM_ID = "medium_id";
	private static final String COLUMN_PAINTING_PERIOD_PAINTING_ID = "painting_id";
	private static final String COLUMN_PAINTING_PERIOD_PERIOD_ID = "period_id";

	/**
	 * Created in either constructor and kept for the object's lifetime; open() asks it for the
	 * database, and close() closes it together with the database.
	 */
	private DatabaseHelper dbHelper;
	/**
	 * Null until open() runs; the null and isOpen() test at the top of every method makes calls
	 * made before open() or after close() return null or 0, or do nothing, instead of throwing.
	 */
	private SQLiteDatabase database;

	/**
	 * Constructor.
	 *
	 * @param context the application context.
	 */
	public ArtDatabase(Context context) {

		// Only the helper is created here; no database file is opened until open() is called.
		dbHelper = new DatabaseHelper(context);
	} // end-constructor

	/**
	 * Constructor.
	 *
	 * @param context   the application context.
	 * @param dbVersion the database version.
	 */
	public ArtDatabase(Context context, int dbVersion) {

		// dbVersion is handed straight to the helper, which decides what a version number means.
		dbHelper = new DatabaseHelper(context, dbVersion);
	} // end-constructor

	/**
	 * The helper is closed only inside the open-database branch, so calling close() twice, or
	 * before open(), does nothing.
	 */
	public final void close() {

		// Close database if appropriate.
		if ((database != null) && (database.isOpen())) {
			database.close();
			dbHelper.close();
		}
	} // end-close

	/**
	 * Passing null for both the where clause and its arguments removes every row of the bookmark
	 * table; the museum rows themselves are untouched.
	 */
	public final void deleteAllMuseumBookmarks() {

		// Delete all museum bookmarks from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Deleting all museum bookmarks...");
			database.delete(ArtDatabase.TABLE_MUSEUM_BOOKMARK, null, null);
		} // end-if
	} // end-deleteAllMuseumBookmarks

	/**
	 * Clears the whole painter bookmark table in one delete; painter rows stay as they are.
	 */
	public final void deleteAllPainterBookmarks() {

		// Delete all painter bookmarks from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Deleting all painting bookmarks...");
			database.delete(ArtDatabase.TABLE_PAINTER_BOOKMARK, null, null);
		} // end-if
	} // end-deleteAllPainterBookmarks

	/**
	 * Clears the whole painting bookmark table in one delete; painting rows stay as they are.
	 */
	public final void deleteAllPaintingBookmarks() {

		// Delete all painting bookmarks from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Deleting all painter bookmarks...");
			database.delete(ArtDatabase.TABLE_PAINTING_BOOKMARK, null, null);
		} // end-if
	} // end-deleteAllPaintingBookmarks

	/**
	 * The where clause is built by hand with the id in double quotes, so museumId 42 gives
	 * museum_id = "42". An id with no bookmark deletes nothing and raises no error.
	 */
	public final void deleteMuseumBookmark(int museumId) {

		// Delete museum bookmark from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Deleting museum bookmark (museum_id: " + museumId + ")...");
			StringBuilder where = new StringBuilder();
			where.append(ArtDatabase.COLUMN_MUSEUM_BOOKMARK_MUSEUM_ID).append(" = \"").append(museumId).append('\"');
			database.delete(ArtDatabase.TABLE_MUSEUM_BOOKMARK, where.toString(), null);
		} // end-if
	} // end-deleteMuseumBookmark

	/**
	 * Same hand-built clause as deleteMuseumBookmark, aimed at the painter bookmark table;
	 * painterId 7 gives painter_id = "7".
	 */
	public final void deletePainterBookmark(int painterId) {

		// Delete painter bookmark from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Deleting painter bookmark (painter_id: " + painterId + ")...");
			StringBuilder where = new StringBuilder();
			where.append(ArtDatabase.COLUMN_PAINTER_BOOKMARK_PAINTER_ID).append(" = \"").append(painterId).append('\"');
			database.delete(ArtDatabase.TABLE_PAINTER_BOOKMARK, where.toString(), null);
		} // end-if
	} // end-deletePainterBookmark

	/**
	 * Same hand-built clause as the other bookmark deletes, aimed at the painting bookmark table.
	 */
	public final void deletePaintingBookmark(int paintingId) {

		// Delete painting bookmark from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Deleting painting bookmark (painting_id: " + paintingId + ")...");
			StringBuilder where = new StringBuilder();
			where.append(ArtDatabase.COLUMN_PAINTING_BOOKMARK_PAINTING_ID).append(" = \"").append(paintingId).append('\"');
			database.delete(ArtDatabase.TABLE_PAINTING_BOOKMARK, where.toString(), null);
		} // end-if
	} // end-deletePaintingBookmark

	/**
	 * Reads the museum_id column of every bookmark row with DISTINCT on and no ORDER BY. It
	 * returns null when the table is empty or the database is closed, so callers must test for
	 * null and not only for isEmpty().
	 */
	public final List getMuseumBookmarkIds() {

		List result = null;

		// Get museum bookmark ids from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all painting bookmark ids...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_MUSEUM_BOOKMARK,
					new String[]{ArtDatabase.COLUMN_MUSEUM_BOOKMARK_MUSEUM_ID}, null, null, null, null, null, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				// The list is sized to the row count so it does not regrow; each element is a
				// boxed Integer read from column index 0, the only selected column.
				result = new ArrayList(cursor.getCount());

				do {
					result.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painting bookmarks");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMuseumBookmarkIds

	/**
	 * Ordering by SQLite's RANDOM() gives the same set of ids in a new shuffle on each call; ids
	 * 1, 2, 3 may come back as 3, 1, 2 one time and 2, 3, 1 the next.
	 */
	public final List getMuseumIds() {

		List result = null;

		// Get museum ids from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all museum ids...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_MUSEUM,
					new String[]{ArtDatabase.COLUMN_ID}, null, null, null, null, "RANDOM()", null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are museums ids. Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no museums ids.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMuseumIds

	/**
	 * Same shape as getMuseumBookmarkIds over the painter bookmark table: distinct ids, no
	 * ordering, null when empty.
	 */
	public final List getPainterBookmarkIds() {

		List result = null;

		// Get painter bookmark ids from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all painting bookmark ids...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTER_BOOKMARK,
					new String[]{ArtDatabase.COLUMN_PAINTER_BOOKMARK_PAINTER_ID}, null, null, null, null, null, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = new ArrayList(cursor.getCount());

				do {
					result.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painting bookmarks");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPainterBookmarkIds

	/**
	 * Unlike getMuseumIds and getPaintingIds, this keeps only rows whose _id is greater than zero,
	 * so a painter stored with id 0 or a negative id is never among the shuffled results.
	 */
	public final List getPainterIds() {

		List result = null;

		// Get painter ids from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all painter ids...");
			StringBuilder where = new StringBuilder();
			where.append(COLUMN_ID).append(" > 0");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTER,
					new String[]{ArtDatabase.COLUMN_ID}, where.toString(), null, null, null, "RANDOM()", null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are painter ids. Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painter ids.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPainterIds

	/**
	 * Same shape as getMuseumBookmarkIds over the painting bookmark table: distinct ids, no
	 * ordering, null when empty.
	 */
	public final List getPaintingBookmarkIds() {

		List result = null;

		// Get painting bookmark ids from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all painting bookmark ids...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTING_BOOKMARK, new String[]{
					ArtDatabase.COLUMN_PAINTING_BOOKMARK_PAINTING_ID}, null, null, null, null, null, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = new ArrayList(cursor.getCount());

				do {
					result.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painting bookmarks");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPaintingBookmarkIds

	/**
	 * Shuffled with RANDOM() like getMuseumIds, and with no id filter, so every painting row is
	 * included.
	 */
	public final List getPaintingIds() {

		List result = null;

		// Get painting ids from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all painting ids...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTING,
					new String[]{ArtDatabase.COLUMN_ID}, null, null, null, null, "RANDOM()", null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are painting ids. Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painting ids.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPaintingIds

	/**
	 * Combines RANDOM() ordering with a limit of "1", so SQLite returns at most one row and
	 * getCount() in the log is 1. Zero is returned both for an empty table and for a closed
	 * database, so callers can't tell either case apart from a painting whose id is 0.
	 */
	public final int getRandomPaintingId() {

		int result = 0;

		// Get a random painting id from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching random painting id...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTING,
					new String[]{ArtDatabase.COLUMN_ID}, null, null, null, null, "RANDOM()", "1");

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are painting ids. Total count: " + cursor.getCount() + ".");
				result = cursor.getInt(0);
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painting ids.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getRandomPaintingId

	/**
	 * Returns every genre row sorted by name, whether or not any painting uses it, mapped through
	 * artGenreFromCursor; null when the table is empty.
	 */
	public final List getArtGenres() {

		List result = null;

		// Get art genres from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all art genres...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_ART_GENRE,
					new String[]{ArtDatabase.COLUMN_ID, ArtDatabase.COLUMN_NAME}, null, null, null, null,
					ArtDatabase.COLUMN_NAME, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are art genres. Total count: " + cursor.getCount() + ".");
				result = new ArrayList();

				do {
					result.add(ArtDatabase.artGenreFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no art genres.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getArtGenres

	/**
	 * Returns the open Cursor itself, with _id and name columns, and the caller must close it;
	 * null only when the database is closed.
	 */
	public final Cursor searchMuseumNames(String filter) {

		Cursor result = null;

		// Search museum names from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching matching museum names (name: " + filter + ")...");
			StringBuilder paramLike = new StringBuilder();
			// Three patterns are tried: the filter as a whole word inside the name ("% x %"), a
			// name ending in it ("%x") and a name starting with it ("x%"). With filter Art, "North
			// Art Hall" matches the first, "Hall of Art" the second and "Art House" the third,
			// while "Smart Hall" matches none because Art is neither at an end nor between spaces.
			paramLike.append("% ").append(filter).append(" %");

			StringBuilder paramBefore = new StringBuilder();
			paramBefore.append("%").append(filter);

			StringBuilder paramAfter = new StringBuilder();
			paramAfter.append(filter).append("%");

			// DatabaseUtils.sqlEscapeString wraps each pattern in single quotes and doubles any
			// quote inside, so a filter such as l'art stays one literal. A % or _ typed in the
			// filter is not escaped and still acts as a LIKE wildcard.
			StringBuilder selection = new StringBuilder();
			// The chain ends with LIMIT 0, 10. query() places the selection right after WHERE, and
			// with null order and limit arguments nothing follows it, so the final statement ends
			// with this clause and returns at most ten rows, starting from the first.
			selection.append(COLUMN_MUSEUM_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(paramLike.toString())).append(" or ").
					append(COLUMN_MUSEUM_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(paramBefore.toString())).append(" or ").
					append(COLUMN_MUSEUM_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(paramAfter.toString())).append(" LIMIT ").
					append("0").append(", ").append("10");

			// DISTINCT is passed as true, and no order is given, so the ten rows come back in
			// whatever order SQLite scans them.
			result = database.query(true, ArtDatabase.TABLE_MUSEUM,
					new String[]{ArtDatabase.COLUMN_ID, ArtDatabase.COLUMN_NAME},
					selection.toString(), null, null, null, null, null);
		} // end-if

		return result;
	} // end-searchMuseumNames

	/**
	 * Same three LIKE patterns as searchMuseumNames but with no LIMIT clause, so every matching
	 * painter comes back in the cursor, unsorted. The caller owns the cursor and must close it.
	 */
	public final Cursor searchPainterNames(String filter) {

		Cursor result = null;

		// Search painter names from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching matching painter names (name: " + filter + ")...");
			StringBuilder paramLike = new StringBuilder();
			paramLike.append("% ").append(filter).append(" %");

			StringBuilder paramBefore = new StringBuilder();
			paramBefore.append("%").append(filter);

			StringBuilder paramAfter = new StringBuilder();
			paramAfter.append(filter).append("%");

			StringBuilder selection = new StringBuilder();
			selection.append(COLUMN_PAINTER_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(paramLike.toString())).append(" or ").
					append(COLUMN_PAINTER_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(paramBefore.toString())).append(" or ").
					append(COLUMN_PAINTER_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(paramAfter.toString()));

			result = database.query(true, ArtDatabase.TABLE_PAINTER,
					new String[]{ArtDatabase.COLUMN_ID, ArtDatabase.COLUMN_NAME},
					selection.toString(), null, null, null, null, null);
		} // end-if

		return result;
	} // end-searchPainterNames

	/**
	 * Same three LIKE patterns as searchPainterNames, over the painting table; unlimited,
	 * unsorted, and the cursor belongs to the caller.
	 */
	public final Cursor searchPaintingNames(String filter) {

		Cursor result = null;

		// Search painting names from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching matching painting names (name: " + filter + ")...");
			StringBuilder paramLike = new StringBuilder();
			paramLike.append("% ").append(filter).append(" %");

			StringBuilder paramBefore = new StringBuilder();
			paramBefore.append("%").append(filter);

			StringBuilder paramAfter = new StringBuilder();
			paramAfter.append(filter).append("%");

			StringBuilder selection = new StringBuilder();
			selection.append(COLUMN_PAINTING_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(paramLike.toString())).append(" or ").
					append(COLUMN_PAINTING_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(paramBefore.toString())).append(" or ").
					append(COLUMN_PAINTING_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(paramAfter.toString()));

			result = database.query(true, ArtDatabase.TABLE_PAINTING,
					new String[]{ArtDatabase.COLUMN_ID, ArtDatabase.COLUMN_NAME},
					selection.toString(), null, null, null, null, null);
		} // end-if

		return result;
	} // end-searchPaintingNames

	/**
	 * Lists every medium sorted by name, mapped through mediumFromCursor; null when the table is
	 * empty or the database is closed.
	 */
	public final List getMedia() {

		List result = null;

		// Get media from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all media...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_MEDIUM,
					new String[]{ArtDatabase.COLUMN_ID, ArtDatabase.COLUMN_NAME},
					null, null, null, null, ArtDatabase.COLUMN_NAME, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are media. Total count: " + cursor.getCount() + ".");
				result = new ArrayList();

				do {
					result.add(ArtDatabase.mediumFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no media.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMedia

	/**
	 * Looks up one museum by primary key. The id is an int, so appending it straight into the
	 * selection cannot break the SQL. Returns null if no row has that id or the database is
	 * closed.
	 */
	public final ItemDetails getMuseum(int museumId) {

		ItemDetails result = null;

		// Get museum from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching museum (_id: " + museumId + ")...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_MUSEUM,
					new String[]{
							ArtDatabase.COLUMN_ID,
							ArtDatabase.COLUMN_MUSEUM_NAME,
							ArtDatabase.COLUMN_IMAGE_URL,
							ArtDatabase.COLUMN_IMAGE_WIDTH,
							ArtDatabase.COLUMN_IMAGE_HEIGHT,
							ArtDatabase.COLUMN_ARTICLE_ID,
							ArtDatabase.COLUMN_STREET_ADDRESS,
							ArtDatabase.COLUMN_POSTAL_CODE,
							ArtDatabase.COLUMN_CITY,
							ArtDatabase.COLUMN_STATE,
							ArtDatabase.COLUMN_COUNTRY,
							ArtDatabase.COLUMN_LATITUDE,
							ArtDatabase.COLUMN_LONGITUDE,
							ArtDatabase.COLUMN_SITE_URL
					},
					ArtDatabase.COLUMN_ID + " = " + museumId, null, null, null, null, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "Museum (_id:" + museumId + ") found.");
				// museumFromCursor looks up every selected column by name and then runs two more
				// queries on this row: the museum's types and its bookmark state.
				result = museumFromCursor(cursor);
			} // end-if
			else
				AppLog.debug(getClass(), "Museum (_id:" + museumId + ") not found.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMuseum

	/**
	 * Joins museum_bookmark to museum on museum_id, so a bookmark whose museum row is gone drops
	 * out of the page. No ORDER BY is given, so the order of rows across pages is whatever SQLite
	 * produces for the join.
	 */
	public final List getMuseumBookmarks(int offset, int limit) {

		List result = null;

		// Get museum bookmarks from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching museum bookmarks (offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			// Each column is qualified with the m alias to tie it to the museum table; the result
			// columns keep plain names such as _id and name, which is what museumFromCursor looks
			// up, and their order does not matter since the mapper reads by name.
			sql.append(" m.").append(ArtDatabase.COLUMN_ID);
			sql.append(", m.").append(ArtDatabase.COLUMN_NAME);
			sql.append(", m.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", m.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", m.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", m.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(", m.").append(ArtDatabase.COLUMN_STREET_ADDRESS);
			sql.append(", m.").append(ArtDatabase.COLUMN_POSTAL_CODE);
			sql.append(", m.").append(ArtDatabase.COLUMN_CITY);
			sql.append(", m.").append(ArtDatabase.COLUMN_STATE);
			sql.append(", m.").append(ArtDatabase.COLUMN_COUNTRY);
			sql.append(", m.").append(ArtDatabase.COLUMN_SITE_URL);
			sql.append(", m.").append(ArtDatabase.COLUMN_LATITUDE);
			sql.append(", m.").append(ArtDatabase.COLUMN_LONGITUDE);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_MUSEUM_BOOKMARK).append(" b, ").append(ArtDatabase.TABLE_MUSEUM).append(" m");
			sql.append(" WHERE ");
			sql.append(" b.").append(ArtDatabase.COLUMN_MUSEUM_BOOKMARK_MUSEUM_ID).
					append(" = m.").append(ArtDatabase.COLUMN_ID);
			// SQLite reads LIMIT a, b as "skip a rows, return up to b": offset 20 with limit 10
			// yields the 21st through 30th joined rows.
			sql.append(" LIMIT ").append(offset).append(", ").append(limit);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are museum bookmarks (offset: " + offset + "; limit: " + limit + "). " +
						"Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(museumFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(),
						"There are no museum bookmarks (offset: " + offset + "; limit: " + limit + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMuseumBookmarks

	/**
	 * Counts rows of the bookmark table alone, with no join to museum; returns 0 when the table is
	 * empty or the database is closed.
	 */
	public final int getMuseumBookmarksCount() {

		int result = 0;

		// Get museum bookmarks from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching museum bookmarks count...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*) FROM ").append(ArtDatabase.TABLE_MUSEUM_BOOKMARK);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Museum bookmarks count: " + result + ".");
			} // end-if

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMuseumBookmarksCount

	/**
	 * Returns each distinct non-null country string once, sorted with SQLite's default BINARY
	 * collation, so differently cased spellings are separate entries and uppercase letters sort
	 * before lowercase.
	 */
	public final List getMuseumCountries() {

		List result = null;

		// Get museum countries from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all museum countries...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT DISTINCT ").append(ArtDatabase.COLUMN_COUNTRY);
			sql.append(" FROM ").append(ArtDatabase.TABLE_MUSEUM);
			sql.append(" WHERE ").append(ArtDatabase.COLUMN_COUNTRY).append(" IS NOT NULL");
			sql.append(" ORDER BY ").append(ArtDatabase.COLUMN_COUNTRY);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are museum countries. Total count: " + cursor.getCount() + ".");
				result = new ArrayList();

				do {
					result.add(cursor.getString(0));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no museum countries.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMuseumCountries

	/**
	 * Groups museums by the first character of the name and returns one row per initial with
	 * columns _id, initial and total. Names Alpha Hall, Arc House and Beta House give a row A with
	 * total 2 and a row B with total 1. The _id in each row comes from one member of the group
	 * that SQLite picks. The cursor is left open for the caller to close.
	 */
	public final Cursor getMuseumInitials() {

		Cursor result = null;

		// Get museums initials from the database.
		if ((database != null) && (database.isOpen())) {
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT ").append(ArtDatabase.COLUMN_ID).append(", substr(").
					append(ArtDatabase.COLUMN_MUSEUM_NAME).append(", 1, 1) as ").append("initial");
			sql.append(", COUNT(*) as total");
			sql.append(" FROM ").append(ArtDatabase.TABLE_MUSEUM);
			sql.append(" GROUP BY initial");
			sql.append(" ORDER BY initial");

			result = database.rawQuery(sql.toString(), null);
		} // end-if

		return result;
	} // end-getMuseumInitials

	/**
	 * Joins painting to painting_museum for the given museum and sorts by painting name. There is
	 * no LIMIT, so every painting of the museum is loaded.
	 */
	public final List getPaintingsByMuseum(int museumId) {

		List result = null;

		// Get paintings by museum from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching paintings (museum _id: " + museumId + ").");
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" p.").append(ArtDatabase.COLUMN_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_NAME);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_BEGUN);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_COMPLETED);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING).append(" p, ").append(ArtDatabase.TABLE_PAINTING_MUSEUM).
					append(" pp");
			sql.append(" WHERE ");
			sql.append(" pp.").append(ArtDatabase.COLUMN_PAINTING_MUSEUM_PAINTING_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND");
			sql.append(" pp.").append(ArtDatabase.COLUMN_PAINTING_MUSEUM_MUSEUM_ID).append(" = ").append(museumId);
			sql.append(" ORDER BY p.").append(ArtDatabase.COLUMN_PAINTING_NAME);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(),
						"There are paintings (museum _id: " + museumId + "). Total count: " + cursor.getCount() + ".");
				result = new ArrayList();

				do {
					// brief true skips periods, media, genres and museum, and getPainters false
					// skips painters, so the bookmark check is the only extra query per painting.
					result.add(paintingFromCursor(cursor, true, false));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no paintings (museum _id: " + museumId + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPaintingsByMuseum

	/**
	 * Exact, escaped equality on country, so matching is case-sensitive and needs the stored
	 * spelling, such as a value returned by getMuseumCountries.
	 */
	public final List getMuseumsByCountry(String filter, int offset, int limit) {

		List result = null;

		// Get museums by country from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(),
					"Fetching museums (country: " + filter + "; offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder selection = new StringBuilder();
			selection.append(ArtDatabase.COLUMN_MUSEUM_COUNTRY).append(" = ").
					append(DatabaseUtils.sqlEscapeString(filter));

			Cursor cursor = database.query(true, ArtDatabase.TABLE_MUSEUM,
					new String[]{
							ArtDatabase.COLUMN_ID,
							ArtDatabase.COLUMN_MUSEUM_NAME,
							ArtDatabase.COLUMN_IMAGE_URL,
							ArtDatabase.COLUMN_IMAGE_WIDTH,
							ArtDatabase.COLUMN_IMAGE_HEIGHT,
							ArtDatabase.COLUMN_ARTICLE_ID,
							ArtDatabase.COLUMN_STREET_ADDRESS,
							ArtDatabase.COLUMN_POSTAL_CODE,
							ArtDatabase.COLUMN_CITY,
							ArtDatabase.COLUMN_STATE,
							ArtDatabase.COLUMN_COUNTRY,
							ArtDatabase.COLUMN_LATITUDE,
							ArtDatabase.COLUMN_LONGITUDE,
							ArtDatabase.COLUMN_SITE_URL
					},
					selection.toString(), null, null, null, ArtDatabase.COLUMN_MUSEUM_NAME,
					offset + ", " + limit);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are museums (country: " + filter + "). " + "Total count: " +
						cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(museumFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no museums (country: " + filter + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMuseumsByCountry

	/**
	 * Uses the same country equality as getMuseumsByCountry, so its total is the number of rows
	 * that method can page through; 45 museums with a limit of 20 give three pages, the last
	 * holding 5.
	 */
	public final int countMuseumsByCountry(String filter) {

		int result = 0;

		// Get museums by country count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching museums count (country: " + filter + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*) FROM ").append(ArtDatabase.TABLE_MUSEUM);
			sql.append(" WHERE ").append(ArtDatabase.COLUMN_MUSEUM_COUNTRY).
					append(" = ").append(DatabaseUtils.sqlEscapeString(filter));

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Museums count (country: " + filter + "): " + result + ".");
			} // end-if

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-countMuseumsByCountry

	/**
	 * Compares only the first character of the name, so the filter should be one character, such
	 * as an initial from getMuseumInitials; a two-character filter can never equal a one-character
	 * substr and yields an empty cursor. The whole sorted result is returned as an open cursor for
	 * the caller to close.
	 */
	public final Cursor getMuseumsByInitial(String filter) {

		Cursor result = null;

		// Get museums by initial from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching museums (initial: " + filter + ")...");

			StringBuilder selection = new StringBuilder();
			selection.append("substr(").append(ArtDatabase.COLUMN_MUSEUM_NAME).
					append(", 1, 1) = ").append(DatabaseUtils.sqlEscapeString(filter));

			result = database.query(true, ArtDatabase.TABLE_MUSEUM,
					new String[]{
							ArtDatabase.COLUMN_ID,
							ArtDatabase.COLUMN_MUSEUM_NAME,
							ArtDatabase.COLUMN_IMAGE_URL,
							ArtDatabase.COLUMN_IMAGE_WIDTH,
							ArtDatabase.COLUMN_IMAGE_HEIGHT,
							ArtDatabase.COLUMN_ARTICLE_ID,
							ArtDatabase.COLUMN_STREET_ADDRESS,
							ArtDatabase.COLUMN_POSTAL_CODE,
							ArtDatabase.COLUMN_CITY,
							ArtDatabase.COLUMN_STATE,
							ArtDatabase.COLUMN_COUNTRY,
							ArtDatabase.COLUMN_LATITUDE,
							ArtDatabase.COLUMN_LONGITUDE,
							ArtDatabase.COLUMN_SITE_URL
					},
					selection.toString(), null, null, null, ArtDatabase.COLUMN_MUSEUM_NAME, null);
		} // end-if

		return result;
	} // end-getMuseumsByInitial

	/**
	 * Joins museum_museum_type to museum for one type id, sorts by museum name and pages with
	 * LIMIT offset, limit; a museum linked to several types appears under each of them.
	 */
	public final List getMuseumsByType(int typeId, int offset, int limit) {

		List result = null;

		// Get museums by type from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(),
					"Fetching museums (museum_type_id: " + typeId + "offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" m.").append(ArtDatabase.COLUMN_ID);
			sql.append(", m.").append(ArtDatabase.COLUMN_NAME);
			sql.append(", m.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", m.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", m.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", m.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(", m.").append(ArtDatabase.COLUMN_STREET_ADDRESS);
			sql.append(", m.").append(ArtDatabase.COLUMN_POSTAL_CODE);
			sql.append(", m.").append(ArtDatabase.COLUMN_CITY);
			sql.append(", m.").append(ArtDatabase.COLUMN_STATE);
			sql.append(", m.").append(ArtDatabase.COLUMN_COUNTRY);
			sql.append(", m.").append(ArtDatabase.COLUMN_LATITUDE);
			sql.append(", m.").append(ArtDatabase.COLUMN_LONGITUDE);
			sql.append(", m.").append(ArtDatabase.COLUMN_SITE_URL);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_MUSEUM_MUSEUM_TYPE).append(" mmt, ").
					append(ArtDatabase.TABLE_MUSEUM).append(" m");
			sql.append(" WHERE ");
			sql.append(" mmt.").append(ArtDatabase.COLUMN_MUSEUM_MUSEUM_TYPE_MUSEUM_ID).append(" = m.").
					append(ArtDatabase.COLUMN_ID);
			sql.append(" AND mmt.").append(ArtDatabase.COLUMN_MUSEUM_MUSEUM_TYPE_TYPE_ID).append(" = ").append(typeId);
			sql.append(" ORDER BY m.").append(ArtDatabase.COLUMN_MUSEUM_NAME);
			sql.append(" LIMIT ").append(offset).append(", ").append(limit);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are museums (museum_type_id: " + typeId + "offset: " + offset + "; " +
						"limit: " + limit + "). " + "Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(museumFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(),
						"There are no museums (museum_type_id: " + typeId + "offset: " + offset + "; limit: " + limit +
								").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMuseumsByType

	/**
	 * Same join and type filter as getMuseumsByType without ORDER BY or LIMIT, so the count
	 * matches the rows that method pages through.
	 */
	public final int countMuseumsByType(int type) {

		int result = 0;

		// Get museums by type count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching museums count (museum_type_id: " + type + " count...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*)");
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_MUSEUM_MUSEUM_TYPE).append(" mmt, ").
					append(ArtDatabase.TABLE_MUSEUM).append(" m");
			sql.append(" WHERE ");
			sql.append(" mmt.").append(ArtDatabase.COLUMN_MUSEUM_MUSEUM_TYPE_MUSEUM_ID).append(" = m.").
					append(ArtDatabase.COLUMN_ID);
			sql.append(" AND mmt.").append(ArtDatabase.COLUMN_MUSEUM_MUSEUM_TYPE_TYPE_ID).append(" = ").append(type);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Museums count (museum_type_id: " + type + "): " + result + ".");
			} // end-if

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-countMuseumsByType

	/**
	 * Paged counterpart of searchMuseumNames: the same three LIKE patterns, built inline, but it
	 * returns mapped museums sorted by name, each with its types and bookmark state loaded by
	 * museumFromCursor.
	 */
	public final List searchMuseums(String filter, int offset, int limit) {

		List result = null;

		// Get museums by name from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(),
					"Fetching museums (name: " + filter + "; offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder selection = new StringBuilder();
			selection.append(ArtDatabase.COLUMN_MUSEUM_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("% " + filter + " %")).append(" or ").
					append(ArtDatabase.COLUMN_MUSEUM_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("%" + filter)).append(" or ").
					append(ArtDatabase.COLUMN_MUSEUM_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(filter + "%"));

			Cursor cursor = database.query(true, ArtDatabase.TABLE_MUSEUM,
					new String[]{
							ArtDatabase.COLUMN_ID,
							ArtDatabase.COLUMN_MUSEUM_NAME,
							ArtDatabase.COLUMN_IMAGE_URL,
							ArtDatabase.COLUMN_IMAGE_WIDTH,
							ArtDatabase.COLUMN_IMAGE_HEIGHT,
							ArtDatabase.COLUMN_ARTICLE_ID,
							ArtDatabase.COLUMN_STREET_ADDRESS,
							ArtDatabase.COLUMN_POSTAL_CODE,
							ArtDatabase.COLUMN_CITY,
							ArtDatabase.COLUMN_STATE,
							ArtDatabase.COLUMN_COUNTRY,
							ArtDatabase.COLUMN_LATITUDE,
							ArtDatabase.COLUMN_LONGITUDE,
							ArtDatabase.COLUMN_SITE_URL
					},
					selection.toString(), null, null, null, ArtDatabase.COLUMN_MUSEUM_NAME,
					offset + ", " + limit);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are museum bookmarks (name: " + filter + "; offset: " + offset +
						"; limit: " + limit + ")." + " " + "Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(museumFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no museums (name: " + filter + "; offset: " + offset + "; limit: " +
						limit + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-searchMuseums

	/**
	 * Uses the same three patterns as searchMuseums over the whole table, so the total covers
	 * every page that method can return.
	 */
	public final int countMuseumsByName(String filter) {

		int result = 0;

		// Get museums by name count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching museums count (name:" + filter + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*)");
			sql.append(" FROM ").append(ArtDatabase.TABLE_MUSEUM);
			sql.append(" WHERE ").append(ArtDatabase.COLUMN_MUSEUM_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("% " + filter + " %")).append(" or ").
					append(ArtDatabase.COLUMN_MUSEUM_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("%" + filter)).append(" or ").
					append(ArtDatabase.COLUMN_MUSEUM_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(filter + "%"));

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Museums count (name:" + filter + "): " + result);
			}
			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-countMuseumsByName

	/**
	 * Lists every museum type sorted by name; museumFromCursor loads the types of a single museum
	 * through its link table instead.
	 */
	public final List getMuseumTypes() {

		List result = null;

		// Get museum types from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching museum types...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_MUSEUM_TYPE,
					new String[]{ArtDatabase.COLUMN_ID, ArtDatabase.COLUMN_NAME},
					null, null, null, null, ArtDatabase.COLUMN_NAME, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are museum types. Total count: " + cursor.getCount() + ".");
				result = new ArrayList();

				do {
					result.add(ArtDatabase.museumTypeFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no museum types");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMuseumTypes

	/**
	 * Lists every nationality sorted by name, used or not; null when the table is empty or the
	 * database is closed.
	 */
	public final List getNationalities() {

		List result = null;

		// Get nationalities from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching nationalities...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_NATIONALITY, new String[]{
					ArtDatabase.COLUMN_ID, ArtDatabase.COLUMN_NAME}, null, null, null, null,
					ArtDatabase.COLUMN_NAME, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are nationalities. Total count: " + cursor.getCount());
				result = new ArrayList();

				do {
					result.add(ArtDatabase.nationalityFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else {
				AppLog.debug(getClass(), "There are no nationalities.");
			} // end-else

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getNationalities

	/**
	 * Maps the single painter with brief false, so besides this query it loads the painter's
	 * nationalities and periods and checks the bookmark table, three more queries in all.
	 */
	public final WikiPage getPainter(int painterId) {

		WikiPage result = null;

		// Get painter from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painter (_id: " + painterId + ")...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTER,
					new String[]{
							ArtDatabase.COLUMN_ID,
							ArtDatabase.COLUMN_PAINTER_NAME,
							ArtDatabase.COLUMN_DATE_OF_BIRTH,
							ArtDatabase.COLUMN_PLACE_OF_BIRTH,
							ArtDatabase.COLUMN_DATE_OF_DEATH,
							ArtDatabase.COLUMN_PLACE_OF_DEATH,
							ArtDatabase.COLUMN_IMAGE_URL,
							ArtDatabase.COLUMN_IMAGE_WIDTH,
							ArtDatabase.COLUMN_IMAGE_HEIGHT,
							ArtDatabase.COLUMN_ARTICLE_ID,
							ArtDatabase.COLUMN_PAINTER_GENRE
					}, ArtDatabase.COLUMN_ID + " = " + painterId, null, null, null, null, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "Painter (_id: " + painterId + ") found");
				result = painterFromCursor(cursor, false);
			} // end-if
			else
				AppLog.debug(getClass(), "Painter (_id: " + painterId + ") not found");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPainter

	/**
	 * Joins painter_bookmark to painter and pages with LIMIT offset, limit; no ORDER BY is given.
	 * Painters are mapped brief, so nationalities and periods stay unset and only the bookmark
	 * check runs per row.
	 */
	public final List getPainterBookmarks(int offset, int limit) {

		List result = null;

		// Get painters bookmarks from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painting bookmarks (offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" p.").append(ArtDatabase.COLUMN_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_NAME);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_OF_BIRTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PLACE_OF_BIRTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_OF_DEATH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PLACE_OF_DEATH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTER_GENRE);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTER_BOOKMARK).append(" b, ").append(ArtDatabase.TABLE_PAINTER).
					append(" p");
			sql.append(" WHERE ");
			sql.append(" b.").append(ArtDatabase.COLUMN_PAINTER_BOOKMARK_PAINTER_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" LIMIT ").append(offset).append(", ").append(limit);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are painter bookmarks (offset: " + offset + "; limit: " + limit +
						"). " + "Total count: " + cursor.getCount());
				result = new ArrayList(cursor.getCount());

				do {
					result.add(painterFromCursor(cursor, true));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painter bookmarks (offset: " + offset + "; limit: " + limit +
						")");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPainterBookmarks

	/**
	 * Counts rows of the painter bookmark table alone, with no join to painter.
	 */
	public final int getPainterBookmarksCount() {

		int result = 0;

		// Get painter bookmarks from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painter bookmarks count...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*) FROM ").append(ArtDatabase.TABLE_PAINTER_BOOKMARK);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Painter bookmarks count: " + result + ".");
			} // end-if

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPainterBookmarksCount

	/**
	 * Same first-character grouping as getMuseumInitials over the painter table, with columns _id,
	 * initial and total; the cursor belongs to the caller.
	 */
	public final Cursor getPainterInitials() {

		Cursor result = null;

		// Get painter initials from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all painter initials...");
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT ").append(ArtDatabase.COLUMN_ID).append(", substr(").
					append(ArtDatabase.COLUMN_PAINTER_NAME).append(", 1, 1) as ").append("initial");
			sql.append(", COUNT(*) as total");
			sql.append(" FROM ").append(ArtDatabase.TABLE_PAINTER);
			sql.append(" GROUP BY initial");
			sql.append(" ORDER BY initial");

			result = database.rawQuery(sql.toString(), null);
		} // end-if

		return result;
	} // end-getPainterInitials

	/**
	 * The inner join to painting_painter keeps only painters linked to at least one painting, and
	 * total counts those links; a painter with three link rows gets total 3, a painter with none
	 * is absent. The open cursor is returned sorted by name.
	 */
	public final Cursor getPainters() {

		Cursor result = null;

		// Get painters from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all painters...");
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT ").append(ArtDatabase.COLUMN_ID);
			sql.append(", ").append(ArtDatabase.COLUMN_PAINTER_NAME);
			sql.append(", ").append("COUNT(pp.").append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTING_ID).
					append(") as total");
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTER).append(" ").append('p');
			sql.append(", ");
			sql.append(ArtDatabase.TABLE_PAINTING_PAINTER).append(" pp");
			sql.append(" WHERE");
			sql.append(" ").append('p').append('.').append(ArtDatabase.COLUMN_ID);
			sql.append(" = ");
			sql.append("pp").append('.').append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTER_ID);
			sql.append(" GROUP BY ").append('p').append('.').append(ArtDatabase.COLUMN_ID).
					append(", ").append('p').append('.').append(ArtDatabase.COLUMN_PAINTER_NAME);
			sql.append(" ORDER BY ").append('p').append('.').append(ArtDatabase.COLUMN_PAINTER_NAME);

			result = database.rawQuery(sql.toString(), null);
		} // end-if

		return result;
	} // end-getPainters

	/**
	 * Cursor form of getPaintingsByPainter: the same SQL, returned open for the caller to close
	 * instead of mapped into a list, and without the result logging.
	 */
	public final Cursor getPaintingsByPainterCursor(int painterId) {

		Cursor result = null;

		// Get paintings by painter from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching paintings (painter_id: " + painterId + ")...");
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT").append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_ID);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_PAINTING_NAME);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_DATE_BEGUN);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_DATE_COMPLETED);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_PAINTING_WIDTH);
			sql.append(',').append('p').append('.').append(ArtDatabase.COLUMN_PAINTING_HEIGHT);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(' ');
			sql.append("FROM").append(' ');
			sql.append(ArtDatabase.TABLE_PAINTING).append(' ').append('p');
			sql.append(',').append(' '); // CROSS JOIN
			sql.append(ArtDatabase.TABLE_PAINTING_PAINTER).append(' ').append("pp");
			// The comma join pairs every painting with every link row, and this WHERE clause
			// narrows it to matching painting ids for the one painter.
			sql.append(" WHERE");
			sql.append(' ');
			sql.append("pp").append('.').append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTING_ID);
			sql.append(" = ");
			sql.append('p').append('.').append(ArtDatabase.COLUMN_ID);
			sql.append(" AND");
			sql.append(' ');
			sql.append("pp").append('.').append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTER_ID);
			sql.append(" = ");
			sql.append(painterId);
			sql.append(" ORDER BY");
			sql.append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_PAINTING_NAME);
			result = database.rawQuery(sql.toString(), null);
		} // end-if

		return result;
	} // end-getPaintingsByPainterCursor

	/**
	 * Builds the same statement as getPaintingsByPainterCursor, then maps each row with brief true
	 * and no painters, so every painting costs one extra bookmark query.
	 */
	public final List getPaintingsByPainter(int painterId) {

		List result = null;

		// Get paintings by painter from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching paintings (painter_id: " + painterId + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT").append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_ID);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_PAINTING_NAME);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_DATE_BEGUN);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_DATE_COMPLETED);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_PAINTING_WIDTH);
			sql.append(',').append('p').append('.').append(ArtDatabase.COLUMN_PAINTING_HEIGHT);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(' ');
			sql.append("FROM").append(' ');
			sql.append(ArtDatabase.TABLE_PAINTING).append(' ').append('p');
			sql.append(',').append(' '); // CROSS JOIN
			sql.append(ArtDatabase.TABLE_PAINTING_PAINTER).append(' ').append("pp");
			sql.append(" WHERE");
			sql.append(' ');
			sql.append("pp").append('.').append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTING_ID);
			sql.append(" = ");
			sql.append('p').append('.').append(ArtDatabase.COLUMN_ID);
			sql.append(" AND");
			sql.append(' ');
			sql.append("pp").append('.').append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTER_ID);
			sql.append(" = ");
			sql.append(painterId);
			sql.append(" ORDER BY");
			sql.append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_PAINTING_NAME);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are paintings (painter_id: " + painterId + "). " +
						"Total count: " + cursor.getCount() + ".");
				result = new ArrayList();

				do {
					result.add(paintingFromCursor(cursor, true, false));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no paintings (painter_id: " + painterId + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPaintingsByPainter

	/**
	 * The IN subquery keeps only periods referenced at least once in painter_period. Each period
	 * row is tested once, so a period used by many painters still appears a single time.
	 */
	public final List getPainterPeriods() {

		List result = null;

		// Get painter periods from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all painter periods...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT ").append(ArtDatabase.COLUMN_ID).append(", ").append(ArtDatabase.COLUMN_NAME);
			sql.append(" FROM ").append(ArtDatabase.TABLE_PERIOD);
			sql.append(" WHERE ").append(ArtDatabase.COLUMN_ID).append(" IN ").
					append("(SELECT ").append(ArtDatabase.COLUMN_PAINTER_PERIOD_PERIOD_ID).
					append(" FROM ").append(ArtDatabase.TABLE_PAINTER_PERIOD).append(")");
			sql.append(" ORDER BY ").append(ArtDatabase.COLUMN_NAME);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are painter periods. Total count: " + cursor.getCount());
				result = new ArrayList();

				do {
					result.add(ArtDatabase.periodFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painter periods.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPainterPeriods

	/**
	 * Called by painterFromCursor when brief is false. Returns the painter's periods sorted by
	 * name, or null when the painter has none or the database is closed.
	 */
	private List getPeriodsByPainter(int painterId) {

		List result = null;

		// Get painter periods from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching periods (painter_id: " + painterId + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT").append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_ID);
			sql.append(',').append(' ');
			sql.append('p').append('.').append(ArtDatabase.COLUMN_NAME);
			sql.append(' ');
			sql.append("FROM");
			sql.append(' ');
			sql.append(ArtDatabase.TABLE_PAINTER_PERIOD).append(' ').append("pp");
			sql.append(',').append(' '); // CROSS JOIN
			sql.append(ArtDatabase.TABLE_PERIOD).append(' ').append('p');
			sql.append(" WHERE ");
			sql.append("pp").append('.').append(ArtDatabase.COLUMN_PAINTER_PERIOD_PAINTER_ID);
			sql.append(" = ");
			sql.append(painterId);
			sql.append(" AND ");
			sql.append("pp").append('.').append(ArtDatabase.COLUMN_PAINTER_PERIOD_PERIOD_ID);
			sql.append(" = ");
			sql.append('p').append('.').append(ArtDatabase.COLUMN_ID);
			sql.append(" AND ");
			sql.append("pp").append('.').append(ArtDatabase.COLUMN_PAINTER_PERIOD_PAINTER_ID);
			sql.append(" = ");
			sql.append(painterId);
			sql.append(" ORDER BY ");
			sql.append('p').append('.').append(ArtDatabase.COLUMN_NAME);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(),
						"There are periods (painter_id: " + painterId + "). Total count: " + cursor.getCount());
				result = new ArrayList();

				do {
					result.add(ArtDatabase.periodFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no periods (painter_id: " + painterId + ").");

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-getPeriodsByPainter

	/**
	 * Matches the first character of the name like getMuseumsByInitial and also requires _id
	 * greater than zero, the same id filter getPainterIds uses. The cursor is returned open and
	 * sorted by name.
	 */
	public final Cursor getPaintersByInitial(String filter) {

		Cursor result = null;

		// Get painters by initial from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painters (initial: " + filter + ")...");

			StringBuilder selection = new StringBuilder();
			selection.append("substr(").append(ArtDatabase.COLUMN_PAINTER_NAME).
					append(", 1, 1) = ").append(DatabaseUtils.sqlEscapeString(filter)).
					append(" AND ").append(ArtDatabase.COLUMN_ID).append(" > ").append("0");

			result = database.query(true, ArtDatabase.TABLE_PAINTER,
					new String[]{
							ArtDatabase.COLUMN_ID,
							ArtDatabase.COLUMN_PAINTER_NAME,
							ArtDatabase.COLUMN_DATE_OF_BIRTH,
							ArtDatabase.COLUMN_PLACE_OF_BIRTH,
							ArtDatabase.COLUMN_DATE_OF_DEATH,
							ArtDatabase.COLUMN_PLACE_OF_DEATH,
							ArtDatabase.COLUMN_IMAGE_URL,
							ArtDatabase.COLUMN_IMAGE_WIDTH,
							ArtDatabase.COLUMN_IMAGE_HEIGHT,
							ArtDatabase.COLUMN_ARTICLE_ID,
							ArtDatabase.COLUMN_PAINTER_GENRE
					},
					selection.toString(), null, null, null, ArtDatabase.COLUMN_PAINTER_NAME, null);
		} // end-if

		return result;
	} // end-getPaintersByInitial

	/**
	 * Same three LIKE patterns as searchPainterNames, but sorted by name, paged with "offset,
	 * limit", and mapped brief, so each painter costs one extra bookmark query.
	 */
	public final List searchPainters(String name, int offset, int limit) {

		List result = null;

		// Search painters from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(),
					"Fetching painters (name: " + name + "; offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder selection = new StringBuilder();
			selection.append(ArtDatabase.COLUMN_PAINTER_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("% " + name + " %")).append(" or ").
					append(ArtDatabase.COLUMN_PAINTER_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("%" + name)).append(" or ").
					append(ArtDatabase.COLUMN_PAINTER_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(name + "%"));

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTER,
					new String[]{ArtDatabase.COLUMN_ID,
							ArtDatabase.COLUMN_PAINTER_NAME,
							ArtDatabase.COLUMN_DATE_OF_BIRTH,
							ArtDatabase.COLUMN_PLACE_OF_BIRTH,
							ArtDatabase.COLUMN_DATE_OF_DEATH,
							ArtDatabase.COLUMN_PLACE_OF_DEATH,
							ArtDatabase.COLUMN_IMAGE_URL,
							ArtDatabase.COLUMN_IMAGE_WIDTH,
							ArtDatabase.COLUMN_IMAGE_HEIGHT,
							ArtDatabase.COLUMN_ARTICLE_ID,
							ArtDatabase.COLUMN_PAINTER_GENRE
					},
					selection.toString(), null, null, null, ArtDatabase.COLUMN_PAINTER_NAME,
					offset + ", " + limit);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(),
						"There are painters (name: " + name + "). Total count: " + cursor.getCount());
				result = new ArrayList();

				do {
					result.add(painterFromCursor(cursor, true));
				} while (cursor.moveToNext());
			} // end-if
			else {
				AppLog.debug(getClass(), "There are no painters (name: " + name + ").");
			} // end-else

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-searchPainters

	/**
	 * Uses the same three patterns as searchPainters over the whole table, so the total covers
	 * every page that method can return.
	 */
	public final int countPaintersByName(String name) {

		int result = 0;

		// Get painters by name count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painters count (name: " + name + ")...");
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*)");
			sql.append(" FROM ").append(ArtDatabase.TABLE_PAINTER);
			sql.append(" WHERE ").append(ArtDatabase.COLUMN_PAINTER_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("% " + name + " %")).append(" or ").
					append(ArtDatabase.COLUMN_PAINTER_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("%" + name)).append(" or ").
					append(ArtDatabase.COLUMN_PAINTER_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(name + "%"));

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Painters count (name: " + name + "): " + result + ".");
			} // end-if

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-countPaintersByName

	/**
	 * Joins painter_nationality to painter for one nationality id, sorts by name and pages; a
	 * painter with two nationalities appears under both.
	 */
	public final List getPaintersByNationality(int nationalityId, int offset, int limit) {

		List result = null;

		// Get nationality painters from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painters (nationality_id: " + nationalityId + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" p.").append(ArtDatabase.COLUMN_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_NAME);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_OF_BIRTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PLACE_OF_BIRTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_OF_DEATH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PLACE_OF_DEATH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTER_GENRE);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTER_NATIONALITY).append(" pn, ").
					append(ArtDatabase.TABLE_PAINTER).append(" p");
			sql.append(" WHERE ");
			sql.append(" pn.").append(ArtDatabase.COLUMN_PAINTER_NATIONALITY_PAINTER_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pn.").append(ArtDatabase.COLUMN_PAINTER_NATIONALITY_NATIONALITY_ID).
					append("=").append(nationalityId);
			sql.append(" ORDER BY p.").append(ArtDatabase.COLUMN_PAINTER_NAME);
			sql.append(" LIMIT ").append(offset).append(", ").append(limit);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are painters (nationality_id: " + nationalityId + "). " +
						"Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(painterFromCursor(cursor, true));
				} while (cursor.moveToNext());
			} // end-if
			else {
				AppLog.debug(getClass(), "There are no painters (nationality_id: " + nationalityId + ").");
			} // end-else

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-getPaintersByNationality

	/**
	 * Same join and nationality filter as getPaintersByNationality without ORDER BY or LIMIT, so
	 * the count matches what that method pages through.
	 */
	public final int countPaintersByNationality(int nationalityId) {

		int result = 0;

		// Get nationality painters count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painters count (nationality_id: " + nationalityId + ")...");
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*)");
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTER_NATIONALITY).append(" pn, ").
					append(ArtDatabase.TABLE_PAINTER).append(" p");
			sql.append(" WHERE ");
			sql.append(" pn.").append(ArtDatabase.COLUMN_PAINTER_NATIONALITY_PAINTER_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pn.").append(ArtDatabase.COLUMN_PAINTER_NATIONALITY_NATIONALITY_ID).
					append("=").append(nationalityId);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Painters count (nationality_id: " + nationalityId + ") " + result + ".");
			} // end-if

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-countPaintersByNationality

	/**
	 * Joins painter_period to painter for one period id, sorts by name and pages; painters are
	 * mapped brief.
	 */
	public final List getPaintersByPeriod(int periodId, int offset, int limit) {

		List result = null;

		// Get period painters from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(),
					"Fetching painters (period_id: " + periodId + "; offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" p.").append(ArtDatabase.COLUMN_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_NAME);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_OF_BIRTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PLACE_OF_BIRTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_OF_DEATH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PLACE_OF_DEATH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTER_GENRE);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTER_PERIOD).append(" pp, ").
					append(ArtDatabase.TABLE_PAINTER).append(" p");
			sql.append(" WHERE ");
			sql.append(" pp.").append(ArtDatabase.COLUMN_PAINTER_PERIOD_PAINTER_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pp.").append(ArtDatabase.COLUMN_PAINTER_PERIOD_PERIOD_ID).append(" = ").append(periodId);
			sql.append(" ORDER BY");
			sql.append(" p.").append(ArtDatabase.COLUMN_PAINTER_NAME);
			sql.append(" LIMIT ").append(offset).append(", ").append(limit);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(),
						"There are painters (period_id: " + periodId + "; offset: " + offset + "; limit: " + limit + "). " +
								"Total count: " + cursor.getCount());
				result = new ArrayList(cursor.getCount());

				do {
					result.add(painterFromCursor(cursor, true));
				} while (cursor.moveToNext());
			} // end-if
			else {
				AppLog.debug(getClass(),
					"Fetching painters (period_id: " + periodId + "; offset: " + offset + "; limit: " + limit + ")...");
			} // end-else

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-getPaintersByPeriod

	/**
	 * Same join and period filter as getPaintersByPeriod without paging, so the count lines up
	 * with its pages.
	 */
	public final int countPaintersByPeriod(int periodId) {

		int result = 0;

		// Get painters by period count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painters count (period_id: " + periodId + ")...");
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*)");
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTER_PERIOD).append(" pp, ").
					append(ArtDatabase.TABLE_PAINTER).append(" p");
			sql.append(" WHERE ");
			sql.append(" pp.").append(ArtDatabase.COLUMN_PAINTER_PERIOD_PAINTER_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pp.").append(ArtDatabase.COLUMN_PAINTER_PERIOD_PERIOD_ID).
					append(" = ").append(periodId);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Painters count (period_id: " + periodId + "). Total count: " + result + ".");
			} // end-if

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-countPaintersByPeriod

	/**
	 * Loads one painting in full.
	 */
	public final ImageItem getPainting(int paintingId) {

		ImageItem result = null;

		// Get painting from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painting (_id: " + paintingId + ")...");

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTING,
					new String[]{
							ArtDatabase.COLUMN_ID,
							ArtDatabase.COLUMN_PAINTING_NAME,
							ArtDatabase.COLUMN_DATE_BEGUN,
							ArtDatabase.COLUMN_DATE_COMPLETED,
							ArtDatabase.COLUMN_PAINTING_WIDTH,
							ArtDatabase.COLUMN_PAINTING_HEIGHT,
							ArtDatabase.COLUMN_IMAGE_URL,
							ArtDatabase.COLUMN_IMAGE_WIDTH,
							ArtDatabase.COLUMN_IMAGE_HEIGHT,
							ArtDatabase.COLUMN_ARTICLE_ID
					},
					ArtDatabase.COLUMN_ID + " = " + paintingId, null, null, null, null, null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(this.getClass(), "Painting (_id: " + paintingId + ") found.");
				// brief false and getPainters true load periods, media, genres, painters and the
				// museum. Each painter in turn loads its nationalities, periods and bookmark, and
				// the museum its types and bookmark, so one painting with two painters runs about
				// a dozen queries.
				result = paintingFromCursor(cursor, false, true);
			} // end-if
			else {
				AppLog.debug(this.getClass(), "Painting (_id: " + paintingId + ") not found.");
			} // end-if

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-getPainting

	/**
	 * Called by paintingFromCursor when brief is false. Returns the painting's genres sorted by
	 * name, or null when it has none.
	 */
	private List getArtGenresByPainting(int paintingId) {

		List result = null;

		// Get painting art genres from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching art genres (painting_id: " + paintingId + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT a.").append(ArtDatabase.COLUMN_ID);
			sql.append(", a.").append(ArtDatabase.COLUMN_NAME);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_ART_GENRE).append(" pa, ").
					append(ArtDatabase.TABLE_ART_GENRE).append(" a");
			sql.append(" WHERE pa.").append(ArtDatabase.COLUMN_PAINTING_ART_GENRE_PAINTING_ID);
			sql.append(" = ").append(paintingId);
			sql.append(" AND ").append("pa.").append(ArtDatabase.COLUMN_PAINTING_ART_GENRE_ART_GENRE_ID);
			sql.append(" = ").append("a.").append(ArtDatabase.COLUMN_ID);
			sql.append(" ORDER BY ").append("a.").append(ArtDatabase.COLUMN_NAME);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(),
					"There are art genres (painting_id: " + paintingId + "). Total count: " + cursor.getCount() + ".");
				result = new ArrayList();

				do
					result.add(ArtDatabase.artGenreFromCursor(cursor));
				while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are not art genres (painting_id: " + paintingId + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getArtGenresByPainting

	/**
	 * Joins painting_bookmark to painting and pages with no ORDER BY.
	 */
	public final List getPaintingBookmarks(int offset, int limit) {

		List result = null;

		// Get paintings bookmarks from database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painting bookmarks (offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" p.").append(ArtDatabase.COLUMN_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_NAME);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_BEGUN);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_COMPLETED);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_BOOKMARK).append(" b, ").append(ArtDatabase.TABLE_PAINTING).
					append(" p");
			sql.append(" WHERE ");
			sql.append(" b.").append(ArtDatabase.COLUMN_PAINTING_BOOKMARK_PAINTING_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" LIMIT ").append(offset).append(", ").append(limit);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are painting bookmarks (offset: " + offset + "; limit: " + limit +
						"). " + "Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					// brief true with getPainters true: each painting gets its painters, each
					// painter mapped brief, plus bookmark checks, but no periods, media, genres or
					// museum.
					result.add(paintingFromCursor(cursor, true, true));
				} while (cursor.moveToNext());
			} // end-if
			else {
				AppLog.debug(getClass(), "There are no painting bookmarks (offset: " + offset + "; limit: " +
						limit + ").");
			} // end-else

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-getPaintingBookmarks

	/**
	 * Counts rows of the painting bookmark table alone; unlike the other bookmark counts it writes
	 * no result log line.
	 */
	public final int getPaintingBookmarksCount() {

		int result = 0;

		// Get painting bookmarks count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Getting painting bookmarks count...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*) FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_BOOKMARK);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
			} // end-if

			if (cursor != null) {
				cursor.close();
			} // end-if
		} // end-if

		return result;
	} // end-getPaintingBookmarksCount

	/**
	 * Called by paintingFromCursor when brief is false. Returns the painting's media sorted by
	 * name, or null when there are none.
	 */
	private List getMediaByPainting(int paintingId) {

		List result = null;

		// Get painting media from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching media (painting_id: " + paintingId + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT m.").append(ArtDatabase.COLUMN_ID).append(", m.").append(ArtDatabase.COLUMN_NAME);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_MEDIUM).append(" pm, ").append(ArtDatabase.TABLE_MEDIUM).append(" m");
			sql.append(" WHERE ").append("pm.").append(ArtDatabase.COLUMN_PAINTING_MEDIUM_PAINTING_ID).
					append(" = ").append(paintingId);
			sql.append(" AND ").append("pm.").append(ArtDatabase.COLUMN_PAINTING_MEDIUM_MEDIUM_ID).
					append(" = ").append("m.").append(ArtDatabase.COLUMN_ID);
			sql.append(" ORDER BY ").append("m.").append(ArtDatabase.COLUMN_NAME);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(),
					"There are media (painting_id: " + paintingId + "). Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do
					result.add(ArtDatabase.mediumFromCursor(cursor));
				while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no media (painting_id: " + paintingId + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getMediaByPainting

	/**
	 * Called by paintingFromCursor when getPainters is true. brief is passed on, so a full
	 * painting also gets full painters, with nationalities and periods, while a brief painting
	 * gets brief painters.
	 */
	private List getPaintersByPainting(int paintingId, boolean brief) {

		List result = null;

		// Get painting painters from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching painters (painting_id: " + paintingId + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" p2.").append(ArtDatabase.COLUMN_ID);
			sql.append(", p2.").append(ArtDatabase.COLUMN_NAME);
			sql.append(", p2.").append(ArtDatabase.COLUMN_DATE_OF_BIRTH);
			sql.append(", p2.").append(ArtDatabase.COLUMN_PLACE_OF_BIRTH);
			sql.append(", p2.").append(ArtDatabase.COLUMN_DATE_OF_DEATH);
			sql.append(", p2.").append(ArtDatabase.COLUMN_PLACE_OF_DEATH);
			sql.append(", ").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", p2.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", p2.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", p2.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(", p2.").append(ArtDatabase.COLUMN_PAINTER_GENRE);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_PAINTER).append(" p1, ").
					append(ArtDatabase.TABLE_PAINTER).append(" p2");
			sql.append(" WHERE ").append("p1.").append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTING_ID);
			sql.append(" = ").append(paintingId);
			sql.append(" AND ").append("p1.").append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTER_ID);
			sql.append(" = ").append("p2.").append(ArtDatabase.COLUMN_ID);
			sql.append(" ORDER BY ").append("p2.").append(ArtDatabase.COLUMN_NAME);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are painters (painting_id: " + paintingId + "). Total count : " +
						cursor.getCount() + ".");
				result = new ArrayList();

				do
					result.add(painterFromCursor(cursor, brief));
				while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painters (painting_id: " + paintingId + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPaintersByPainting

	/**
	 * Mirrors getPainterPeriods but tests the period ids against painting_period, so only periods
	 * used by at least one painting are listed.
	 */
	public final List getPaintingPeriods() {

		List result = null;

		// Get painting periods from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching all painting periods...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT ").append(ArtDatabase.COLUMN_ID).append(", ").append(ArtDatabase.COLUMN_NAME);
			sql.append(" FROM ").append(ArtDatabase.TABLE_PERIOD);
			sql.append(" WHERE ").append(ArtDatabase.COLUMN_ID).append(" IN ");
			sql.append("(SELECT ").append(ArtDatabase.COLUMN_PAINTING_PERIOD_PERIOD_ID).
					append(" FROM ").append(ArtDatabase.TABLE_PAINTING_PERIOD).append(")");
			sql.append(" ORDER BY ").append(ArtDatabase.COLUMN_NAME);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are painting periods. Total count: " + cursor.getCount());
				result = new ArrayList(cursor.getCount());

				do {
					result.add(ArtDatabase.periodFromCursor(cursor));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no painting periods.");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPaintingPeriods

	/**
	 * Joins painting_art_genre to painting for one genre, sorts by painting name and pages; each
	 * row is mapped brief with its painters.
	 */
	public final List getPaintingsByArtGenre(int artGenreId, int offset, int limit) {

		List result = null;

		// Get paintings by art genre from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching paintings (art_genre_id: " + artGenreId + "; offset: " + offset +
					"; limit: " + limit + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" p.").append(ArtDatabase.COLUMN_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_NAME);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_BEGUN);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_COMPLETED);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_ART_GENRE).append(" pa, ").append(ArtDatabase.TABLE_PAINTING).
					append(" p");
			sql.append(" WHERE ");
			sql.append(" pa.").append(ArtDatabase.COLUMN_PAINTING_ART_GENRE_PAINTING_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pa.").append(ArtDatabase.COLUMN_PAINTING_ART_GENRE_ART_GENRE_ID).
					append(" = ").append(artGenreId);
			sql.append(" ORDER BY p.").append(ArtDatabase.COLUMN_PAINTING_NAME);
			sql.append(" LIMIT ").append(offset).append(", ").append(limit);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are paintings (art_genre_id: " + artGenreId + "; offset: " + offset +
						"; limit: " + limit + "). " + "Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(paintingFromCursor(cursor, true, true));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no paintings (art_genre_id: " + artGenreId + "; offset: " + offset +
						"; limit: " + limit + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPaintingsByArtGenre

	/**
	 * Same join and genre filter as getPaintingsByArtGenre without paging, so the count matches
	 * its pages.
	 */
	public final int countPaintingsByArtGenre(int artGenreId) {

		int result = 0;

		// Get paintings by art genre count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching paintings count (art_genre_id: " + artGenreId + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*) FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_ART_GENRE).append(" pa, ").
					append(ArtDatabase.TABLE_PAINTING).append(" p");
			sql.append(" WHERE ");
			sql.append(" pa.").append(ArtDatabase.COLUMN_PAINTING_ART_GENRE_PAINTING_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pa.").append(ArtDatabase.COLUMN_PAINTING_ART_GENRE_ART_GENRE_ID).
					append(" = ").append(artGenreId);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Paintings count (art_genre_id: " + artGenreId + "): " + result + ".");
			} // end-if

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-countPaintingsByArtGenre

	/**
	 * Joins painting_medium to painting for one medium, sorts by painting name and pages; each row
	 * is mapped brief with its painters.
	 */
	public final List getPaintingsByMedium(int mediumId, int offset, int limit) {

		List result = null;

		// Get medium paintings from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching paintings (medium_id: " + mediumId + "; offset: " + offset + "; "
					+ "limit: " + limit + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" p.").append(ArtDatabase.COLUMN_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_NAME);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_BEGUN);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_COMPLETED);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_MEDIUM).append(" pm, ").append(ArtDatabase.TABLE_PAINTING).
					append(" p");
			sql.append(" WHERE ");
			sql.append(" pm.").append(ArtDatabase.COLUMN_PAINTING_MEDIUM_PAINTING_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pm.").append(ArtDatabase.COLUMN_PAINTING_MEDIUM_MEDIUM_ID).
					append(" = ").append(mediumId);
			sql.append(" ORDER BY p.").append(ArtDatabase.COLUMN_PAINTING_NAME);
			sql.append(" LIMIT ").append(offset).append(", ").append(limit);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are paintings (medium_id: " + mediumId + "; offset: " + offset + "; " +
						"limit: " + limit + "). " + "Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(paintingFromCursor(cursor, true, true));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no paintings (medium_id: " + mediumId + "; offset: " + offset +
						"; " +
						"limit: " + limit + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPaintingsByMedium

	/**
	 * Same join and medium filter as getPaintingsByMedium without paging.
	 */
	public final int countPaintingsByMedium(int mediumId) {

		int result = 0;

		// Get medium paintings count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching paintings count (medium_id: " + mediumId + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*) FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_MEDIUM).append(" pm, ").
					append(ArtDatabase.TABLE_PAINTING).append(" p");
			sql.append(" WHERE ");
			sql.append(" pm.").append(ArtDatabase.COLUMN_PAINTING_MEDIUM_PAINTING_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pm.").append(ArtDatabase.COLUMN_PAINTING_MEDIUM_MEDIUM_ID).
					append(" = ").append(mediumId);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Painting count (medium_id: " + mediumId + "): " + result + ".");
			} // end-if

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-countPaintingsByMedium

	/**
	 * Same three LIKE patterns as searchPaintingNames, but sorted by name, paged, and mapped brief
	 * with painters.
	 */
	public final List searchPaintings(String filter, int offset, int limit) {

		List result = null;

		// Get paintings by name from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(),
					"Fetching paintings (name: " + filter + "; offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder selection = new StringBuilder();
			selection.append(ArtDatabase.COLUMN_PAINTING_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("% " + filter + " %")).append(" or ").
					append(ArtDatabase.COLUMN_PAINTING_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("%" + filter)).append(" or ").
					append(ArtDatabase.COLUMN_PAINTING_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(filter + "%"));

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTING,
					new String[]{
							ArtDatabase.COLUMN_ID,
							ArtDatabase.COLUMN_PAINTING_NAME,
							ArtDatabase.COLUMN_DATE_BEGUN,
							ArtDatabase.COLUMN_DATE_COMPLETED,
							ArtDatabase.COLUMN_PAINTING_WIDTH,
							ArtDatabase.COLUMN_PAINTING_HEIGHT,
							ArtDatabase.COLUMN_IMAGE_URL,
							ArtDatabase.COLUMN_IMAGE_WIDTH,
							ArtDatabase.COLUMN_IMAGE_HEIGHT,
							ArtDatabase.COLUMN_ARTICLE_ID
					},
					selection.toString(), null, null, null, ArtDatabase.COLUMN_PAINTING_NAME,
					offset + ", " + limit);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are paintings (name: " + filter + "; offset: " + offset + "; limit: " +
						limit + "). " + "Total count: " + cursor.getCount());
				result = new ArrayList(cursor.getCount());

				do {
					result.add(paintingFromCursor(cursor, true, true));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no paintings (name: " + filter + "; offset: " + offset + "; limit: "
						+ limit + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-searchPaintings

	/**
	 * Uses the same three patterns as searchPaintings over the whole table, so the total covers
	 * all of its pages.
	 */
	public final int countPaintingsByName(String filter) {

		int result = 0;

		// Get paintings by name count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching paintings count (name: " + filter + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*)");
			sql.append(" FROM ").append(ArtDatabase.TABLE_PAINTING);
			sql.append(" WHERE ").append(ArtDatabase.COLUMN_PAINTING_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("% " + filter + " %")).append(" or ").
					append(ArtDatabase.COLUMN_PAINTING_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString("%" + filter)).append(" or ").
					append(ArtDatabase.COLUMN_PAINTING_NAME).append(" LIKE ").
					append(DatabaseUtils.sqlEscapeString(filter + "%"));

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Paintings count (name: " + filter + "): " + result + ".");
			} // end-if

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-countPaintingsByName

	/**
	 * Joins painting_period to painting for one period, sorts by painting name and pages; rows are
	 * mapped brief with painters.
	 */
	public final List getPaintingsByPeriod(int periodId, int offset, int limit) {

		List result = null;

		// Get period paintings from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(),
					"Fetching paintings (period_id: " + periodId + "; offset: " + offset + "; limit: " + limit + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" p.").append(ArtDatabase.COLUMN_ID);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_NAME);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_BEGUN);
			sql.append(", p.").append(ArtDatabase.COLUMN_DATE_COMPLETED);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_PAINTING_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_URL);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
			sql.append(", p.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
			sql.append(", p.").append(ArtDatabase.COLUMN_ARTICLE_ID);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_PERIOD).append(" pp, ").append(ArtDatabase.TABLE_PAINTING).
					append(" p");
			sql.append(" WHERE ");
			sql.append(" pp.").append(ArtDatabase.COLUMN_PAINTING_PERIOD_PAINTING_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pp.").append(ArtDatabase.COLUMN_PAINTING_PERIOD_PERIOD_ID).
					append(" = ").append(periodId);
			sql.append(" ORDER BY p.").append(ArtDatabase.COLUMN_PAINTING_NAME);
			sql.append(" LIMIT ").append(offset).append(", ").append(limit);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				AppLog.debug(getClass(), "There are paintings (period_id: " + periodId + "; offset: " + offset + "; " +
						"limit: " + limit + "). " + "Total count: " + cursor.getCount() + ".");
				result = new ArrayList(cursor.getCount());

				do {
					result.add(paintingFromCursor(cursor, true, true));
				} while (cursor.moveToNext());
			} // end-if
			else
				AppLog.debug(getClass(), "There are no paintings (period_id: " + periodId + "; offset: " + offset +
						"; limit: " + limit + ").");

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-getPaintingsByPeriod

	/**
	 * Same join and period filter as getPaintingsByPeriod without paging.
	 */
	public final int countPaintingsByPeriod(int period) {

		int result = 0;

		// Get period paintings count from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(getClass(), "Fetching paintings count (period_id:"+ period + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*) FROM ");
			sql.append(ArtDatabase.TABLE_PAINTING_PERIOD).append(" pp, ").
					append(ArtDatabase.TABLE_PAINTING).append(" p");
			sql.append(" WHERE ");
			sql.append(" pp.").append(ArtDatabase.COLUMN_PAINTING_PERIOD_PAINTING_ID).
					append(" = p.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND pp.").append(ArtDatabase.COLUMN_PAINTING_PERIOD_PERIOD_ID).
					append(" = ").append(period);

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = cursor.getInt(0);
				AppLog.debug(getClass(), "Paintings count (period_id:" + period + "): " + result + ".");
			} // end-if

			if (cursor != null)
				cursor.close();
		} // end-if

		return result;
	} // end-countPaintingsByPeriod

	/**
	 * The hasMuseumBookmark check keeps at most one row per museum from this method; a second call
	 * with the same id inserts nothing, and a closed database also leaves the table as it was.
	 */
	public final void insertMuseumBookmark(int museumId) {

		// Insert museum bookmark into the database.
		if ((database != null) && (database.isOpen()) && (!hasMuseumBookmark(museumId))) {
			AppLog.debug(getClass(), "Inserting museum bookmark (museum id: " + museumId + ")...");
			ContentValues cv = new ContentValues();
			cv.put(ArtDatabase.COLUMN_MUSEUM_BOOKMARK_MUSEUM_ID, museumId);
			// The row id that insert() returns is not used, so a failed insert goes unreported to
			// the caller.
			database.insert(ArtDatabase.TABLE_MUSEUM_BOOKMARK, null, cv);
		} // end-if
	} // end-insertMuseumBookmark

	/**
	 * Same check-then-insert as insertMuseumBookmark, for painters.
	 */
	public final void insertPainterBookmark(int painterId) {

		// Insert painter bookmark into the database.
		if ((database != null) && (database.isOpen()) && (!hasPainterBookmark(painterId))) {
			AppLog.debug(getClass(), "Inserting painter bookmark (painter id: " + painterId + ")...");
			ContentValues cv = new ContentValues();
			cv.put(ArtDatabase.COLUMN_PAINTER_BOOKMARK_PAINTER_ID, painterId);
			database.insert(ArtDatabase.TABLE_PAINTER_BOOKMARK, null, cv);
		} // end-if
	} // end-insertPainterBookmark

	/**
	 * Same check-then-insert as insertMuseumBookmark, for paintings.
	 */
	public final void insertPaintingBookmark(int paintingId) {

		// Insert painting bookmark into the database.
		if ((database != null) && (database.isOpen()) && (!hasPaintingBookmark(paintingId))) {
			AppLog.debug(this.getClass(), "Inserting painting bookmark (painting id: " + paintingId + ")...");
			ContentValues cv = new ContentValues();
			cv.put(ArtDatabase.COLUMN_PAINTING_BOOKMARK_PAINTING_ID, paintingId);
			database.insert(ArtDatabase.TABLE_PAINTING_BOOKMARK, null, cv);
		} // end-if
	} // end-insertPaintingBookmark

	/**
	 * Presence test only, so getCount() is used instead of walking the rows; false when the
	 * database is closed. It runs for every museum that museumFromCursor maps, as well as before
	 * each insert.
	 */
	private boolean hasMuseumBookmark(int museumId) {

		boolean result = false;

		// Check if museum bookmark exists in the database.
		if ((database != null) && (database.isOpen())) {

			// Query the database.
			StringBuilder selection = new StringBuilder();
			// Built the same way as in deleteMuseumBookmark, so lookups and deletes compare the id
			// in the same quoted form.
			selection.append(ArtDatabase.COLUMN_MUSEUM_BOOKMARK_MUSEUM_ID).append(" = \"").append(museumId).append('\"');

			Cursor cursor = database.query(true, ArtDatabase.TABLE_MUSEUM_BOOKMARK,
					new String[]{ArtDatabase.COLUMN_MUSEUM_BOOKMARK_MUSEUM_ID},
					selection.toString(), null, null, null, null, null);

			// Check the result.
			if ((cursor != null) && (cursor.getCount() > 0))
				result = true;

			cursor.close();
		} // end-if

		return result;
	} // end-hasMuseumBookmark

	/**
	 * Presence test for painter bookmarks, run by painterFromCursor for every mapped painter and
	 * before each painter bookmark insert.
	 */
	private boolean hasPainterBookmark(int painterId) {

		boolean result = false;

		// Check if painter bookmark exists in the database.
		if ((database != null) && (database.isOpen())) {

			// Query the database.
			StringBuilder selection = new StringBuilder();
			selection.append(COLUMN_PAINTER_BOOKMARK_PAINTER_ID).append(" = \"").append(painterId).append('\"');

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTER_BOOKMARK,
					new String[]{ArtDatabase.COLUMN_PAINTER_BOOKMARK_PAINTER_ID},
					selection.toString(), null, null, null, null, null);

			// Check the result.
			if ((cursor != null) && (cursor.getCount() > 0))
				result = true;

			cursor.close();
		} // end-if

		return result;
	} // end-hasPainterBookmark

	/**
	 * Presence test for painting bookmarks, run by paintingFromCursor for every mapped painting
	 * and before each painting bookmark insert.
	 */
	private boolean hasPaintingBookmark(int paintingId) {

		boolean result = false;

		// Check if painting bookmark exists in the database.
		if ((database != null) && (database.isOpen())) {

			// Query the database.
			StringBuilder selection = new StringBuilder();
			selection.append(COLUMN_PAINTING_BOOKMARK_PAINTING_ID).append(" = \"").append(paintingId).append('\"');

			Cursor cursor = database.query(true, ArtDatabase.TABLE_PAINTING_BOOKMARK,
					new String[]{ArtDatabase.COLUMN_PAINTING_BOOKMARK_PAINTING_ID},
					selection.toString(), null, null, null, null, null);

			// Check the result.
			if ((cursor != null) && (cursor.getCount() > 0))
				result = true;

			cursor.close();
		} // end-if

		return result;
	} // end-hasPaintingBookmark

	/**
	 * Returns the ids of paintings linked to any bookmarked painter. There is no DISTINCT, so a
	 * painting shared by two bookmarked painters appears twice; null when there are none or the
	 * database is closed.
	 */
	public final List getPaintingIdsFromPainterBookmarks() {

		List result = null;

		// Get painting ids from the database.
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(this.getClass(), "Fetching painting ids from painter bookmarks...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT ").append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTING_ID);
			sql.append(" FROM ").append(ArtDatabase.TABLE_PAINTING_PAINTER);
			sql.append(" WHERE ").append(ArtDatabase.COLUMN_PAINTING_PAINTER_PAINTER_ID);
			sql.append(" IN ").append('(');
			sql.append("SELECT ").append(ArtDatabase.COLUMN_PAINTER_BOOKMARK_PAINTER_ID);
			sql.append(" FROM ").append(ArtDatabase.TABLE_PAINTER_BOOKMARK);
			sql.append(')');

			Cursor cursor = database.rawQuery(sql.toString(), null);

			if ((cursor != null) && (cursor.moveToFirst())) {
				result = new ArrayList(cursor.getCount());
				AppLog.debug(this.getClass(), "There are painting ids. Total count: " + cursor.getCount());

				do {
					result.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			}
			else
				AppLog.debug(this.getClass(), "There are no painting ids.");

			if (cursor != null)
				cursor.close();
		}

		return result;
	} // end-getPaintingIdsFromPainterBookmarks

	/**
	 * Must run before any other call. An already open database is kept as it is, so calling open()
	 * twice does not fetch a second handle.
	 */
	public final void open() {

		// Get database instance.
		if ((database == null) || (!database.isOpen())) {
			database = dbHelper.getWritableDatabase();
		} // end-if
	} // end-open

	/**
	 * Reads _id and name by column name, so the cursor must be positioned on a row and contain
	 * both columns; the other small mappers below follow the same rule.
	 */
	private static ArtGenre artGenreFromCursor(Cursor cursor) {

		ArtGenre result = new ArtGenre();
		result.setId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID)));
		result.setName(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_NAME)));

		return result;
	} // end-artGenreFromCursor

	private static Medium mediumFromCursor(Cursor cursor) {

		Medium result = new Medium();
		result.setId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID)));
		result.setName(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_NAME)));

		return result;
	} // end-mediumFromCursor

	/**
	 * Turns the current museum row into an ItemDetails. The cursor must hold every museum column
	 * read below, which is why all museum queries select the same fourteen columns, in any order.
	 */
	private ItemDetails museumFromCursor(Cursor cursor) {

		ItemDetails result = new ItemDetails();
		result.setId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID)));
		result.setName(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_NAME)));
		result.setUrl(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_IMAGE_URL)));

		Size imageSize = new Size();
		imageSize.setHeight(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_IMAGE_HEIGHT)));
		imageSize.setWidth(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_IMAGE_WIDTH)));
		result.setSize(imageSize);

		result.setWikipediaId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ARTICLE_ID)));

		ImageMetadata address = new ImageMetadata();
		address.setStreetAddress(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_STREET_ADDRESS)));
		address.setPostalCode(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_POSTAL_CODE)));
		address.setCity(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_CITY)));
		address.setState(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_STATE)));
		address.setCountry(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_COUNTRY)));
		result.setAddress(address);

		Offset coords = new Offset();
		coords.setLatitude(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_LATITUDE)));
		coords.setLongitude(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_LONGITUDE)));
		result.setLocation(coords);

		// Get museum types.
		List types = null;
		// The id is read once more here because the type query below needs it.
		int museumId = cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID));

		// The types come from a separate cursor, so the caller's cursor keeps its position and the
		// caller's loop can go on with moveToNext().
		if ((database != null) && (database.isOpen())) {
			AppLog.debug(this.getClass(), "Fetching musem types (museum _id: " + museumId + ")...");

			StringBuilder sql = new StringBuilder();
			sql.append("SELECT");
			sql.append(" mt.").append(ArtDatabase.COLUMN_ID);
			sql.append(", mt.").append(ArtDatabase.COLUMN_NAME);
			sql.append(" FROM ");
			sql.append(ArtDatabase.TABLE_MUSEUM_MUSEUM_TYPE).append(" mmt, ").append(ArtDatabase.TABLE_MUSEUM_TYPE).
					append(" mt");
			sql.append(" WHERE ");
			sql.append(" mmt.").append(ArtDatabase.COLUMN_MUSEUM_MUSEUM_TYPE_TYPE_ID).
					append(" = mt.").append(ArtDatabase.COLUMN_ID);
			sql.append(" AND mmt.").append(ArtDatabase.COLUMN_MUSEUM_MUSEUM_TYPE_MUSEUM_ID).
					append(" = ").append(museumId);
			sql.append(" ORDER BY mt.").append(ArtDatabase.COLUMN_NAME);

			Cursor typesCursor = database.rawQuery(sql.toString(), null);

			if ((typesCursor != null) && (typesCursor.moveToFirst())) {
				// types stays null when the museum has no linked type, and setMuseumTypes receives
				// that null.
				types = new ArrayList();

				do {
					AppLog.debug(this.getClass(), "There are museum types (museum _id: " + museumId + "). " +
							"Total count: " + typesCursor.getCount() + ".");
					types.add(ArtDatabase.museumTypeFromCursor(typesCursor));
				} while (typesCursor.moveToNext());
			}
			else {
				AppLog.debug(this.getClass(), "There are no museum types (museum _id: " + museumId + ").");
			} // end-else

			if (typesCursor != null)
				typesCursor.close();
		} // end-if

		result.setMuseumTypes(types);
		result.setSiteUrl(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_SITE_URL)));
		// One more query per museum, so a page of 20 museums costs 40 queries beyond the page
		// query itself.
		result.setBookmarked(hasMuseumBookmark(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID))));

		return result;
	} // end-museumFromCursor

	private static MuseumType museumTypeFromCursor(Cursor cursor) {

		MuseumType type = new MuseumType();
		type.setId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID)));
		type.setName(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_NAME)));

		return type;
	} // end-museumTypeFromCursor

	private static Nationality nationalityFromCursor(Cursor cursor) {

		Nationality result = new Nationality();
		result.setId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID)));
		result.setName(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_NAME)));

		return result;
	} // end-nationalityFromCursor

	/**
	 * Turns the current painter row into a WikiPage. brief true skips the nationality and period
	 * queries and leaves those fields unset, while brief false adds two queries; the bookmark
	 * check always runs.
	 */
	private WikiPage painterFromCursor(Cursor cursor, boolean brief) {

		WikiPage result = new WikiPage();
		result.setId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID)));
		result.setName(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_NAME)));
		result.setDateOfBirth(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_DATE_OF_BIRTH)));
		result.setPlaceOfBirth(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_PLACE_OF_BIRTH)));
		result.setDateOfDeath(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_DATE_OF_DEATH)));
		result.setPlaceOfDeath(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_PLACE_OF_DEATH)));
		result.setGender(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_PAINTER_GENRE)));

		// Get nationalities.
		List nationalities = null;

		// The nationality query uses its own cursor, so the caller's cursor is not moved;
		// nationalities stays null when there are none.
		if (!brief) {
			int painterId = cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID));
			if ((database != null) && (database.isOpen())) {
				AppLog.debug(this.getClass(), "Fetching nationalities (painter_id: " + painterId + ")...");

				StringBuilder sql = new StringBuilder();
				sql.append("SELECT n.").append(ArtDatabase.COLUMN_ID).append(", n.").append(ArtDatabase.COLUMN_NAME);
				sql.append(" FROM ");
				sql.append(ArtDatabase.TABLE_PAINTER_NATIONALITY).append(" pn, ").
						append(ArtDatabase.TABLE_NATIONALITY).append(" n");
				sql.append(" WHERE pn.").append(ArtDatabase.COLUMN_PAINTER_NATIONALITY_NATIONALITY_ID);
				sql.append(" = n.").append(ArtDatabase.COLUMN_ID);
				sql.append(" AND pn.").append(ArtDatabase.COLUMN_PAINTER_NATIONALITY_PAINTER_ID);
				sql.append(" = ").append(painterId);
				sql.append(" ORDER BY n.").append(ArtDatabase.COLUMN_NAME);

				Cursor nationalitiesCursor = database.rawQuery(sql.toString(), null);

				if ((nationalitiesCursor != null) && (nationalitiesCursor.moveToFirst())) {
					AppLog.debug(this.getClass(), "There are nationalities (painter _id: " + painterId + "). " +
							"Total count: " + nationalitiesCursor.getCount() + ".");
					nationalities = new ArrayList(nationalitiesCursor.getCount());

					do
						nationalities.add(ArtDatabase.nationalityFromCursor(nationalitiesCursor));
					while (nationalitiesCursor.moveToNext());
				}
				else
					AppLog.debug(this.getClass(), "There are no nationalities (painter _id: " + painterId + ").");

				if (nationalitiesCursor != null)
					nationalitiesCursor.close();
			} // end-if

			result.setNationalities(nationalities);
		} // end-if

		// Get periods.
		if (!brief) {
			// Delegates to getPeriodsByPainter, which returns null when the painter has no period.
			result.setPeriods(getPeriodsByPainter(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID))));
		} // end-if

		result.setUrl(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_IMAGE_URL)));

		Size imageSize = new Size();
		imageSize.setHeight(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_IMAGE_HEIGHT)));
		imageSize.setWidth(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_IMAGE_WIDTH)));
		result.setSize(imageSize);

		result.setWikipediaId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ARTICLE_ID)));
		// Runs for every painter, brief or not, so each mapped painter costs at least one query.
		result.setBookmarked(hasPainterBookmark(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID))));

		return result;
	} // end-painterFromCursor

	/**
	 * Turns the current painting row into an ImageItem. brief false loads periods, media, genres
	 * and museum; getPainters loads the painters separately, so the two flags combine: getPainting
	 * uses both, the list pages use brief with painters, and the by-painter and by-museum lists
	 * use neither.
	 */
	private ImageItem paintingFromCursor(Cursor cursor, boolean brief, boolean getPainters) {

		ImageItem result = new ImageItem();
		result.setId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID)));
		result.setName(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_NAME)));
		result.setDateBegun(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_DATE_BEGUN)));
		result.setDateCompleted(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_DATE_COMPLETED)));

		Size paintingSize = new Size();
		paintingSize.setHeight(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_PAINTING_HEIGHT)));
		paintingSize.setWidth(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_PAINTING_WIDTH)));
		result.setPaintingSize(paintingSize);

		result.setUrl(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_IMAGE_URL)));

		Size imageSize = new Size();
		imageSize.setHeight(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_IMAGE_HEIGHT)));
		imageSize.setWidth(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_IMAGE_WIDTH)));
		result.setSize(imageSize);

		List periods = null;

		// The period query is inlined here instead of going through a helper; when the painting
		// has none, periods stays null and setPeriods receives null.
		if (!brief) {
			int paintingId = cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID));
			if ((database != null) && (database.isOpen())) {
				AppLog.debug(this.getClass(), "Fetching periods (painting_id: " + paintingId + ")...");

				StringBuilder sql = new StringBuilder();
				sql.append("SELECT");
				sql.append(" p.").append(ArtDatabase.COLUMN_ID);
				sql.append(", p.").append(ArtDatabase.COLUMN_NAME);
				sql.append(" FROM ");
				sql.append(ArtDatabase.TABLE_PAINTING_PERIOD).append(" pp, ").append(ArtDatabase.TABLE_PERIOD).
						append(" p");
				sql.append(" WHERE ").append("pp.").append(ArtDatabase.COLUMN_PAINTING_PERIOD_PAINTING_ID);
				sql.append(" = ").append(paintingId);
				sql.append(" AND ").append("pp.").append(ArtDatabase.COLUMN_PAINTING_PERIOD_PERIOD_ID);
				sql.append(" = ").append("p.").append(ArtDatabase.COLUMN_ID);
				sql.append(" ORDER BY ").append("p.").append(ArtDatabase.COLUMN_NAME);

				Cursor periodsCursor = database.rawQuery(sql.toString(), null);

				if ((periodsCursor != null) && (periodsCursor.moveToFirst())) {
					AppLog.debug(this.getClass(), "There are periods (painting_id: " + paintingId + "). Total count: " +
							periodsCursor.getCount() + ".");
					periods = new ArrayList(periodsCursor.getCount());

					do
						periods.add(ArtDatabase.periodFromCursor(periodsCursor));
					while (periodsCursor.moveToNext());
				}
				else
					AppLog.debug(this.getClass(), "There are no periods (painting_id: " + paintingId + ").");

				if (periodsCursor != null)
					periodsCursor.close();
			} // end-if

			result.setPeriods(periods);
		} // end-if

		// Get media.
		if (!brief) {
			// Delegates to getMediaByPainting, which returns null when the painting has no medium.
			result.setMedia(getMediaByPainting(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID))));
		} // end-if

		// Get art genres.
		if (!brief) {
			// Delegates to getArtGenresByPainting, which returns null when the painting has no
			// genre.
			result.setArtGenres(getArtGenresByPainting(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID))));
		} // end-if

		// Get painters.
		if (getPainters) {
			// The same brief flag is reused for the painters, so a full painting also loads each
			// painter's nationalities and periods.
			result.setPainters(getPaintersByPainting(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID)), brief));
		} // end-if

		// The bookmark check runs for every painting, brief or not.
		result.setBookmarked(hasPaintingBookmark(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID))));
		result.setWikipediaId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ARTICLE_ID)));

		// Get museum.
		ItemDetails museum = null;

		// Only the museum on the first joined row is used; any other museum linked to the painting
		// is ignored.
		if (!brief) {
			int paintingId = cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID));
			if ((database != null) && (database.isOpen())) {
				AppLog.debug(this.getClass(), "Fetching museum (painting_id: " + paintingId + ")...");

				StringBuilder sql = new StringBuilder();
				sql.append("SELECT");
				sql.append(" m.").append(ArtDatabase.COLUMN_ID);
				sql.append(", m.").append(ArtDatabase.COLUMN_NAME);
				sql.append(", m.").append(ArtDatabase.COLUMN_IMAGE_URL);
				sql.append(", m.").append(ArtDatabase.COLUMN_IMAGE_WIDTH);
				sql.append(", m.").append(ArtDatabase.COLUMN_IMAGE_HEIGHT);
				sql.append(", m.").append(ArtDatabase.COLUMN_ARTICLE_ID);
				sql.append(", m.").append(ArtDatabase.COLUMN_STREET_ADDRESS);
				sql.append(", m.").append(ArtDatabase.COLUMN_POSTAL_CODE);
				sql.append(", m.").append(ArtDatabase.COLUMN_CITY);
				sql.append(", m.").append(ArtDatabase.COLUMN_STATE);
				sql.append(", m.").append(ArtDatabase.COLUMN_COUNTRY);
				sql.append(", m.").append(ArtDatabase.COLUMN_LATITUDE);
				sql.append(", m.").append(ArtDatabase.COLUMN_LONGITUDE);
				sql.append(", m.").append(ArtDatabase.COLUMN_SITE_URL);
				sql.append(" FROM ");
				sql.append(ArtDatabase.TABLE_PAINTING_MUSEUM).append(" pm, ").
						append(ArtDatabase.TABLE_MUSEUM).append(" m");
				sql.append(" WHERE ");
				sql.append(" pm.").append(ArtDatabase.COLUMN_PAINTING_MUSEUM_MUSEUM_ID).
						append(" = m.").append(ArtDatabase.COLUMN_ID);
				sql.append(" AND pm.").append(ArtDatabase.COLUMN_PAINTING_MUSEUM_PAINTING_ID).
						append(" = ").append(paintingId);

				Cursor museumCursor = database.rawQuery(sql.toString(), null);

				if ((museumCursor != null) && (museumCursor.moveToFirst())) {
					AppLog.debug(this.getClass(), "Museum found (painting_id: " + paintingId + "). " +
							"Total count : " + museumCursor.getCount() + ".");
					// museumFromCursor runs its own type and bookmark queries on this museum
					// cursor before the cursor is closed.
					museum = museumFromCursor(museumCursor);
				}
				else
					AppLog.debug(this.getClass(), "Museum not found (painting_id: " + paintingId + ").");

				if (museumCursor != null)
					museumCursor.close();
			} // end-if

			result.setMuseum(museum);
		} // end-if

		return result;
	} // end-paintingFromCursor

	/**
	 * Maps the current row of any period query; every caller selects _id and name, which is all
	 * this reads.
	 */
	private static Period periodFromCursor(Cursor cursor) {

		Period result = new Period();
		result.setId(cursor.getInt(cursor.getColumnIndex(ArtDatabase.COLUMN_ID)));
		result.setName(cursor.getString(cursor.getColumnIndex(ArtDatabase.COLUMN_NAME)));

		return result;
	} // end-periodFromCursor
}
