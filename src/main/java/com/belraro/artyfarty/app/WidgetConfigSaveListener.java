/*
 * Completes widget configuration: it saves the selected frame position for this widget id, returns
 * RESULT_OK with the widget id, starts a background update of the widget and closes the activity.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.belraro.artyfarty.appwidget.WidgetPreferences;
import com.belraro.artyfarty.appwidget.WidgetUpdateThread;

final class WidgetConfigSaveListener implements View.OnClickListener {
    private PaintingWidgetConfigActivity activity;

    WidgetConfigSaveListener(PaintingWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        (new WidgetPreferences(this.activity.getApplicationContext(), this.activity.widgetId)).saveFrameId(this.activity.selectedPosition);
        // The result carries the widget id with RESULT_OK so the host keeps the widget.
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.activity.widgetId);
        this.activity.setResult(Activity.RESULT_OK, result);
        (new WidgetUpdateThread(this.activity.getApplicationContext(), this.activity.widgetId)).start();
        // finish comes after setResult, so the host receives the result set above.
        this.activity.finish();
    }
}
