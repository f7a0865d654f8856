/*
 * Creates the group that hosts the painting screens and starts PaintingActivity as its first child
 * once super.onCreate has set up the base group.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.os.Bundle;

import com.belraro.artyfarty.logging.AppLog;

/**
 * ArtEntityActivityGroup hosting the painting activities.
 */
public class PaintingActivityGroup extends ArtEntityActivityGroup {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLog.info(getClass(), "Creating painting activity group...");
		super.onCreate(savedInstanceState);
		startChildActivity(PaintingActivity.class.getSimpleName(), new Intent(this, PaintingActivity.class));
	}
}
