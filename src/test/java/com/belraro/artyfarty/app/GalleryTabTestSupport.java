package com.belraro.artyfarty.app;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Painters and Museums tabs as a user reaches them: the app started from the splash, the id
 * lists put in id order (the app shuffles them), then the tab chosen.
 */
@Config(shadows = {GalleryTabTestSupport.RealViewAnimator.class, GalleryTabTestSupport.RealAbsSpinner.class,
		GalleryTabTestSupport.RealParent.class, GalleryTabTestSupport.RealParentGroup.class,
		GalleryTabTestSupport.RealParentTabs.class})
abstract class GalleryTabTestSupport extends AppTestSupport {

	/**
	 * Robolectric's Activity shadow answers getParent() from a field of its own that only tests set,
	 * and keeps dialogs of its own that removeDialog leaves showing. Here the framework's code runs:
	 * the screens of the tabs get the group they run in, and a removed dialog goes.
	 */
	@Implements(Activity.class)
	public static class RealParent extends ShadowActivity {
		@RealObject
		Activity child;

		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(child, "mParent");
		}

		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			return reflector(Dialogs.class, child).showDialog(id, args);
		}

		@Implementation
		protected void showDialog(int id) {
			reflector(Dialogs.class, child).showDialog(id);
		}

		@Implementation
		protected void dismissDialog(int id) {
			reflector(Dialogs.class, child).dismissDialog(id);
		}

		@Implementation
		protected void removeDialog(int id) {
			reflector(Dialogs.class, child).removeDialog(id);
		}
	}

	@ForType(Activity.class)
	interface Dialogs {
		@Direct
		boolean showDialog(int id, Bundle args);

		@Direct
		void showDialog(int id);

		@Direct
		void dismissDialog(int id);

		@Direct
		void removeDialog(int id);
	}

	@Implements(ActivityGroup.class)
	public static class RealParentGroup extends RealParent {}

	@Implements(TabActivity.class)
	public static class RealParentTabs extends RealParent {}

	/**
	 * Robolectric's own ViewAnimator shadow keeps the shown child apart from the framework's, so
	 * removing a page before it shows the wrong one; with this one the framework's code runs.
	 */
	@Implements(ViewAnimator.class)
	public static class RealViewAnimator extends ShadowViewGroup {}

	/**
	 * Robolectric's own AbsSpinner shadow calls the listener at once on setSelection, and the
	 * framework calls it again at layout: a spinner would report its choice twice.
	 */
	@Implements(AbsSpinner.class)
	public static class RealAbsSpinner extends ShadowAdapterView {}

	MainActivity main;

	private ActivityController<MainActivity> mainController;

	/**
	 * Starts the app from the splash to the main screen.
	 */
	MainActivity startApp() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		waitFor(splash::isFinishing);
		mainController = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
		return main = mainController.get();
	}

	/**
	 * Leaves the app, so that the screens stop their prefetchers, which poll without pause while
	 * a screen lives.
	 */
	@After
	public void leaveApp() {
		if (mainController != null) {
			mainController.pause().stop().destroy();
		}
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
