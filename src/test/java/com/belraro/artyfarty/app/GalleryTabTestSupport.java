package com.belraro.artyfarty.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Painters and Museums tabs as a user reaches them: the app started from the splash, the id
 * lists put in id order (the app shuffles them), then the tab chosen.
 */
abstract class GalleryTabTestSupport extends AppTestSupport {

	MainActivity main;

	/**
	 * Starts the app from the splash to the main screen.
	 */
	MainActivity startApp() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		waitFor(splash::isFinishing);
		return main = startNext(MainActivity.class);
	}

	/**
	 * Starts the app and opens the tab (1 painters, 2 museums) at its first entity, id 1.
	 */
	@SuppressWarnings("unchecked")
	<T extends GalleryArtEntityActivity> T openTab(int tab) {
		startApp();
		waitFor(() -> ImageCache.getInstance().getHistory() != null);
		Collections.sort(ImageCache.getInstance().getQueue());
		Collections.sort(ImageCache.getInstance().getHistory());
		main.getTabHost().setCurrentTab(tab);
		return shown((T) current());
	}

	Activity current() {
		return ((ArtEntityActivityGroup) main.getCurrentActivity()).getCurrentActivity();
	}

	/**
	 * Waits until the entity being loaded is on the page shown.
	 */
	static <T extends GalleryArtEntityActivity> T shown(T activity) {
		waitFor(() -> activity.entity != null && !activity.isMoving && page(activity) != null
				&& activity.entity.getId() == (Integer) page(activity).getTag()
				&& activity.findViewById(R.id.button_bar).getVisibility() == View.VISIBLE);
		return activity;
	}

	static View page(Activity activity) {
		return ((ViewFlipper) activity.findViewById(R.id.viewflipper)).getCurrentView();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static ImageView picture(Activity activity) {
		return (ImageView) page(activity).findViewById(R.id.art_entity);
	}

	/**
	 * The name and value rows of the page shown, as "name value".
	 */
	static List<String> rows(Activity activity) {
		ViewGroup record = (ViewGroup) page(activity).findViewById(R.id.record);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < record.getChildCount(); i++) {
			rows.add(text(record.getChildAt(i), R.id.name) + " " + text(record.getChildAt(i), R.id.value));
		}
		return rows;
	}

	/**
	 * A finger drawn across the page's title line (the detail rows scroll and keep the touches
	 * they get), leftwards when toX is below fromX.
	 */
	static void fling(Activity activity, float fromX, float toX) {
		View flipper = activity.findViewById(R.id.viewflipper);
		long t = SystemClock.uptimeMillis();
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 20, 0));
	}

	/**
	 * Picks the item from the options menu the app builds for the screen shown.
	 */
	void menu(int itemId) {
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(itemId);
		main.onOptionsItemSelected(item);
	}

	/**
	 * Opens the search screen from the menu; it is ready once its spinner has chosen the name.
	 */
	@SuppressWarnings("unchecked")
	<T extends ArtEntitySearchActivity> T openSearch() {
		menu(1);
		T search = (T) current();
		waitFor(() -> ((AutoCompleteTextView) search.findViewById(R.id.autocomplete)).getAdapter() != null);
		return search;
	}

	/**
	 * Changes the app's database as stored, as if it had shipped so.
	 */
	static void sql(String... statements) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("artyfarty").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		for (String statement : statements) {
			database.execSQL(statement);
		}
		database.close();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The names the autocomplete offers, as they would fill the field.
	 */
	static List<String> suggestions(AutoCompleteTextView field) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < field.getAdapter().getCount(); i++) {
			names.add(((Filterable) field.getAdapter()).getFilter().convertResultToString(field.getAdapter().getItem(i)).toString());
		}
		return names;
	}

	/**
	 * The rows the list shows once its loading has ended, as "text1 | text2".
	 */
	static List<String> listRows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		waitFor(() -> list.getChildCount() > 0 || activity.findViewById(R.id.message).getVisibility() == View.VISIBLE);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(text(list.getChildAt(i), R.id.text1) + " | " + text(list.getChildAt(i), R.id.text2));
		}
		return rows;
	}
}
