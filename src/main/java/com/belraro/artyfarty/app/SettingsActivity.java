/*
 * Preference screen that shows each list or text preference's current value as its summary and
 * keeps it current as values change. Changing wallpaper_refresh_interval cancels the refresh alarm
 * and, for DAILY or WEEKLY, shows dialog 0 and sets a repeating broadcast to AlarmReceiver. The
 * change listener is registered only between onResume and onPause, so changes made while paused
 * update neither summaries nor alarms.
 */
package com.belraro.artyfarty.app;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;

import java.util.Calendar;

public class SettingsActivity extends PreferenceActivity implements OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // With readAgain false, defaults from the XML are written only if they have never been
        // applied before, so choices already stored are not overwritten.
        PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);
        // Walks the top-level items; categories are expanded by updateSummaries itself.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            updateSummaries(getPreferenceScreen().getPreference(i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the listener is not left attached to the
        // shared preferences.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Recurses through nested categories to any depth and updates only the leaf preferences.
     */
    private void updateSummaries(Preference preference) {
        if (preference instanceof PreferenceCategory) {
            PreferenceCategory category = (PreferenceCategory) preference;
            for (int i = 0; i < category.getPreferenceCount(); i++) {
                updateSummaries(category.getPreference(i));
            }
        } else {
            updateSummary(preference);
        }
    }

    /**
     * Sets the summary to a list preference's displayed entry or an edit-text preference's text;
     * other types, and a null preference, are left unchanged because instanceof is false for them.
     */
    private static void updateSummary(Preference preference) {
        if (preference instanceof ListPreference) {
            ListPreference listPref = (ListPreference) preference;
            preference.setSummary(listPref.getEntry());
        }
        if (preference instanceof EditTextPreference) {
            EditTextPreference editTextPref = (EditTextPreference) preference;
            preference.setSummary(editTextPref.getText());
        }
    }

    /**
     * Only id 0 is built here, a wallpaper message for DAILY or WEEKLY; for NEVER or any other
     * value msg stays null and null is returned, so no dialog appears.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 0:
                String wallpaperRefresh = getPreferenceScreen().getSharedPreferences().getString("wallpaper_refresh_interval", "NEVER");
                String msg = null;
                if ("DAILY".equals(wallpaperRefresh)) {
                    msg = getString(R.string.message_daily_wallpaper_update);
                } else if ("WEEKLY".equals(wallpaperRefresh)) {
                    msg = getString(R.string.message_weekly_wallpaper_update);
                }
                if (msg != null) {
                    dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                    dialog.setTitle(R.string.label_wallpaper);
                    dialog.setCancelable(true);

                    final ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
                    ((TextView) layout.findViewById(R.id.message)).setText(msg);

                    dialog.setContentView(layout);
                    dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_dialog_menu_generic);
                    Button close = (Button) dialog.findViewById(R.id.yes_button);
                    close.setText(R.string.label_close);
                    close.setOnClickListener(new SettingsDialogListener(this));
                    // The shared alert layout has two buttons; only the close button is used, so
                    // the second is hidden.
                    Button noButton = (Button) dialog.findViewById(R.id.no_button);
                    noButton.setVisibility(View.GONE);
                }
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Refreshes the changed key's summary first, then handles the refresh interval.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updateSummary(findPreference(key));

        AppLog.debug(getClass(), "shared preference key: " + key);

        if ("wallpaper_refresh_interval".equals(key)) {
            Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
            // The cancel matches an alarm by an equal intent and request code 0, so one set
            // earlier with the same values is removed before any new one is set; NEVER leaves it
            // cancelled.
            PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            am.cancel(sender);

            String wallpaperRefresh = sharedPreferences.getString(key, "NEVER");
            if ("DAILY".equals(wallpaperRefresh)) {
                showDialog(0);
                // Repeats every INTERVAL_DAY from today's midnight; WEEKLY below uses seven times
                // that interval.
                am.setRepeating(AlarmManager.RTC_WAKEUP, getTodayCalendar().getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
            } else if ("WEEKLY".equals(wallpaperRefresh)) {
                showDialog(0);
                am.setRepeating(AlarmManager.RTC_WAKEUP, getTodayCalendar().getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, sender);
            }
        }
    }

    /**
     * Returns today at 00:00:00 local time, e.g. a call at 15:30 gives midnight of the same day;
     * that start is already past, and AlarmManager fires a past trigger time right away.
     */
    private static Calendar getTodayCalendar() {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        today = org.apache.commons.lang.time.DateUtils.truncate(today, Calendar.DATE);
        return today;
    }

}
