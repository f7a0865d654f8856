/*
 * Robolectric tests of the painting bookmarks screen, opened from the viewer's menu item 2 and
 * built on ViewerTestSupport. The static helper writes bookmarks straight to the database after
 * the viewer is open, so the list screen opened afterwards loads them. openBookmarks then waits
 * for the expected number of rows before any check is made. The tests cover the row texts, opening
 * a row in the viewer, removing one bookmark by long press, removing all of them through the
 * confirmation dialog, and the empty-list message.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.model.WikiPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The painting bookmarks, reached from the viewer's options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintingBookmarksTest extends ViewerTestSupport {

	/**
	 * Bookmarks the paintings at the positions of the viewer's list, as the toggle would.
	 */
	private static ImageItem[] bookmark(int... positions) {
		// The returned array keeps the order the positions were given in, which the tests compare
		// against the rows one by one.
		return withDatabase(database -> {
			ImageItem[] paintings = new ImageItem[positions.length];
			for (int i = 0; i < positions.length; i++) {
				// Positions index the cache's ordered painting ids, so position 3 is the painting
				// the viewer shows at index 3; the cast reads the list element as an Integer id.
				paintings[i] = database.getPainting((Integer) ImageCache.getInstance().getPaintingIds().get(positions[i]));
				database.insertPaintingBookmark(paintings[i].getId());
			}
			return paintings;
		});
	}

	private PaintingBookmarksActivity openBookmarks(int rows) {
		selectMenuItem(2);
		PaintingBookmarksActivity bookmarks = (PaintingBookmarksActivity) current();
		// The rows argument is the count the list must reach before the screen is handed back.
		listLoaded(bookmarks, rows);
		return bookmarks;
	}

	@Test
	public void withoutBookmarksTheListSaysSoAndBackReturnsToThePainting() {
		PaintingActivity painting = openViewer();
		String title = text(painting, R.id.art_entity_title);
		PaintingBookmarksActivity bookmarks = openBookmarks(0);
		assertEquals(bookmarks.getString(R.string.message_no_bookmarks), text(bookmarks, R.id.message));
		assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.message).getVisibility());

		main.onBackPressed();
		PaintingActivity back = viewerShowing(title);
		// Back restores the viewer at index 0, where openViewer left it.
		assertEquals(0, back.currentIndex);
	}

	@Test
	public void listShowsNamesAndPaintersAndOpensOne() {
		openViewer();
		ImageItem[] paintings = bookmark(3, 5);
		PaintingBookmarksActivity bookmarks = openBookmarks(2);
		ListView list = (ListView) bookmarks.findViewById(R.id.list);
		for (int i = 0; i < 2; i++) {
			View row = list.getChildAt(i);
			ImageItem painting = paintings[i];
			assertEquals(painting.getName(), text(row, R.id.text1));
			// The second line of each row shows the first of the painting's painters.
			assertEquals(((WikiPage) painting.getPainters().get(0)).getName(), text(row, R.id.text2));
		}

		list.performItemClick(list.getChildAt(1), 1, 1);
		PaintingActivity painting = viewerShowing(paintings[1].getName());
		// Opening row 1 moves the viewer to position 5, matching bookmark(3, 5), and its toggle
		// shows the painting as bookmarked.
		assertEquals(5, painting.currentIndex);
		assertTrue(((android.widget.ToggleButton) painting.findViewById(R.id.bookmark_toggle_button)).isChecked());

		main.onBackPressed();
		assertEquals(bookmarks, current());
	}

	@Test
	public void longPressRemovesOneAndTheMenuRemovesAll() {
		openViewer();
		ImageItem[] paintings = bookmark(0, 1, 2);
		PaintingBookmarksActivity bookmarks = openBookmarks(3);
		ListView list = (ListView) bookmarks.findViewById(R.id.list);

		// The long-click listener is called directly with position 1 and id 1, the second
		// bookmark.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(bookmarks.getString(R.string.message_bookmark_deleted), ShadowToast.getTextOfLatestToast());
		assertFalse(withDatabase(ArtDatabase::getPaintingBookmarkIds).contains(paintings[1].getId()));
		// The message stays hidden while rows remain.
		assertEquals(View.GONE, bookmarks.findViewById(R.id.message).getVisibility());

		selectMenuItem(1);
		// The no button closes the dialog and keeps both remaining bookmarks.
		ShadowDialog.getLatestDialog().findViewById(R.id.no_button).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, withDatabase(ArtDatabase::getPaintingBookmarkIds).size());

		selectMenuItem(1);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(bookmarks.getString(R.string.message_bookmarks_deleted), ShadowToast.getTextOfLatestToast());
		assertEquals(bookmarks.getString(R.string.message_no_bookmarks), text(bookmarks, R.id.message));
		// After everything is deleted, the id query returns null rather than an empty list.
		assertNull(withDatabase(ArtDatabase::getPaintingBookmarkIds));
	}

	@Test
	public void removingTheLastOneSaysThereAreNoBookmarks() {
		openViewer();
		bookmark(4);
		PaintingBookmarksActivity bookmarks = openBookmarks(1);
		ListView list = (ListView) bookmarks.findViewById(R.id.list);
		// Removing the only row brings the no-bookmarks message back into view.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.message).getVisibility());
		assertEquals(bookmarks.getString(R.string.message_no_bookmarks), text(bookmarks, R.id.message));
	}
}
