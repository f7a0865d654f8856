/*
 * The work runs on AppInitThread, so onCreate returns without waiting for it.
 */
package com.belraro.artyfarty.app;

import android.app.Application;

/**
 * Starts loading the database and the id lists as soon as the process starts.
 */
public class ArtAcademyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		new AppInitThread(this).start();
	}
}
