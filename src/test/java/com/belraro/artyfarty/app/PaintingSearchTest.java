/*
 * Exercises the search screen opened from the viewer's menu: title search with autocomplete,
 * spinner searches by genre, medium and period, row bookmarks, and paging of long result lists.
 * The helpers chain together. openSearch picks menu item 1 and returns the new activity. searchBy
 * sets the criterion, waits for the search that runs at once on the first value, then picks the
 * wanted value. titles reads the first count rows through the adapter. Tests needing more than one
 * page insert rows with sql before opening search, so the query sees them.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.image.ImageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Painting search, reached from the viewer's options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintingSearchTest extends ViewerTestSupport {

	private PaintingSearchActivity openSearch() {
		// Menu position 1 is the search entry; the cast below fails if any other activity started.
		selectMenuItem(1);
		PaintingSearchActivity search = (PaintingSearchActivity) current();
		idle(100);
		return search;
	}

	private static List<String> titles(PaintingSearchActivity search, int count) {
		ListView list = listLoaded(search, count);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			// Rows come from the adapter, not the list's children, so rows beyond the laid-out
			// area are read too; a null convertView builds a fresh row each time.
			titles.add(text(list.getAdapter().getView(i, null, list), R.id.text1));
		}
		return titles;
	}

	/**
	 * Picks the criterion in the first spinner and the value in the second, as a user would.
	 */
	private static List<String> searchBy(PaintingSearchActivity search, int criterion, String value, int count) {
		((Spinner) search.findViewById(R.id.main_spinner)).setSelection(criterion);
		idle(100);
		Spinner values = (Spinner) search.findViewById(R.id.spinner);
		assertEquals(View.VISIBLE, values.getVisibility());
		// the first value is searched at once
		waitFor(() -> search.findViewById(R.id.custom_progressbar).getVisibility() != View.VISIBLE);
		// Every matching entry is selected; with unique values one selection fires one search. If
		// nothing matches, no new selection is made and the earlier results remain.
		for (int i = 0; i < values.getCount(); i++) {
			if (values.getItemAtPosition(i).toString().equals(value)) {
				values.setSelection(i);
			}
		}
		idle(100);
		return titles(search, count);
	}

	@Test
	public void titleSearchSuggestsNamesAndListsTheMatches() {
		openViewer();
		PaintingSearchActivity search = openSearch();
		assertEquals(search.getString(R.string.label_title), text(search, R.id.search_criterion));
		AutoCompleteTextView field = (AutoCompleteTextView) search.findViewById(R.id.autocomplete);
		field.setText("Girl");
		// Two titles contain Girl, so an adapter count of 2 shows the suggestions have been
		// filtered.
		waitFor(() -> field.getAdapter().getCount() == 2);

		search.findViewById(R.id.search_button).performClick();
		assertEquals(Arrays.asList("Girl with a Pearl Earring", "Girl with a Red Hat"), titles(search, 2));
		assertTrue(search.findViewById(R.id.search_button).isEnabled());

		field.showDropDown();
		// The dropdown is a ListPopupWindow, reached through the application shadow so its second
		// suggestion can be clicked as a user would.
		ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
		idle(100);
		suggestions.performItemClick(suggestions.getChildAt(1), 1, suggestions.getItemIdAtPosition(1));
		PaintingActivity painting = viewerShowing("Girl with a Red Hat");
		// The viewer's index is the position of id 2, Girl with a Red Hat, in the cache's id list.
		assertEquals(ImageCache.getInstance().getPaintingIds().indexOf(2), painting.currentIndex);
	}

	@Test
	public void emptyTextIsRefusedAndUnknownTextFindsNothing() {
		openViewer();
		PaintingSearchActivity search = openSearch();
		AutoCompleteTextView field = (AutoCompleteTextView) search.findViewById(R.id.autocomplete);
		// Blank text counts as empty: only a toast appears and the message view stays gone, so no
		// search ran.
		field.setText("  ");
		search.findViewById(R.id.search_button).performClick();
		assertEquals(search.getString(R.string.error_search_string_empty), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, search.findViewById(R.id.message).getVisibility());

		field.setText("Zebra");
		search.findViewById(R.id.search_button).performClick();
		// An unknown word does run a search; it returns no rows and shows the no-results message
		// instead of a list.
		waitFor(() -> search.findViewById(R.id.message).getVisibility() == View.VISIBLE);
		assertEquals(search.getString(R.string.message_no_results), text(search, R.id.message));
		assertEquals(0, ((ListView) search.findViewById(R.id.list)).getAdapter().getCount());
		assertTrue(search.findViewById(R.id.search_button).isEnabled());
	}

	@Test
	public void searchByArtGenreMediumAndPeriod() {
		openViewer();
		PaintingSearchActivity search = openSearch();
		// Criterion 1 is art genre, 2 medium and 3 period, as the labels checked after the
		// searches show; a spinner criterion hides the text box.
		assertEquals(Arrays.asList("The Harbor at Lorient", "The Magpie"), searchBy(search, 1, "Landscape", 2));
		assertEquals(search.getString(R.string.label_art_genre), text(search, R.id.search_criterion));
		assertEquals(View.GONE, search.findViewById(R.id.search_box).getVisibility());
		assertEquals(Arrays.asList("Girl with a Red Hat", "The Proposition"), searchBy(search, 2, "Oil on panel", 2));
		// Only the count is checked here: six Impressionism paintings.
		assertEquals(6, searchBy(search, 3, "Impressionism", 6).size());
		assertEquals(search.getString(R.string.label_period), text(search, R.id.search_criterion));
	}

	@Test
	public void rowTogglesItsBookmarkAndOpensThePaintingAndBackReturns() {
		PaintingActivity viewer = openViewer();
		String title = text(viewer, R.id.art_entity_title);
		PaintingSearchActivity search = openSearch();
		searchBy(search, 2, "Oil on panel", 2);
		ListView list = (ListView) search.findViewById(R.id.list);

		// Row 1 is The Proposition, id 6, which is the id the bookmark table then holds.
		ToggleButton toggle = (ToggleButton) list.getChildAt(1).findViewById(R.id.bookmark_toggle_button);
		toggle.performClick();
		waitFor(() -> search.getString(R.string.message_bookmark_added).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Collections.singletonList(6), withDatabase(ArtDatabase::getPaintingBookmarkIds));
		toggle.performClick();
		waitFor(() -> search.getString(R.string.message_bookmark_deleted).equals(ShadowToast.getTextOfLatestToast()));
		// With no bookmark left, the query gives null rather than an empty list.
		assertNull(withDatabase(ArtDatabase::getPaintingBookmarkIds));

		list.performItemClick(list.getChildAt(1), 1, 1);
		viewerShowing("The Proposition");

		// Back first returns to the search screen, then to the viewer at the painting it showed.
		main.onBackPressed();
		assertEquals(search, current());
		main.onBackPressed();
		viewerShowing(title);
	}

	/**
	 * Adds 25 paintings named "Study 10" to "Study 34", ids 110 to 134, of painter 1 and period 1.
	 */
	private static void addStudies() {
		// Two-digit numbers keep text order equal to numeric order, so titles run Study 10 to
		// Study 34 in sequence. Their ids, 100 plus i, stay at or above 100, the bound the later
		// delete uses.
		for (int i = 10; i < 35; i++) {
			sql("INSERT INTO painting (_id, name) VALUES (" + (100 + i) + ", 'Study " + i + "')",
					"INSERT INTO painting_painter VALUES (" + (100 + i) + ", 1)",
					"INSERT INTO painting_period VALUES (" + (100 + i) + ", 1)");
		}
	}

	/**
	 * A next page that finds nothing, as its matches went meanwhile, gives the list back.
	 */
	@Test
	public void aNextPageThatFindsNothingGivesTheListBack() {
		openViewer();
		addStudies();
		PaintingSearchActivity search = openSearch();
		((AutoCompleteTextView) search.findViewById(R.id.autocomplete)).setText("Study");
		search.findViewById(R.id.search_button).performClick();
		// A page holds 20 rows, so the 25 studies leave five for a second page.
		ListView list = listLoaded(search, 20);
		// The studies go before the next page is requested, so that page finds nothing.
		sql("DELETE FROM painting WHERE _id >= 100");
		// Selecting row 19, the last one loaded, asks for the next page.
		list.setSelection(19);
		waitFor(() -> search.findViewById(R.id.message).getVisibility() == View.VISIBLE);
		// After the empty page the list must be usable again, with no row left showing its loading
		// indicator.
		assertTrue(list.isEnabled());
		for (int i = 0; i < list.getChildCount(); i++) {
			assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.item_loading).getVisibility());
		}
	}

	@Test
	public void scrollingToTheLastRowLoadsTheNextPageAlsoInASecondSearch() {
		openViewer();
		addStudies();
		PaintingSearchActivity search = openSearch();
		((AutoCompleteTextView) search.findViewById(R.id.autocomplete)).setText("Study");
		search.findViewById(R.id.search_button).performClick();
		// Study 29 is row 19, the last row of the first 20-row page.
		assertEquals("Study 29", titles(search, 20).get(19));

		ListView list = (ListView) search.findViewById(R.id.list);
		list.setSelection(19);
		// The second page fills rows 20 to 24 with the last five studies.
		assertEquals(Arrays.asList("Study 30", "Study 31", "Study 32", "Study 33", "Study 34"), titles(search, 25).subList(20, 25));

		// The first search's visible window is saved so it can be replayed on the new results.
		int first = list.getFirstVisiblePosition();
		int shown = list.getChildCount();
		// Baroque gives a fresh list whose first page is 20 rows. Reaching 35 after the replayed
		// scroll shows a next page loads for this second search too.
		searchBy(search, 3, "Baroque", 20);
		// the new results scrolled to their end show the rows where the first scroll ended
		search.onScroll(list, first, shown, 20);
		listLoaded(search, 35);
	}
}
