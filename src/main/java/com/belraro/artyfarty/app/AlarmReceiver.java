/*
 * Turns the alarm broadcast into one wallpaper update run.
 */
package com.belraro.artyfarty.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belraro.artyfarty.power.WakeLockManager;

/**
 * Receives the wallpaper refresh alarm: the device is kept awake while WallpaperUpdateService runs,
 * and the service releases the lock when done.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Initialising with this context precedes acquire, and the lock is taken before
		// startService, so it already holds while the service is starting.
		WakeLockManager.getInstance().init(context);
		WakeLockManager.getInstance().acquire();
		context.startService(new Intent(context, WallpaperUpdateService.class));
	}
}
