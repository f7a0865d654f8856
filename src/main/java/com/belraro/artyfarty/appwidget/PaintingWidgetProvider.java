/*
 * Home-screen widget receiver that starts a separate update thread for each widget that needs a
 * new painting. A custom REFRESH_PAINTING broadcast refreshes the single widget named in its
 * extra. Other intents go to AppWidgetProvider's usual dispatch, which calls onUpdate and
 * onDeleted. Updates are skipped for widgets whose frame preference has not been stored yet, and
 * deleting a widget removes that stored preference.
 */
package com.belraro.artyfarty.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.belraro.artyfarty.logging.AppLog;

public class PaintingWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        AppLog.info(getClass(), "onReceive called for the widget");
        final String action = intent.getAction();
        AppLog.info(getClass(), "onReceive action " + action);

        // This action comes from the refresh PendingIntent that the update thread attaches, and it
        // starts an update without checking whether the widget is configured.
        if ("REFRESH_PAINTING".equals(action)) {
            // A missing extra yields INVALID_APPWIDGET_ID, and that value is still passed to the
            // thread.
            final int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            AppLog.debug(getClass(), "A refresh for the widget (id: " + widgetId + ") has been requested.");
            new WidgetUpdateThread(context, widgetId).start();
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        AppLog.info(getClass(), "onUpdate called for the widget");

        // Each configured widget gets its own thread, so three widget ids can start three loads
        // that run at the same time.
        for (final int widgetId : appWidgetIds) {
            final WidgetPreferences prefs = new WidgetPreferences(context, widgetId);

            // Configuration depends only on whether the frame key exists, not on the value stored
            // under it.
            if (prefs.isConfigured()) {
                AppLog.info(getClass(), "The widget (id: " + widgetId + ") is already configured, an update is required then.");
                new WidgetUpdateThread(context, widgetId).start();
            } else {
                AppLog.info(getClass(), "The widget (id: " + widgetId + ") is not configured yet, no update until the configuration is done.");
            }
        }
    }

    @Override
    public void onDeleted(Context context, final int[] appWidgetIds) {
        // The base class handles deletion first, and then each widget's stored frame index is
        // removed.
        super.onDeleted(context, appWidgetIds);

        for (final int widgetId : appWidgetIds) {
            final WidgetPreferences prefs = new WidgetPreferences(context, widgetId);
            prefs.removeFrameId();
        }
    }
}
