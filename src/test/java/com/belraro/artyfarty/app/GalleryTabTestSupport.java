/*
 * Drives the Painters and Museums tabs. openTab starts the app, sorts the id lists so that index i
 * holds id i + 1, switches tab and waits for the first entity. shown, page, picture and rows read
 * the page the ViewFlipper displays. openSearch and openRow move to a search screen and from a
 * list back to an entity, while listRows and suggestions read the lists and the autocomplete. Each
 * step polls through waitFor, because the app loads entities on its own threads.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Painters and Museums tabs as a user reaches them: the app started from the splash, the id
 * lists put in id order (the app shuffles them), then the tab chosen.
 */
abstract class GalleryTabTestSupport extends AppTestSupport {

	/**
	 * Starts the app and opens the tab (1 painters, 2 museums) at its first entity, id 1.
	 */
	@SuppressWarnings("unchecked")
	<T extends GalleryArtEntityActivity> T openTab(int tab) {
		startApp();
		// The lists are null until loading fills them, so loading must have ended before they can
		// be sorted.
		waitUntilLoaded();
		Collections.sort(ImageCache.getInstance().getPainterIds());
		Collections.sort(ImageCache.getInstance().getMuseumIds());
		// The tab is chosen only after sorting, so its first page loads id 1.
		main.getTabHost().setCurrentTab(tab);
		return shown((T) current());
	}

	/**
	 * Waits until the entity being loaded is on the page shown.
	 */
	static <T extends GalleryArtEntityActivity> T shown(T activity) {
		// Ready means the entity is set, no flip is running, the page shown is tagged with the
		// entity's id, and the button bar is visible. The tag check catches the flipper still
		// showing the old page after a swipe while the next entity is already loaded.
		waitFor(() -> activity.entity != null && !activity.isMoving && page(activity) != null
				&& activity.entity.getId() == (Integer) page(activity).getTag()
				&& activity.findViewById(R.id.button_bar).getVisibility() == View.VISIBLE);
		return activity;
	}

	static View page(Activity activity) {
		return ((ViewFlipper) activity.findViewById(R.id.viewflipper)).getCurrentView();
	}

	static ImageView picture(Activity activity) {
		return (ImageView) page(activity).findViewById(R.id.art_entity);
	}

	/**
	 * The name and value rows of the page shown, as "name value".
	 */
	static List<String> rows(Activity activity) {
		// Each child of the record view gives one "name value" string.
		return rowTexts(page(activity), R.id.record, " ", R.id.name, R.id.value);
	}

	/**
	 * Opens the search screen from the menu; it is ready once its spinner has chosen the name.
	 */
	@SuppressWarnings("unchecked")
	<T extends ArtEntitySearchActivity> T openSearch() {
		selectMenuItem(1);
		T search = (T) current();
		waitFor(() -> ((AutoCompleteTextView) search.findViewById(R.id.autocomplete)).getAdapter() != null);
		return search;
	}

	/**
	 * Taps the row at the position of the list screen's list and returns the entity screen it
	 * opens, once its entity is on the page shown.
	 */
	@SuppressWarnings("unchecked")
	<T extends GalleryArtEntityActivity> T openRow(Activity listScreen, int position) {
		ListView list = (ListView) listScreen.findViewById(R.id.list);
		// The position indexes the children laid out, and the same number serves as the id; this
		// matches the adapter only while the list is unscrolled.
		list.performItemClick(list.getChildAt(position), position, position);
		return shown((T) current());
	}

	/**
	 * The names the autocomplete offers, as they would fill the field.
	 */
	static List<String> suggestions(AutoCompleteTextView field) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < field.getAdapter().getCount(); i++) {
			// convertResultToString gives the text the field would take on a pick, which need not
			// equal the item's toString.
			names.add(((Filterable) field.getAdapter()).getFilter().convertResultToString(field.getAdapter().getItem(i)).toString());
		}
		return names;
	}

	/**
	 * The rows the list shows once its loading has ended, as "text1 | text2".
	 */
	static List<String> listRows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Either rows appear or the empty message shows, so an empty result ends the wait instead
		// of timing out.
		waitFor(() -> list.getChildCount() > 0 || activity.findViewById(R.id.message).getVisibility() == View.VISIBLE);
		return rowTexts(activity.getWindow().getDecorView(), R.id.list, " | ", R.id.text1, R.id.text2);
	}
}
