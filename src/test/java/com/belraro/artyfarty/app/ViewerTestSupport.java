/*
 * Helpers for the viewer tests. They all follow the same pattern of starting the app, moving the
 * Paintings tab, and then polling with waitFor until the viewer has settled on the painting asked
 * for. A viewer counts as settled only when its entity is set, it is not moving, and its title
 * text matches. The notification helpers wait for a Notification object other than a given one, so
 * that a test can tell a fresh notice from one already showing.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.app.Notification;
import android.view.View;
import android.widget.ListView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;

/**
 * Starts the app up to the painting viewer and moves it to a given painting, as a link would.
 */
abstract class ViewerTestSupport extends AppTestSupport {

	/**
	 * Starts the app from the splash and returns the viewer once its first painting shows.
	 */
	PaintingActivity openViewer() {
		startApp();
		PaintingActivity painting = (PaintingActivity) current();
		// Waits for a non-empty title, so the first painting is drawn and not only loaded.
		waitFor(() -> !painting.isMoving && text(painting, R.id.art_entity_title).length() > 0);
		return painting;
	}

	/**
	 * The viewer showing the painting with the id, once its image is in place.
	 */
	PaintingActivity openViewer(int paintingId) {
		startApp();
		return showPainting(paintingId);
	}

	/**
	 * Moves the viewer to the painting with the id, as a link into the Paintings tab does.
	 */
	PaintingActivity showPainting(int paintingId) {
		// The tab is opened at the painting's index in the cache list; an id that is not in the
		// list gives -1.
		openTabAt("painting", ImageCache.getInstance().getPaintingIds().indexOf(paintingId));
		return viewer(paintingId);
	}

	/**
	 * The viewer of the Paintings tab once it shows the painting with the id.
	 */
	PaintingActivity viewer(int paintingId) {
		// current() can still be another activity while the tab changes, so the type is checked
		// before the cast.
		waitFor(() -> current() instanceof PaintingActivity && shows((PaintingActivity) current(), paintingId));
		return (PaintingActivity) current();
	}

	private static boolean shows(PaintingActivity viewer, int paintingId) {
		// The title check makes sure the view shows this painting, not just that the entity was
		// swapped in.
		return viewer.entity != null && viewer.entity.getId() == paintingId && !viewer.isMoving
				&& text(viewer, R.id.art_entity_title).equals(viewer.entity.getName());
	}

	/**
	 * The viewer of the Paintings tab once it shows the painting with the title.
	 */
	PaintingActivity viewerShowing(String title) {
		PaintingActivity painting = (PaintingActivity) current();
		waitFor(() -> !painting.isMoving && title.equals(text(painting, R.id.art_entity_title)));
		return painting;
	}

	/**
	 * The list of the list screen once it holds the rows and its loading has ended.
	 */
	static ListView listLoaded(Activity listScreen, int rows) {
		ListView list = (ListView) listScreen.findViewById(R.id.list);
		// Both the row count and the hidden progress bar must hold, since rows can arrive before
		// loading ends.
		waitFor(() -> list.getAdapter().getCount() == rows && listScreen.findViewById(R.id.custom_progressbar).getVisibility() != View.VISIBLE);
		idle(100);
		return list;
	}

	/**
	 * The text of the notification posted under the id, once it is another than the one given.
	 */
	static String notice(int id, Notification before) {
		return posted(id, before).extras.getString(Notification.EXTRA_TEXT);
	}

	static Notification posted(int id, Notification before) {
		Notification[] posted = new Notification[1];
		// The one-slot array carries the polled value out of the lambda. The identity test accepts
		// any new object, and a null before accepts the first notification posted.
		waitFor(() -> (posted[0] = notificationShowing(id)) != null && posted[0] != before);
		return posted[0];
	}
}
