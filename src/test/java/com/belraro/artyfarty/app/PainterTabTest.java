/*
 * Robolectric tests that drive the Painters tab of the main screen through helpers inherited from
 * GalleryTabTestSupport. Each test opens the tab with openTab(1), acts on views by clicking,
 * swiping or choosing menu items, and uses waitFor to let asynchronous loads finish before it
 * checks page text, list rows, toasts, started intents, or the bookmark table read back through
 * withDatabase. Several tests change the database with sql before the screen that reads those rows
 * is opened, so that order must be kept. Expected names and rows follow the painters' id order
 * given in the class comment.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.widget.PaintingThumbnailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The Painters tab. Painters are in id order: 1 Vermeer, 2 Rembrandt, 3 Leyster, ...
 */
@RunWith(RobolectricTestRunner.class)
public class PainterTabTest extends GalleryTabTestSupport {

	@Test
	public void painterPageShowsNameSilhouetteAndRows() {
		// Tab index 1 is the Painters tab, which the tab-switch tests below also confirm with
		// getCurrentTab() == 1; the first page shown is painter 1 in id order.
		PainterActivity painter = openTab(1);
		assertEquals("Johannes Vermeer", text(page(painter), R.id.art_entity_title));
		assertEquals(Arrays.asList("Born October 1632, Delft", "Died December 1675, Delft",
				"Period Baroque, Dutch Golden Age"), rows(painter));
		// Vermeer's record gives the male silhouette, so the picture's drawable was created from
		// that resource rather than from a loaded image.
		assertEquals(R.drawable.man_silhouette, shadowOf(picture(painter).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void flingShowsTheNextAndThePreviousPainter() {
		PainterActivity painter = openTab(1);
		// The first two arguments run from 200 to 20, which brings up the next painter; swapping
		// them at the second swipe brings back the previous one.
		swipe(painter, 200, 20, 20);
		shown(painter);
		assertEquals("Rembrandt van Rijn", text(page(painter), R.id.art_entity_title));
		// A createdFromResId of -1 means the drawable did not come from a resource, so Rembrandt
		// shows a loaded picture rather than a silhouette.
		assertEquals(-1, shadowOf(picture(painter).getDrawable()).getCreatedFromResId());
		swipe(painter, 20, 200, 20);
		// The test waits for currentIndex to return to 0 so the backward move has finished before
		// the title is read.
		waitFor(() -> painter.currentIndex == 0);
		shown(painter);
		assertEquals("Johannes Vermeer", text(page(painter), R.id.art_entity_title));
	}

	@Test
	public void tappingALoadedThumbnailOpensThePaintingInThePaintingsTab() {
		PainterActivity painter = openTab(1);
		Gallery gallery = (Gallery) page(painter).findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		// Thumbnails load asynchronously, and the child tagged "painting" becomes visible only
		// once its image has arrived, so the tap is made on a loaded thumbnail.
		waitFor(() -> gallery.getChildCount() == 2
				&& ((ViewGroup) gallery.getChildAt(1)).findViewWithTag("painting").getVisibility() == View.VISIBLE);
		gallery.performItemClick(gallery.getChildAt(1), 1, 1);
		ImageItem tapped = (ImageItem) gallery.getAdapter().getItem(1);
		// The tap only starts an intent; passing it to main.onNewIntent delivers it the way the
		// main screen would receive it, and that switches to tab 0, the Paintings tab.
		main.onNewIntent(nextStarted());
		assertEquals(0, main.getTabHost().getCurrentTab());
		PaintingActivity painting = (PaintingActivity) current();
		// The check waits until the viewer holds the tapped painting's id and has stopped moving.
		waitFor(() -> painting.entity != null && painting.entity.getId() == tapped.getId() && !painting.isMoving);
		assertEquals("Girl with a Red Hat", tapped.getName());
	}

	/**
	 * A thumbnail on its way reaches a second view asking for it too, while the view that asked
	 * first has moved on to another painting.
	 */
	@Test
	public void aThumbnailOnItsWayReachesTheNextViewAskingForIt() {
		startApp();
		waitUntilLoaded();
		// withDatabase runs the lambda against the database and returns its result, here paintings
		// 16 and 15.
		ImageItem[] paintings = withDatabase(database -> new ImageItem[] {database.getPainting(16), database.getPainting(15)});
		PaintingThumbnailView first = new PaintingThumbnailView(main, 0);
		first.setPainting(paintings[0]);
		first.loadThumbnail();
		// Switching to painting 15 before the load finishes leaves the request for painting 16 in
		// flight with no view still wanting it.
		first.setPainting(paintings[1]);
		PaintingThumbnailView second = new PaintingThumbnailView(main, 0);
		second.setPainting(paintings[0]);
		second.loadThumbnail();
		// This can pass only if the thumbnail already on its way is handed to the second view
		// rather than fetched again for it.
		waitFor(() -> second.findViewWithTag("painting").getVisibility() == View.VISIBLE);
	}

	@Test
	public void bookmarkToggleSavesAndDropsThePainter() {
		PainterActivity painter = openTab(1);
		ToggleButton toggle = (ToggleButton) page(painter).findViewById(R.id.bookmark_toggle_button);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		waitFor(() -> painter.getString(R.string.message_bookmark_added).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList(1), withDatabase(ArtDatabase::getPainterBookmarkIds));
		toggle.performClick();
		waitFor(() -> painter.getString(R.string.message_bookmark_deleted).equals(ShadowToast.getTextOfLatestToast()));
		// Once the table is empty, getPainterBookmarkIds returns null rather than an empty list;
		// the bookmark tests below rely on this too.
		assertEquals(null, withDatabase(ArtDatabase::getPainterBookmarkIds));
	}

	@Test
	public void menuOpensWikipediaAndSharesTheArticle() {
		openTab(1);
		// Menu item 3 opens the painter's Wikipedia article by curid. Item 4 wraps a send intent
		// in a chooser, so the share intent is read from EXTRA_INTENT.
		selectMenuItem(3);
		Intent wikipedia = nextStarted();
		assertEquals(Intent.ACTION_VIEW, wikipedia.getAction());
		assertEquals("http://en.wikipedia.org/wiki/index.html?curid=16149", wikipedia.getDataString());
		selectMenuItem(4);
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("http://en.wikipedia.org/wiki/index.html?curid=16149", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void searchByNameSuggestsAndListsPaintersAndOpensOne() {
		openTab(1);
		PainterSearchActivity search = openSearch();
		AutoCompleteTextView name = (AutoCompleteTextView) search.findViewById(R.id.autocomplete);
		name.setText("Mo");
		// Typing "Mo" yields two suggestions, listed surname first.
		waitFor(() -> name.getAdapter().getCount() == 2);
		assertEquals(Arrays.asList("Monet, Claude", "Morisot, Berthe"), suggestions(name));
		search.findViewById(R.id.search_button).performClick();
		// The search button lists the same matches, each row shown as "name | birth - death".
		assertEquals(Arrays.asList("Monet, Claude | 14 November 1840 - 5 December 1926",
				"Morisot, Berthe | 14 January 1841 - 2 March 1895"), listRows(search));
		// Row 1 is Morisot; her page title puts the given name first.
		PainterActivity painter = openRow(search, 1);
		assertEquals("Berthe Morisot", text(page(painter), R.id.art_entity_title));
	}

	@Test
	public void searchByNationalityAndByPeriodListsThePaintersOfTheChoice() {
		openTab(1);
		PainterSearchActivity search = openSearch();
		Spinner criterion = (Spinner) search.findViewById(R.id.main_spinner);
		Spinner choice = (Spinner) search.findViewById(R.id.spinner);
		// Criterion 1 picks painters by nationality. The choice spinner starts on Dutch, and the
		// rows come back sorted by listed name: Leyster, Rijn, Vermeer.
		criterion.setSelection(1);
		assertEquals(Arrays.asList("Leyster, Judith | July 1609 - 10 February 1660",
				"Rijn, Rembrandt van | 15 July 1606 - 4 October 1669", "Vermeer, Johannes | October 1632 - December 1675"),
				listRows(search));
		assertEquals("Dutch", choice.getSelectedItem().toString());
		choice.setSelection(1);
		// Choosing another entry reloads the list asynchronously, so the test waits until the
		// first row changes to Monet.
		waitFor(() -> listRows(search).size() == 3 && listRows(search).get(0).startsWith("Monet"));
		criterion.setSelection(2);
		// Criterion 2 refills the choice spinner with periods, starting at Baroque, and the test
		// waits for that refill to finish.
		waitFor(() -> "Baroque".equals(String.valueOf(choice.getSelectedItem())));
		choice.setSelection(2);
		waitFor(() -> listRows(search).size() == 3 && listRows(search).get(0).startsWith("Monet"));
	}

	@Test
	public void searchRowToggleBookmarksAndBackReturnsToThePainter() {
		openTab(1);
		PainterSearchActivity search = openSearch();
		((AutoCompleteTextView) search.findViewById(R.id.autocomplete)).setText("Rijn");
		search.findViewById(R.id.search_button).performClick();
		assertEquals(1, listRows(search).size());
		ListView list = (ListView) search.findViewById(R.id.list);
		// Each search row carries its own toggle; clicking row 0 bookmarks Rembrandt, painter 2.
		list.getChildAt(0).findViewById(R.id.bookmark_toggle_button).performClick();
		waitFor(() -> search.getString(R.string.message_bookmark_added).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList(2), withDatabase(ArtDatabase::getPainterBookmarkIds));
		// Back leaves the search and returns to the painter page, which still shows Vermeer.
		main.onBackPressed();
		PainterActivity painter = shown((PainterActivity) current());
		assertEquals("Johannes Vermeer", text(page(painter), R.id.art_entity_title));
	}

	@Test
	public void bookmarksListThePaintersAndOpenOne() {
		openTab(1);
		// The bookmarks are inserted directly, without using the toggle. The list shows them as 2
		// and then 7, so row 1 is Morisot.
		sql("INSERT INTO painter_bookmark VALUES (2)", "INSERT INTO painter_bookmark VALUES (7)");
		selectMenuItem(2);
		PainterBookmarksActivity bookmarks = (PainterBookmarksActivity) current();
		assertEquals(Arrays.asList("Rijn, Rembrandt van | 15 July 1606 - 4 October 1669",
				"Morisot, Berthe | 14 January 1841 - 2 March 1895"), listRows(bookmarks));
		PainterActivity painter = openRow(bookmarks, 1);
		assertEquals("Berthe Morisot", text(page(painter), R.id.art_entity_title));
	}

	@Test
	public void bookmarksRemoveOneOnLongPressAndAllFromTheMenu() {
		openTab(1);
		sql("INSERT INTO painter_bookmark VALUES (2)", "INSERT INTO painter_bookmark VALUES (7)",
				"INSERT INTO painter_bookmark VALUES (8)");
		selectMenuItem(2);
		PainterBookmarksActivity bookmarks = (PainterBookmarksActivity) current();
		assertEquals(3, listRows(bookmarks).size());
		ListView list = (ListView) bookmarks.findViewById(R.id.list);
		// A long press on row 0 deletes painter 2's bookmark, leaving 7 and 8.
		list.getChildAt(0).performLongClick();
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("Bookmark deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(7, 8), withDatabase(ArtDatabase::getPainterBookmarkIds));
		selectMenuItem(1);
		// Menu item 1 only asks for confirmation; the yes button is what clears every bookmark.
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
		waitFor(() -> list.getChildCount() == 0);
		assertEquals("You have no bookmarks yet.", text(bookmarks, R.id.message));
		assertEquals("All bookmarks deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, withDatabase(ArtDatabase::getPainterBookmarkIds));
	}

	@Test
	public void directoryGroupsPaintersByInitialAndOpensOne() {
		PainterActivity painter = openTab(1);
		painter.findViewById(R.id.directory_button).performClick();
		PainterExpandableListActivity directory = (PainterExpandableListActivity) current();
		ExpandableListView list = directory.getExpandableListView();
		// With no group expanded, the six children are the initial headers; header 3 is M, holding
		// 2 painters.
		waitFor(() -> list.getChildCount() == 6);
		assertEquals("Painter directory", text(directory, R.id.header));
		assertEquals("M 2", text(list.getChildAt(3), R.id.text1) + " " + text(list.getChildAt(3), R.id.text2));
		// Expanding group 3 places its painters right after the header, so Monet is at position 4
		// and Morisot at position 5.
		list.expandGroup(3);
		waitFor(() -> "Morisot, Berthe".equals(text(list.getChildAt(5), R.id.text1)));
		assertEquals("Monet, Claude", text(list.getChildAt(4), R.id.text1));
		// The list's own item id for position 5 is passed so the click handler receives that
		// child's id.
		list.performItemClick(list.getChildAt(5), 5, list.getItemIdAtPosition(5));
		assertEquals("Berthe Morisot", text(page(shown((PainterActivity) current())), R.id.art_entity_title));
	}

	@Test
	public void painterRowOfPaintingDetailsOpensThePainterInThisTab() {
		startApp();
		PaintingActivity painting = (PaintingActivity) current();
		// The app starts on the Paintings tab; menu item 3 there opens the painting's details.
		waitFor(() -> painting.entity != null && !painting.isMoving);
		selectMenuItem(3);
		ViewGroup links = (ViewGroup) current().findViewById(R.id.more_to_explore_table);
		// The painter link is second to last in the table, just before the museum link.
		View painterLink = links.getChildAt(links.getChildCount() - 2);
		String about = text(painterLink, R.id.text);
		painterLink.findViewById(R.id.footer_item).performClick();
		main.onNewIntent(nextStarted());
		assertEquals(1, main.getTabHost().getCurrentTab());
		PainterActivity painter = shown((PainterActivity) current());
		// The painter page opened in tab 1 must match the "More about" text of the link that was
		// tapped.
		assertEquals(about, "More about " + text(page(painter), R.id.art_entity_title));
	}

	@Test
	public void pageFollowsWhatTheRecordHoldsAndLacks() {
		openTab(1);
		// Painter 3 loses its full name, its article, both dates and its place of death, and
		// painting 6 is pointed at an image file that is absent.
		sql("UPDATE painter SET name = 'Leyster', article_id = 0, date_of_birth = NULL, date_of_death = NULL,"
				+ " place_of_death = NULL WHERE _id = 3", "UPDATE painting SET image_url = 'Missing.jpg' WHERE _id = 6");
		// Index 2 is painter 3; reopening it makes the page read the altered record.
		openTabAt("painter", 2);
		PainterActivity painter = shown((PainterActivity) current());
		assertEquals("Leyster", text(page(painter), R.id.art_entity_title));
		// Without dates, the Died row disappears and Born shows only the place.
		assertEquals(Arrays.asList("Born Haarlem", "Period Baroque, Dutch Golden Age"), rows(painter));
		assertEquals(R.drawable.woman_silhouette, shadowOf(picture(painter).getDrawable()).getCreatedFromResId());
		Gallery gallery = (Gallery) page(painter).findViewById(R.id.gallery);
		waitFor(() -> gallery.getChildCount() == 2
				&& ((ViewGroup) gallery.getChildAt(0)).findViewWithTag("painting").getVisibility() == View.VISIBLE);
		assertEquals("The Proposition", ((ImageItem) gallery.getAdapter().getItem(1)).getName());
		gallery.performItemClick(gallery.getChildAt(1), 1, 1);
		// Tapping the painting whose image did not load starts nothing.
		assertEquals(null, nextStarted());
		selectMenuItem(3);
		// An article_id of 0 counts as no article, so menu item 3 shows a toast and starts no
		// intent.
		assertEquals("There is no Wikipedia article for this entry.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, nextStarted());
	}

	@Test
	public void flingStopsAtBothEndsOfThePainters() {
		PainterActivity first = openTab(1);
		// A backward swipe on the first painter does not move the page.
		swipe(first, 20, 200, 20);
		assertFalse(first.isMoving);
		// Index 7 is the last painter, so a forward swipe stays on Renoir.
		openTabAt("painter", 7);
		PainterActivity painter = shown((PainterActivity) current());
		swipe(painter, 200, 20, 20);
		assertFalse(painter.isMoving);
		assertEquals("Pierre-Auguste Renoir", text(page(painter), R.id.art_entity_title));
	}

	@Test
	public void listsSayWhenThereIsNothingToShow() {
		openTab(1);
		PainterSearchActivity search = openSearch();
		// An empty search gives a toast instead of a list.
		search.findViewById(R.id.search_button).performClick();
		assertEquals("Please type something to search for.", ShadowToast.getTextOfLatestToast());
		((AutoCompleteTextView) search.findViewById(R.id.autocomplete)).setText("Goya");
		search.findViewById(R.id.search_button).performClick();
		// A name with no match gives an empty list and shows the no-results message.
		assertEquals(Arrays.asList(), listRows(search));
		assertEquals("No results found.", text(search, R.id.message));
		main.onBackPressed();
		shown((PainterActivity) current());
		selectMenuItem(2);
		// With no bookmarks, the bookmark list is empty and shows its message instead.
		assertEquals(Arrays.asList(), listRows(current()));
		assertEquals("You have no bookmarks yet.", text(current(), R.id.message));
	}
}
