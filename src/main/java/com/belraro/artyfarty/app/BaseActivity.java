/*
 * Common base for activities hosted in an ArtEntityActivityGroup. It logs lifecycle steps, builds
 * a message handler in onCreate, turns off the options menu and the search key, and hands back
 * presses to the group.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

import com.belraro.artyfarty.logging.AppLog;

public abstract class BaseActivity extends Activity {
	
	protected ActivityHandler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppLog.info(getClass(), "Creating...");
		super.onCreate(savedInstanceState);
		
		// Built after super.onCreate; subclasses change how messages are handled by overriding
		// createHandlerCallback().
		handler = new ActivityHandler(this, createHandlerCallback());
	}
	
	protected Handler.Callback createHandlerCallback() {
		return new ToastMessageHandler(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps any options menu from showing.
		return false;
	}
	
	@Override
	public void onBackPressed() {
		AppLog.info(getClass(), "back pressed");
		
		// Back removes this child through the group's finishFromChild instead of finishing it
		// directly; the parent must be an ArtEntityActivityGroup.
		ArtEntityActivityGroup parentActivity = (ArtEntityActivityGroup) getParent();
		parentActivity.finishFromChild(this);
	}
	
	@Override
	public boolean onSearchRequested() {
		return false;
	}
	
	@Override
	protected void onDestroy() {
		AppLog.info(getClass(), "Destroying...");
		super.onDestroy();		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		AppLog.info(getClass(), "Intent received!");
		super.onNewIntent(intent);
	}
}
