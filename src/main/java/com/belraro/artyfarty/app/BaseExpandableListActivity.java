/*
 * Expandable-list counterpart of the base activity: it disables the options menu and search,
 * routes back presses to the parent ArtEntityActivityGroup, and records the index extra of each
 * new intent.
 */
package com.belraro.artyfarty.app;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.view.Menu;

import com.belraro.artyfarty.logging.AppLog;

public class BaseExpandableListActivity extends ExpandableListActivity {
	
	protected int itemIndex;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		AppLog.info(getClass(), "back pressed");
		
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
		// itemIndex falls back to 0 when the intent has no index extra.
		this.itemIndex = intent.getIntExtra("index", 0);
		super.onNewIntent(intent);
	}
}
