/*
 * Stores each widget's chosen frame index in the app's default shared preferences, under a key
 * built from the widget id, for example widget_frame_id_7. That index selects which painting view
 * the widget shows its image in. The presence of the key alone marks a widget as configured, so
 * saveFrameId is what turns updates on and removeFrameId turns them off. Writes are committed
 * synchronously.
 */
package com.belraro.artyfarty.appwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;

public final class WidgetPreferences {

    /**
     * Eight frame drawables, at indexes 0 to 7.
     */
    public static final Integer[] frameDrawables = new Integer[]{(R.drawable.frame_1), (R.drawable.frame_2), (R.drawable.frame_3), (R.drawable.frame_4),
            (R.drawable.frame_5), (R.drawable.frame_6), (R.drawable.frame_7), (R.drawable.frame_8)};

    /**
     * Nine painting view ids, at indexes 0 to 8; getPaintingViewId indexes this array with the
     * stored frame index.
     */
    public static final Integer[] paintingViewIds = new Integer[]{(R.id.painting_1), (R.id.painting_2), (R.id.painting_3), (R.id.painting_4),
            (R.id.painting_5), (R.id.painting_6), (R.id.painting_7), (R.id.painting_8), (R.id.painting_9)};

    private Context context;

    private int widgetId;

    public WidgetPreferences(final Context context, final int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
    }

    public final int getPaintingViewId() {
        // With no stored value the index stays 0, which selects painting_1.
        int frameIndex = 0;

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        if (prefs != null) {
            final String key = "widget_frame_id_" + this.widgetId;
            frameIndex = prefs.getInt(key, frameIndex);
            AppLog.debug(getClass(), "Got preference (key: " + key + "; value: " + frameIndex + ")");
        }

        // A stored index outside 0 to 8 would throw ArrayIndexOutOfBoundsException here, because
        // the value is not range-checked.
        return paintingViewIds[frameIndex];
    }

    public final boolean isConfigured() {
        boolean configured = false;

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        if (prefs != null) {
            final String key = "widget_frame_id_" + this.widgetId;
            // Only presence is tested, so a stored 0 counts as configured while a removed key does
            // not.
            configured = prefs.contains(key);
            AppLog.debug(getClass(), "Is widget configured? " + configured);
        }

        return configured;
    }

    public final void saveFrameId(final int frameId) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this.context).edit();

        if (prefs != null) {
            final String key = "widget_frame_id_" + this.widgetId;
            AppLog.debug(getClass(), "Saving preference (key: " + key + "; value: " + frameId + ")...");
            prefs.putInt(key, frameId);
            // commit writes synchronously on the calling thread, so an update thread started right
            // afterwards reads the new value.
            prefs.commit();
        }
    }

    public final void removeFrameId() {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this.context).edit();

        if (prefs != null) {
            final String key = "widget_frame_id_" + this.widgetId;
            AppLog.debug(getClass(), "Deleting preference (key: " + key + ")...");
            // Removing a key that is absent does nothing; afterwards isConfigured returns false
            // for this widget.
            prefs.remove(key);
            prefs.commit();
        }
    }
}
