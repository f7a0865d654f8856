/*
 * Refreshes one home-screen widget off the main thread. It first sends a loading state with every
 * painting view hidden, then picks a random painting from the database and loads a bitmap for it.
 * It then sends a second layout that shows the image in the widget's configured view, along with
 * the title, the painters and click targets. The bitmap comes from the disk cache under a
 * widget-only key, or else from a half-size download that is then cached. A missing painting, a
 * missing bitmap or any thrown error ends in showError, which shows the error text and keeps the
 * refresh button wired up.
 */
package com.belraro.artyfarty.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.app.MainActivity;
import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.http.HttpFetcher;
import com.belraro.util.ImageDecoder;

import java.util.List;

public final class WidgetUpdateThread extends Thread {

    private Context context;
    private int widgetId;

    public WidgetUpdateThread(final Context context, final int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        try {
            AppLog.debug(getClass(), "Updating widget view...");

            final AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Every RemoteViews here is built fresh from the layout, so anything set on this one
            // is not carried into the later success or error update.
            final RemoteViews loadingViews = new RemoteViews(context.getPackageName(), R.layout.painting_appwidget);

            // hide all the painting holding views
            for (int i = 0; i < WidgetPreferences.paintingViewIds.length; i++) {
                final Integer viewId = WidgetPreferences.paintingViewIds[i];
                loadingViews.setViewVisibility(viewId, View.GONE);
            }

            // hide the painting plaque
            loadingViews.setViewVisibility(R.id.painting_plaque, View.INVISIBLE);

            // hide the error
            loadingViews.setViewVisibility(R.id.error_message, View.INVISIBLE);

            // show the loading text
            loadingViews.setViewVisibility(R.id.alert, View.VISIBLE);
            // This update is sent immediately, so the loading text shows while the database and
            // network work runs.
            manager.updateAppWidget(this.widgetId, loadingViews);

            AppLog.debug(getClass(), "Fetching painting for widget...");
            final ArtDatabase database = new ArtDatabase(this.context);
            database.open();
            ImageItem painting;
            try {
                // finally closes the database even if the random-id lookup or the painting query
                // throws; that exception then reaches the outer catch.
                painting = database.getPainting(database.getRandomPaintingId());
            } finally {
                database.close();
            }

            if (painting != null) {
                AppLog.debug(getClass(), "Painting fetched for widget.");

                final Bitmap bitmap = loadBitmap(painting);

                if (bitmap != null) {
                    AppLog.debug(getClass(), "Git bitmap for widget.");

                    final RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.painting_appwidget);

                    final WidgetPreferences prefs = new WidgetPreferences(this.context, this.widgetId);
                    // The stored frame index chooses which painting view holds the image; for
                    // example, index 0, or no stored value, gives painting_1.
                    final int paintingViewId = prefs.getPaintingViewId();

                    Intent refreshIntent = new Intent(context, PaintingWidgetProvider.class);
                    refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.widgetId);
                    refreshIntent.setAction("REFRESH_PAINTING");
                    // Using the widget id as the request code keeps each widget's PendingIntent
                    // separate, and FLAG_CANCEL_CURRENT replaces an earlier one with the same id
                    // so that its extras are current.
                    final PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, this.widgetId, refreshIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    views.setOnClickPendingIntent(R.id.refreshButton, refreshPendingIntent);

                    Intent activityIntent = new Intent(this.context, MainActivity.class);
                    // The painting id and the "painting" tag travel to MainActivity as extras.
                    activityIntent.putExtra("artEntityId", painting.getId());
                    activityIntent.putExtra("tag", "painting");
                    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, this.widgetId, activityIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                    views.setOnClickPendingIntent(R.id.appButton, pendingIntent);
                    // The app button and the painting image both fire the same activity intent.
                    views.setOnClickPendingIntent(paintingViewId, pendingIntent);

                    views.setViewVisibility(R.id.painting_plaque, View.VISIBLE);
                    views.setViewVisibility(R.id.alert, View.INVISIBLE);

                    views.setViewVisibility(paintingViewId, View.VISIBLE);
                    views.setImageViewBitmap(paintingViewId, bitmap);

                    final List authors = painting.getPainters();
                    // Stays empty when the painting has no painters.
                    String newAuthorsValue = "";

                    if (authors != null && !authors.isEmpty()) {
                        // Painters are joined with a comma and no space, so two painters give
                        // "A,B".
                        newAuthorsValue = org.apache.commons.lang.StringUtils.join(authors, ",");
                    }

                    // defaultString turns null into an empty string, so a null title leaves the
                    // text view blank rather than failing.
                    views.setTextViewText(R.id.painting_author, org.apache.commons.lang.StringUtils.defaultString(newAuthorsValue));
                    views.setTextViewText(R.id.painting_title, org.apache.commons.lang.StringUtils.defaultString(painting.getName()));

                    manager.updateAppWidget(this.widgetId, views);

                    AppLog.debug(getClass(), "A new painting is now displayed in the widget");
                } else {
                    AppLog.debug(getClass(), "No bitmap for widget.");
                    this.showError();
                }
            } else {
                this.showError();
            }


        } catch (Throwable t) {
            // Catching Throwable sends every failure, including out-of-memory errors while
            // decoding, to the error layout.
            AppLog.error(getClass(), t);
            this.showError();
        }

        AppLog.debug(getClass(), "Widget view updated.");
    }

    /**
     * Returns a cropped bitmap for the painting, or null when no bytes can be found or decoding
     * throws. The key painting_widget_<id> keeps these half-size images apart from the
     * painting_<id> entries used elsewhere.
     */
    private Bitmap loadBitmap(final ImageItem painting) {
        byte[] bytes = null;
        final String key = "painting_widget_" + painting.getId();

        final ImageCache imageCache = CacheFactory.create();

        if (imageCache.contains(key)) {
            // A key that is present but loads null falls through to a download.
            bytes = imageCache.load(key);
        }

        if (bytes == null) {
            // A painting without a URL is never fetched, so the method returns null and the caller
            // shows the error layout.
            if (painting.getUrl() != null) {
                final String imageUrl = new ImageUrlBuilder(this.context, painting).getUrlForDivisor(2);
                bytes = HttpFetcher.fetchBytes(key, imageUrl);

                if (bytes != null) {
                    // Only successful downloads are cached, so a failed fetch is tried again on
                    // the next refresh.
                    imageCache.put(key, bytes);
                }
            }
        }

        Bitmap bitmap = null;

        if (bytes != null) {
            try {
                bitmap = ImageDecoder.decodeCropped(bytes);
            } catch (Throwable t) {
                AppLog.error(getClass(), t);
            }
        }

        return bitmap;
    }

    /**
     * Sends a fresh layout with the error text visible and the loading text gone, and wires the
     * refresh button to the same REFRESH_PAINTING broadcast as the success path, so tapping it
     * starts another attempt.
     */
    private void showError() {
        final AppWidgetManager manager = AppWidgetManager.getInstance(this.context);
        final RemoteViews errorViews = new RemoteViews(this.context.getPackageName(), R.layout.painting_appwidget);
        errorViews.setViewVisibility(R.id.error_message, View.VISIBLE);
        errorViews.setViewVisibility(R.id.alert, View.GONE);

        Intent refreshIntent = new Intent(this.context, PaintingWidgetProvider.class);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.widgetId);
        refreshIntent.setAction("REFRESH_PAINTING");
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(this.context, this.widgetId, refreshIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        errorViews.setOnClickPendingIntent(R.id.refreshButton, refreshPendingIntent);

        manager.updateAppWidget(this.widgetId, errorViews);
    }
}
