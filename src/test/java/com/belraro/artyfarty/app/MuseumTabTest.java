/*
 * End-to-end tests of the Museums tab. Each test starts the app through GalleryTabTestSupport and
 * opens tab 2 at id 1. It then drives the page, the swipe between museums, the home, map and
 * directory buttons, the bookmark toggle, and the search and bookmark screens reached from the
 * menu. Results are checked on screen, in toasts and dialogs through Robolectric shadows, in
 * started intents, and in the database through withDatabase. sql changes stored rows before a
 * screen reads them. Because the ids are sorted, the index passed to openTabAt is the id minus
 * one.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.model.MediaItem;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Museums tab. Museums are in id order: 1 Mauritshuis, 2 Rijksmuseum, ... 6 Uffizi
 * Gallery, the one without an official site.
 */
@RunWith(RobolectricTestRunner.class)
public class MuseumTabTest extends GalleryTabTestSupport {

	@Test
	public void museumPageShowsPictureTypesAddressAndItsPaintings() {
		MuseumActivity museum = openTab(2);
		assertEquals("Mauritshuis", text(page(museum), R.id.art_entity_title));
		assertEquals(Arrays.asList("Museum type Art museum",
				"Address Plein 29\nThe Hague 2511 CS\nSouth Holland Netherlands"), rows(museum));
		// -1 means the drawable was not built from a resource, so it is a loaded picture rather
		// than the silhouette pageFollowsWhatTheRecordHoldsAndLacks expects.
		assertEquals(-1, shadowOf(picture(museum).getDrawable()).getCreatedFromResId());
		Gallery gallery = (Gallery) page(museum).findViewById(R.id.gallery);
		List<String> paintings = new ArrayList<String>();
		// The gallery's adapter lists the museum's paintings in the order shown.
		for (int i = 0; i < gallery.getAdapter().getCount(); i++) {
			paintings.add(((MediaItem) gallery.getAdapter().getItem(i)).getName());
		}
		assertEquals(Arrays.asList("Girl with a Pearl Earring", "The Anatomy Lesson of Dr. Nicolaes Tulp", "The Proposition"),
				paintings);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void museumPageRowsHaveRoomAndBreakBetweenWordsOnTheHostScreen() {
		MuseumActivity museum = openTab(2);
		ViewGroup record = (ViewGroup) page(museum).findViewById(R.id.record);
		for (int i = 0; i < record.getChildCount(); i++) {
			TextView value = (TextView) record.getChildAt(i).findViewById(R.id.value);
			waitFor(() -> value.getLayout() != null);
			// For every line after the first, the character before its start must be whitespace,
			// so a break inside a word fails; the newlines in the address count as whitespace.
			for (int line = 1; line < value.getLayout().getLineCount(); line++) {
				assertTrue(Character.isWhitespace(value.getText().charAt(value.getLayout().getLineStart(line) - 1)));
			}
		}
		// A portrait picture (Uffizi Gallery) leaves the rows below it room for at least their first.
		openTabAt("museum", 5);
		// Index 5 in the sorted list is id 6.
		View firstRow = ((ViewGroup) page(shown((MuseumActivity) current())).findViewById(R.id.record)).getChildAt(0);
		waitFor(() -> firstRow.getHeight() > 0);
		// The row's grandparent must be at least as tall as the row, so the picture above cannot
		// squeeze the first row to nothing.
		assertTrue(((View) firstRow.getParent().getParent()).getHeight() >= firstRow.getHeight());
	}

	@Test
	public void homeButtonOpensTheOfficialSiteOfTheMuseumFlungTo() {
		MuseumActivity museum = openTab(2);
		// Leftward from x 200 to x 20 on the title line moves to the next museum, id 2.
		swipe(museum, 200, 20, 20);
		shown(museum);
		assertEquals("Rijksmuseum", text(page(museum), R.id.art_entity_title));
		museum.findViewById(R.id.home_button).performClick();
		// The home button starts an ACTION_VIEW for the site instead of showing it in the app.
		Intent site = nextStarted();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("https://www.rijksmuseum.nl/", site.getDataString());
	}

	@Test
	public void mapButtonShowsTheMuseumAndMyLocation() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(52.0705);
		here.setLongitude(4.3007);
		// The location is set before the tab opens so the map finds it; 52.0705 and 4.3007 are
		// 52070500 and 4300700 in microdegrees, the point tapped on the first overlay below.
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		MuseumActivity museum = openTab(2);
		museum.findViewById(R.id.map_button).performClick();
		MuseumMapActivity map = startNext(MuseumMapActivity.class);
		MapView mapView = (MapView) map.findViewById(R.id.mapview);
		// Loading is done once both overlays are present: the first for this location, the second
		// for the museum, as the taps show.
		waitFor(() -> mapView.getOverlays().size() == 2);
		GeoPoint mauritshuis = new GeoPoint(52080400, 4314300);
		assertEquals(mauritshuis, mapView.getMapCenter());
		assertTrue(((ItemizedOverlay) mapView.getOverlays().get(0)).onTap(new GeoPoint(52070500, 4300700), mapView));
		assertTrue(((ItemizedOverlay) mapView.getOverlays().get(1)).onTap(mauritshuis, mapView));
		// The museum tap opens a dialog whose message is the name followed by the address.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Mauritshuis\nPlein 29\nThe Hague 2511 CS\nSouth Holland Netherlands", text(dialog, R.id.message));
		dialog.findViewById(R.id.no_button).performClick();
		assertFalse(dialog.isShowing());

		// Sent another museum after the dialog went with back, the map and its dialog show that one.
		assertTrue(((ItemizedOverlay) mapView.getOverlays().get(1)).onTap(mauritshuis, mapView));
		// cancel takes the path of the back key rather than the no button.
		ShadowDialog.getLatestDialog().cancel();
		// The museum travels serialized in the "museum" extra, read here from the database as the
		// app would send it.
		map.onNewIntent(new Intent().putExtra("museum", (java.io.Serializable) withDatabase(database -> database.getMuseum(2))));
		GeoPoint rijksmuseum = new GeoPoint(52360000, 4885200);
		waitFor(() -> rijksmuseum.equals(mapView.getMapCenter()));
		// The museum is tapped on the last overlay, since the count after the new intent is not
		// fixed here.
		assertTrue(((ItemizedOverlay) mapView.getOverlays().get(mapView.getOverlays().size() - 1)).onTap(rijksmuseum, mapView));
		assertEquals("Rijksmuseum\nMuseumstraat 1\nAmsterdam 1071 XX\nNorth Holland Netherlands",
				text(ShadowDialog.getLatestDialog(), R.id.message));
	}

	@Test
	public void bookmarkToggleSavesAndDropsTheMuseum() {
		MuseumActivity museum = openTab(2);
		ToggleButton toggle = (ToggleButton) page(museum).findViewById(R.id.bookmark_toggle_button);
		// Each click writes to the database and then shows its toast, so waiting on the toast text
		// means the row is already written or deleted.
		toggle.performClick();
		waitFor(() -> "Bookmark added.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList(1), withDatabase(ArtDatabase::getMuseumBookmarkIds));
		toggle.performClick();
		waitFor(() -> "Bookmark deleted.".equals(ShadowToast.getTextOfLatestToast()));
		// No bookmarks read back as null, as ArtDatabase gives for an empty list.
		assertEquals(null, withDatabase(ArtDatabase::getMuseumBookmarkIds));
	}

	@Test
	public void searchByNameSuggestsAndListsMuseumsAndOpensOne() {
		openTab(2);
		MuseumSearchActivity search = openSearch();
		AutoCompleteTextView name = (AutoCompleteTextView) search.findViewById(R.id.autocomplete);
		name.setText("Gallery");
		// "Gallery" matches inside names too, so three museums are suggested.
		waitFor(() -> name.getAdapter().getCount() == 3);
		assertEquals(Arrays.asList("National Gallery", "National Gallery of Art", "Uffizi Gallery"), suggestions(name));
		search.findViewById(R.id.search_button).performClick();
		// Each row reads "name | city (state) - country".
		assertEquals(Arrays.asList("National Gallery | London (England) - United Kingdom",
				"National Gallery of Art | Washington (District of Columbia) - United States",
				"Uffizi Gallery | Florence (Tuscany) - Italy"), listRows(search));
		MuseumActivity museum = openRow(search, 2);
		assertEquals("Uffizi Gallery", text(page(museum), R.id.art_entity_title));
	}

	@Test
	public void searchByTypeAndByCountryListsTheMuseumsOfTheChoice() {
		openTab(2);
		MuseumSearchActivity search = openSearch();
		Spinner criterion = (Spinner) search.findViewById(R.id.main_spinner);
		Spinner choice = (Spinner) search.findViewById(R.id.spinner);
		// Criterion 1 fills the second spinner with types; its first choice lists all 6 museums,
		// and choice 1 narrows the list to 3. Criterion 2 switches to countries in the same way.
		criterion.setSelection(1);
		ListView list = (ListView) search.findViewById(R.id.list);
		waitFor(() -> "Art museum".equals(String.valueOf(choice.getSelectedItem())) && list.getCount() == 6);
		choice.setSelection(1);
		waitFor(() -> list.getCount() == 3);
		assertEquals(Arrays.asList("National Gallery | London (England) - United Kingdom",
				"National Gallery of Art | Washington (District of Columbia) - United States",
				"Rijksmuseum | Amsterdam (North Holland) - Netherlands"), listRows(search));
		criterion.setSelection(2);
		waitFor(() -> "France".equals(String.valueOf(choice.getSelectedItem())) && list.getCount() == 1);
		assertEquals("Musee d'Orsay | Paris (Ile-de-France) - France", listRows(search).get(0));
		choice.setSelection(2);
		waitFor(() -> list.getCount() == 2);
		assertEquals("Mauritshuis | The Hague (South Holland) - Netherlands", listRows(search).get(0));
	}

	@Test
	public void searchRowToggleBookmarksAndBackReturnsToTheMuseum() {
		openTab(2);
		MuseumSearchActivity search = openSearch();
		((AutoCompleteTextView) search.findViewById(R.id.autocomplete)).setText("Rijks");
		search.findViewById(R.id.search_button).performClick();
		assertEquals(1, listRows(search).size());
		ListView list = (ListView) search.findViewById(R.id.list);
		// The row's own toggle bookmarks that row's museum, id 2, without opening it.
		list.getChildAt(0).findViewById(R.id.bookmark_toggle_button).performClick();
		waitFor(() -> "Bookmark added.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList(2), withDatabase(ArtDatabase::getMuseumBookmarkIds));
		// Back in the main activity returns the group to the museum page it came from, still id 1.
		main.onBackPressed();
		MuseumActivity museum = shown((MuseumActivity) current());
		assertEquals("Mauritshuis", text(page(museum), R.id.art_entity_title));
	}

	@Test
	public void bookmarksListTheMuseumsAndOpenOne() {
		openTab(2);
		// Inserted straight into the table as 5 and then 1; the screen lists them in that order,
		// against both id order and name order.
		sql("INSERT INTO museum_bookmark VALUES (5)", "INSERT INTO museum_bookmark VALUES (1)");
		selectMenuItem(2);
		MuseumBookmarksActivity bookmarks = (MuseumBookmarksActivity) current();
		assertEquals(Arrays.asList("Musee d'Orsay | Paris (Ile-de-France) - France",
				"Mauritshuis | The Hague (South Holland) - Netherlands"), listRows(bookmarks));
		MuseumActivity museum = openRow(bookmarks, 0);
		assertEquals("Musee d'Orsay", text(page(museum), R.id.art_entity_title));
	}

	@Test
	public void bookmarksRemoveOneOnLongPressAndAllFromTheMenu() {
		openTab(2);
		sql("INSERT INTO museum_bookmark VALUES (1)", "INSERT INTO museum_bookmark VALUES (5)",
				"INSERT INTO museum_bookmark VALUES (6)");
		selectMenuItem(2);
		MuseumBookmarksActivity bookmarks = (MuseumBookmarksActivity) current();
		assertEquals(3, listRows(bookmarks).size());
		ListView list = (ListView) bookmarks.findViewById(R.id.list);
		// A long press on the middle row removes its bookmark alone, id 5, leaving 1 and 6.
		list.getChildAt(1).performLongClick();
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("Bookmark deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(1, 6), withDatabase(ArtDatabase::getMuseumBookmarkIds));
		// On the bookmarks screen, menu item 1 asks to remove them all; the yes button confirms.
		selectMenuItem(1);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
		waitFor(() -> list.getChildCount() == 0);
		assertEquals("You have no bookmarks yet.", text(bookmarks, R.id.message));
		assertEquals(null, withDatabase(ArtDatabase::getMuseumBookmarkIds));
	}

	@Test
	public void directoryGroupsMuseumsByInitialAndOpensOne() {
		MuseumActivity museum = openTab(2);
		museum.findViewById(R.id.directory_button).performClick();
		MuseumExpandableListActivity directory = (MuseumExpandableListActivity) current();
		ExpandableListView list = directory.getExpandableListView();
		// Four children before any group is expanded, one per initial.
		waitFor(() -> list.getChildCount() == 4);
		assertEquals("Museum directory", text(directory, R.id.header));
		assertEquals("N 2", text(list.getChildAt(1), R.id.text1) + " " + text(list.getChildAt(1), R.id.text2));
		// Expanding group 1 places its two museums after it at positions 2 and 3, so position 3 is
		// the second of the N museums.
		list.expandGroup(1);
		waitFor(() -> "National Gallery of Art".equals(text(list.getChildAt(3), R.id.text1)));
		list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
		assertEquals("National Gallery of Art", text(page(shown((MuseumActivity) current())), R.id.art_entity_title));
	}

	@Test
	public void museumRowOfPaintingDetailsOpensTheMuseumInThisTab() {
		startApp();
		PaintingActivity painting = (PaintingActivity) current();
		// The first tab is the paintings tab, so its entity must be loaded before the menu can
		// build details for it.
		waitFor(() -> painting.entity != null && !painting.isMoving);
		selectMenuItem(3);
		ViewGroup links = (ViewGroup) current().findViewById(R.id.more_to_explore_table);
		// The museum link is the last row of the table.
		View museumLink = links.getChildAt(links.getChildCount() - 1);
		String about = text(museumLink, R.id.text);
		museumLink.findViewById(R.id.footer_item).performClick();
		// The link's intent goes back to the running main activity as the system would deliver it,
		// which switches the tab to 2.
		main.onNewIntent(nextStarted());
		assertEquals(2, main.getTabHost().getCurrentTab());
		MuseumActivity museum = shown((MuseumActivity) current());
		assertEquals(about, "More about " + text(page(museum), R.id.art_entity_title));
	}

	@Test
	public void pageFollowsWhatTheRecordHoldsAndLacks() {
		openTab(2);
		// Removing the image, the article and the types of id 6 makes its page show no type row,
		// the silhouette picture, and toasts instead of a site or an article.
		sql("UPDATE museum SET image_url = NULL, article_id = 0 WHERE _id = 6", "DELETE FROM museum_museum_type WHERE museum_id = 6");
		openTabAt("museum", 5);
		MuseumActivity museum = shown((MuseumActivity) current());
		assertEquals("Uffizi Gallery", text(page(museum), R.id.art_entity_title));
		assertEquals(Arrays.asList("Address Piazzale degli Uffizi 6\nFlorence 50122\nTuscany Italy"), rows(museum));
		assertEquals(R.drawable.museum_silhouette, shadowOf(picture(museum).getDrawable()).getCreatedFromResId());
		museum.findViewById(R.id.home_button).performClick();
		waitFor(() -> "This museum has no official site.".equals(ShadowToast.getTextOfLatestToast()));
		selectMenuItem(3);
		assertEquals("There is no Wikipedia article for this entry.", ShadowToast.getTextOfLatestToast());
		// Neither the home button nor the article item started an activity.
		assertEquals(null, nextStarted());
	}

	@Test
	public void mapWithoutAKnownLocationShowsOnlyTheMuseum() {
		MuseumActivity museum = openTab(2);
		museum.findViewById(R.id.map_button).performClick();
		MuseumMapActivity map = startNext(MuseumMapActivity.class);
		MapView mapView = (MapView) map.findViewById(R.id.mapview);
		// Without a known location, only the museum's overlay is added.
		waitFor(() -> mapView.getOverlays().size() == 1);
		assertEquals(new GeoPoint(52080400, 4314300), mapView.getMapCenter());
	}

	@Test
	public void removingTheLastBookmarkSaysThereAreNone() {
		openTab(2);
		sql("INSERT INTO museum_bookmark VALUES (3)");
		selectMenuItem(2);
		MuseumBookmarksActivity bookmarks = (MuseumBookmarksActivity) current();
		assertEquals(Arrays.asList("National Gallery | London (England) - United Kingdom"), listRows(bookmarks));
		ListView list = (ListView) bookmarks.findViewById(R.id.list);
		list.getChildAt(0).performLongClick();
		// Removing the only row must empty the list and bring up the message.
		waitFor(() -> list.getChildCount() == 0);
		assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.message).getVisibility());
		assertEquals("You have no bookmarks yet.", text(bookmarks, R.id.message));
	}
}
