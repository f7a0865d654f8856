/*
 * Checks that the wallpaper refresh interval in the settings screen drives the repeating alarm.
 * The screen is reached the way a user reaches it, through the viewer's menu, and a list
 * preference is set through its dialog. The test steps from Never to daily, to weekly, and back to
 * Never. Each step checks the preference summary, the alarm scheduled or removed for
 * AlarmReceiver, and the explanatory dialog that follows a choice.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.preference.ListPreference;

import com.belraro.artyfarty.R;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

	/** The settings screen as the user reaches it: the viewer's options menu, item 6. */
	private SettingsActivity openSettings() {
		startApp();
		PaintingActivity painting = (PaintingActivity) current();
		// The menu is opened only once the viewer has a painting loaded.
		waitFor(() -> painting.entity != null);
		selectMenuItem(6);
		return startNext(SettingsActivity.class);
	}

	/** Taps the list preference at the position, then the entry in its dialog (shown and closed in frames). */
	private static void choose(SettingsActivity settings, int position, int entry) {
		// The position is the preference's row in the settings list; row 1 is the interval here.
		settings.getListView().performItemClick(null, position, position);
		// Lets 100 ms of frames run so the entry dialog is built before it is read.
		idle(100);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		idle(100);
	}

	@Test
	public void refreshIntervalSetsAndCancelsTheAlarm() {
		SettingsActivity settings = openSettings();
		ListPreference interval = (ListPreference) settings.findPreference("wallpaper_refresh_interval");
		// Before any choice the interval reads Never and no alarm is expected.
		assertEquals("Never", interval.getSummary());
		assertEquals("Any painting", settings.findPreference("wallpaper_source").getSummary());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));

		choose(settings, 1, 1);
		assertEquals("Every day", interval.getSummary());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		// The first trigger is today truncated to midnight, so the alarm is already due and then
		// repeats every day.
		assertEquals(DateUtils.truncate(Calendar.getInstance(), Calendar.DATE).getTimeInMillis(), alarm.triggerAtTime);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals(settings.getString(R.string.message_daily_wallpaper_update), text(info, R.id.message));
		// Yes dismisses the info dialog, which the weekly step depends on.
		info.findViewById(R.id.yes_button).performClick();

		choose(settings, 1, 2);
		// Still one alarm: switching to weekly replaces the daily alarm instead of adding a
		// second.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.INTERVAL_DAY * 7, alarms.getNextScheduledAlarm().interval);
		// Closed, dialog 0 was dropped, so it is built anew with the weekly text.
		assertEquals(settings.getString(R.string.message_weekly_wallpaper_update), text(ShadowDialog.getLatestDialog(), R.id.message));

		// Entry 0 is Never; it cancels the alarm and leaves none scheduled.
		choose(settings, 1, 0);
		assertEquals("Never", interval.getSummary());
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
