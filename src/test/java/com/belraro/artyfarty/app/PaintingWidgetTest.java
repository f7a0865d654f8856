/*
 * Exercises the painting home-screen widget end to end under Robolectric. A widget is created from
 * the provider's own metadata, configured through the frame picker, and then checked in the views
 * the widget manager shadow holds. app and widgets are set once per test and shared by the
 * helpers. Confirmation, refresh, host broadcasts and deletion are driven as the launcher and host
 * would, and waitFor follows each because the title fills only after a painting loads. sql edits
 * set up failing and working image fetches.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.appwidget.PaintingWidgetProvider;
import com.belraro.artyfarty.model.ImageItem;

import org.apache.commons.lang.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaintingWidgetTest extends AppTestSupport {

	private Application app;
	private ShadowAppWidgetManager widgets;

	@Before
	public void deployed() {
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		waitUntilLoaded();
	}

	/**
	 * The home screen adds the widget as the manifest's receiver registers it: its initial layout,
	 * then its configure activity.
	 */
	private PaintingWidgetConfigActivity addWidget() throws Exception {
		ActivityInfo receiver = app.getPackageManager().getReceiverInfo(
				new ComponentName(app, PaintingWidgetProvider.class), PackageManager.GET_META_DATA);
		XmlResourceParser info = receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
		// Skips the XML prolog to the root element, whose attributes give the initial layout and
		// the configure class.
		while (info.next() != XmlResourceParser.START_TAG) {
		}
		String android = "http://schemas.android.com/apk/res/android";
		// createWidget inflates the initial layout and returns the new widget id, which the
		// configure intent carries as a host's would.
		int id = widgets.createWidget(PaintingWidgetProvider.class, info.getAttributeResourceValue(android, "initialLayout", 0));
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClassName(app, info.getAttributeValue(android, "configure"))
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		return Robolectric.buildActivity(PaintingWidgetConfigActivity.class, configure).setup().get();
	}

	/** Scrolls the frame picker to the position and taps it: the confirm dialog. */
	private static View pickFrame(PaintingWidgetConfigActivity config, int position) {
		Gallery gallery = (Gallery) config.findViewById(R.id.gallery);
		// Selecting first and then clicking the selected view mirrors scrolling to a frame and
		// tapping it; the idle lets the selection settle.
		gallery.setSelection(position);
		idle(100);
		gallery.performItemClick(gallery.getSelectedView(), position, position);
		// The yes button's root view is the whole dialog, so callers reach its message and both
		// buttons through it.
		return ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).getRootView();
	}

	private TextView title(int id) {
		return (TextView) widgets.getViewFor(id).findViewById(R.id.painting_title);
	}

	@Test
	public void configuredWidgetShowsAPaintingInItsFrameAndOpensIt() throws Exception {
		PaintingWidgetConfigActivity config = addWidget();
		int id = config.widgetId;
		// The footer counts frames from 1, so position 3 reads 4 of 9.
		assertEquals("1 of 9", text(config, R.id.footer));
		View confirm = pickFrame(config, 3);
		assertEquals("4 of 9", text(config, R.id.footer));
		assertEquals(config.getString(R.string.message_set_painting_frame_confirmation), text(confirm, R.id.message));
		confirm.findViewById(R.id.yes_button).performClick();
		assertTrue(config.isFinishing());
		// RESULT_OK with the widget id is what a host needs before it keeps the widget.
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

		waitFor(() -> title(id).getText().length() > 0);
		View widget = widgets.getViewFor(id);
		// Frame position 3 shows in the painting_4 view, one higher, while the other frame views
		// stay gone.
		assertEquals(View.VISIBLE, widget.findViewById(R.id.painting_4).getVisibility());
		assertEquals(View.GONE, widget.findViewById(R.id.painting_1).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.painting_plaque).getVisibility());

		// Refresh: the widget loads a painting again.
		title(id).setText("");
		widget.findViewById(R.id.refreshButton).performClick();
		waitFor(() -> title(id).getText().length() > 0);
		assertEquals(View.VISIBLE, widget.findViewById(R.id.painting_4).getVisibility());
		String shown = title(id).getText().toString();
		String author = text(widget, R.id.painting_author);

		// The app button opens the painting tab at the painting shown.
		widget.findViewById(R.id.appButton).performClick();
		// The id the app button's intent carries must match the entity the viewer shows after
		// MainActivity starts from that intent.
		int paintingId = shadowOf(app).peekNextStartedActivity().getIntExtra("artEntityId", 0);
		main = startNext(MainActivity.class);
		PaintingActivity viewer = (PaintingActivity) current();
		waitFor(() -> shown.equals(text(viewer, R.id.art_entity_title)));
		assertEquals(paintingId, viewer.entity.getId());
		// The widget's author text is the painters joined by commas.
		assertEquals(StringUtils.join(((ImageItem) viewer.entity).getPainters(), ","), author);
	}

	/** What the widget host sends the provider: updates name their widgets, a deletion its one. */
	private void broadcast(String action, int... ids) {
		Intent intent = new Intent(action).setComponent(new ComponentName(app, PaintingWidgetProvider.class))
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]);
		app.sendBroadcast(intent);
		// Idling the main looper delivers the broadcast before the test checks anything.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void onlyConfiguredWidgetsUpdateAndADeletedOneForgetsItsFrame() throws Exception {
		// Without a widget id in its intent, the config activity cancels and finishes at once.
		PaintingWidgetConfigActivity invalid = Robolectric.buildActivity(PaintingWidgetConfigActivity.class).setup().get();
		assertTrue(invalid.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(invalid).getResultCode());

		PaintingWidgetConfigActivity config = addWidget();
		int id = config.widgetId;
		// "No" keeps the picker open and the widget unconfigured; then the unframed choice is taken.
		pickFrame(config, 2).findViewById(R.id.no_button).performClick();
		assertFalse(config.isFinishing());
		// The result stays canceled while the picker is open, so a host closing it now would drop
		// the widget.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
		pickFrame(config, 0).findViewById(R.id.yes_button).performClick();
		waitFor(() -> title(id).getText().length() > 0);
		// Position 0 likewise shows in the view numbered one higher, painting_1.
		assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.painting_1).getVisibility());
		// This second widget is added but never confirmed.
		int unconfigured = addWidget().widgetId;

		title(id).setText("");
		// One update names both widgets: the configured one reloads a painting, and the
		// unconfigured one shows its alert with the plaque hidden.
		broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id, unconfigured);
		waitFor(() -> title(id).getText().length() > 0);
		View other = widgets.getViewFor(unconfigured);
		assertEquals(View.VISIBLE, other.findViewById(R.id.alert).getVisibility());
		assertEquals(View.INVISIBLE, other.findViewById(R.id.painting_plaque).getVisibility());

		broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, id);
		// Deletion removes the widget_frame_id_ preference keyed by the widget's id.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("widget_frame_id_" + id));
	}

	@Test
	public void theImageComesFromTheCacheOnceFetchedAndAFailureShowsTheError() throws Exception {
		// Only painting 1 remains, pointing at an image that fails to load, so every fetch uses
		// that row.
		sql("DELETE FROM painting WHERE _id <> 1", "UPDATE painting SET image_url = 'Lost.jpg'");
		PaintingWidgetConfigActivity config = addWidget();
		int id = config.widgetId;
		// Position 8 is the ninth frame, painting_9, which stays gone while the error shows.
		pickFrame(config, 8).findViewById(R.id.yes_button).performClick();
		View widget = widgets.getViewFor(id);
		waitFor(() -> widget.findViewById(R.id.error_message).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, widget.findViewById(R.id.painting_9).getVisibility());

		// With a working image name, the refresh shows the painting, its painter and its frame.
		sql("UPDATE painting SET image_url = '1665_Girl_with_a_Pearl_Earring.jpg'");
		widget.findViewById(R.id.refreshButton).performClick();
		waitFor(() -> title(id).getText().length() > 0);
		assertEquals("Girl with a Pearl Earring", title(id).getText().toString());
		assertEquals("Vermeer, Johannes", text(widget, R.id.painting_author));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.painting_9).getVisibility());

		// The image name breaks again, yet the refresh still shows the frame, since the image
		// already fetched comes from the cache.
		sql("UPDATE painting SET image_url = 'Lost.jpg'");
		title(id).setText("");
		widget.findViewById(R.id.refreshButton).performClick();
		waitFor(() -> title(id).getText().length() > 0);
		assertEquals(View.VISIBLE, widget.findViewById(R.id.painting_9).getVisibility());
	}
}
