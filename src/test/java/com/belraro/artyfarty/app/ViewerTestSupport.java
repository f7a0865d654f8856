package com.belraro.artyfarty.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app up to the painting viewer and moves it to a given painting, as a link would.
 */
abstract class ViewerTestSupport extends AppTestSupport {

	MainActivity main;

	/**
	 * The viewer showing the painting with the id, once its image is in place.
	 */
	PaintingActivity openViewer(int paintingId) {
		startApp();
		return showPainting(paintingId);
	}

	/**
	 * Starts the app from the splash to the main screen.
	 */
	void startApp() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		waitFor(splash::isFinishing);
		main = startNext(MainActivity.class);
	}

	/**
	 * Moves the viewer to the painting with the id, as a link into the Paintings tab does.
	 */
	PaintingActivity showPainting(int paintingId) {
		Intent link = new Intent(main, MainActivity.class);
		link.putExtra("tag", "painting");
		link.putExtra("index", ImageCache.getInstance().getPages().indexOf(paintingId));
		main.onNewIntent(link);
		return viewer(paintingId);
	}

	/**
	 * The viewer of the Paintings tab once it shows the painting with the id.
	 */
	PaintingActivity viewer(int paintingId) {
		waitFor(() -> paintingsScreen() instanceof PaintingActivity && shows((PaintingActivity) paintingsScreen(), paintingId));
		return (PaintingActivity) paintingsScreen();
	}

	private Activity paintingsScreen() {
		return ((ArtEntityActivityGroup) main.getLocalActivityManager().getActivity(PaintingActivityGroup.class.getSimpleName()))
				.getCurrentActivity();
	}

	private static boolean shows(PaintingActivity viewer, int paintingId) {
		return viewer.entity != null && viewer.entity.getId() == paintingId && !viewer.isMoving
				&& ((TextView) viewer.findViewById(R.id.art_entity_title)).getText().toString().equals(viewer.entity.getName());
	}

	/**
	 * The text of the notification posted under the id, once it is another than the one given.
	 */
	static String notice(int id, Notification before) {
		return posted(id, before).extras.getString(Notification.EXTRA_TEXT);
	}

	static Notification posted(int id, Notification before) {
		Notification[] posted = new Notification[1];
		waitFor(() -> (posted[0] = showing(id)) != null && posted[0] != before);
		return posted[0];
	}

	/**
	 * The notification showing under the id, or null.
	 */
	static Notification showing(int id) {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(id);
	}
}
