/*
 * Tabbed entry screen with tabs for paintings, painters and museums, each hosting an activity
 * group registered under its class simple name. A new intent whose tag extra names one of the
 * three switches to that tab. It then starts the matching detail activity inside that group with
 * the intent's extras, finishing the group's previous screen when it was of another type.
 * onTabChanged restyles the labels. Back presses, pre-Eclair back keys and every options menu call
 * are forwarded to the current group.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;

public class MainActivity extends TabActivity implements TabHost.OnTabChangeListener {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		AppLog.info(getClass(), "Creating main activity...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        TabHost tabHost = getTabHost();
        TabWidget tabWidget = tabHost.getTabWidget();
        tabHost.setOnTabChangedListener(this);
        
        LayoutInflater inflater = LayoutInflater.from(this);

    	// The first tab starts selected, so its label is white and bold here; the other labels
    	// start gray, matching what onTabChanged sets.
    	TextView textView = (TextView) inflater.inflate(R.layout.tab, null);
    	textView.setText(getString(R.string.label_paintings).toUpperCase());
    	textView.setTextColor(Color.WHITE);
    	textView.setTypeface(null, Typeface.BOLD);
    	
        // The tab tag is the group's simple class name. onNewIntent finds the group through the
        // local activity manager under the same name, so the two must stay in step.
        TabHost.TabSpec spec = tabHost.newTabSpec(PaintingActivityGroup.class.getSimpleName());
        spec.setIndicator(textView);
        spec.setContent(new Intent(this, PaintingActivityGroup.class));
    	tabHost.addTab(spec);
    	// The child at each index is the indicator view just added, so background and padding
    	// apply to that tab.
    	View tab = tabWidget.getChildAt(0);
    	tab.setBackgroundResource(R.drawable.tab);
    	tab.setPadding(0, 10 , 0, 10);
    	
        textView = (TextView) inflater.inflate(R.layout.tab, null);
    	textView.setText(getString(R.string.label_painters).toUpperCase());
    	textView.setTextColor(Color.GRAY);
        
        spec = tabHost.newTabSpec(PainterActivityGroup.class.getSimpleName());
        spec.setIndicator(textView);
        spec.setContent(new Intent(this, PainterActivityGroup.class));
    	tabHost.addTab(spec);
    	tab = tabWidget.getChildAt(1);
    	tab.setBackgroundResource(R.drawable.tab);
    	tab.setPadding(0, 10, 0, 10);
        
        textView = (TextView) inflater.inflate(R.layout.tab, null);
    	textView.setText(getString(R.string.label_museums).toUpperCase());
    	textView.setTextColor(Color.GRAY);
        
        spec = tabHost.newTabSpec(MuseumActivityGroup.class.getSimpleName());
        spec.setIndicator(textView);
        spec.setContent(new Intent(this, MuseumActivityGroup.class));
    	tabHost.addTab(spec);
    	tab = tabWidget.getChildAt(2);
    	tab.setBackgroundResource(R.drawable.tab);
    	tab.setPadding(0, 10, 0, 10);
    	
    	tabHost.setCurrentTab(0);
    	// The launch intent goes through onNewIntent, so a tag extra present at startup opens a
    	// detail screen at once; without one, nothing more happens.
    	onNewIntent(getIntent());
    }
    
    
    
    @Override
	protected void onNewIntent(Intent intent) {
    	AppLog.info(getClass(), "Intent received in main activity.");
		// Only "painting", "painter" and "museum" act; any other or missing tag leaves the tabs as
		// they are.
		String tag = intent.getStringExtra("tag");
		if ("painting".equals(tag)) {
			getTabHost().setCurrentTab(0);

			ArtEntityActivityGroup parentActivity = (ArtEntityActivityGroup) getLocalActivityManager().getActivity(PaintingActivityGroup.class.getSimpleName());
			// Taken before the new child starts so it can be finished afterwards. It is kept when
			// it already is a PaintingActivity, which is started again under the same id with
			// FLAG_ACTIVITY_CLEAR_TOP.
			Activity currentActivity = parentActivity.getCurrentActivity();
			
			Intent paintingActivityIntent = new Intent(parentActivity, PaintingActivity.class);
			// All extras are copied, including the artEntityId and index values logged below.
			paintingActivityIntent.putExtras(intent);
			AppLog.debug(getClass(), "art entity id: " + intent.getIntExtra("artEntityId", 0));
			AppLog.debug(getClass(), "index: " + intent.getIntExtra("index", 0));
			
			parentActivity.startChildActivity(PaintingActivity.class.getSimpleName(), paintingActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			
			if (!(currentActivity instanceof PaintingActivity)) {
				parentActivity.finishFromChild(currentActivity);
			}
			
		} else if ("painter".equals(tag)) {
			getTabHost().setCurrentTab(1);

			ArtEntityActivityGroup parentActivity = (ArtEntityActivityGroup) getLocalActivityManager().getActivity(PainterActivityGroup.class.getSimpleName());
			Activity currentActivity = parentActivity.getCurrentActivity();
			Intent painterActivityIntent = new Intent(parentActivity, PainterActivity.class);
			painterActivityIntent.putExtras(intent);
			parentActivity.startChildActivity(PainterActivity.class.getSimpleName(), painterActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			
			if (!(currentActivity instanceof PainterActivity)) {
				parentActivity.finishFromChild(currentActivity);
			}
		} else if ("museum".equals(tag)) {
			getTabHost().setCurrentTab(2);

			ArtEntityActivityGroup parentActivity = (ArtEntityActivityGroup) getLocalActivityManager().getActivity(MuseumActivityGroup.class.getSimpleName());
			Activity currentActivity = parentActivity.getCurrentActivity();
			Intent museumActivityIntent = new Intent(parentActivity, MuseumActivity.class);
			museumActivityIntent.putExtras(intent);
			parentActivity.startChildActivity(MuseumActivity.class.getSimpleName(), museumActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			
			if (!(currentActivity instanceof MuseumActivity)) {
				parentActivity.finishFromChild(currentActivity);
			}
		}
	}



	/* (non-Javadoc)
	 * @see android.widget.TabHost.OnTabChangeListener#onTabChanged(java.lang.String)
	 */
	@Override
	public void onTabChanged(String tabId) {
		TabWidget tabWidget = getTabWidget();
		
		int currentTab = getTabHost().getCurrentTab();
		
		// Assumes every tab child is a TextView, which holds because each indicator set in
		// onCreate is a TextView.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			TextView textView = (TextView) tabWidget.getChildAt(i);
			
			if (i == currentTab) {
				textView.setTextColor(Color.WHITE);
				textView.setTypeface(null, Typeface.BOLD);
			} else {
				textView.setTextColor(Color.GRAY);
				textView.setTypeface(null, Typeface.NORMAL);
			}
		}
	}

	@Override
    protected void onDestroy() {
		AppLog.info(getClass(), "Destroying main activity...");
		super.onDestroy();
    }
	
	@Override
	public void onBackPressed() {
		// Back is handled by the activity group of the current tab.
		AppLog.info(getClass(), "back key pressed...");
		((ArtEntityActivityGroup) getLocalActivityManager().getCurrentActivity()).onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Build.VERSION.SDK is a string. Below Eclair (API 5) the framework does not call
		// onBackPressed, so a first back press (repeat count 0) is routed to it here and consumed;
		// for example, SDK "4" returns true.
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		
		if ((keyCode == KeyEvent.KEYCODE_BACK) 
				&& (event.getRepeatCount() == 0)
					&& (sdkVersion < Build.VERSION_CODES.ECLAIR)) {
			AppLog.info(getClass(), "key down event");
			
			onBackPressed();
			
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Menu preparation, like creation and selection below, is delegated to the current tab's
		// activity group.
		return ((ArtEntityActivityGroup) getLocalActivityManager().getCurrentActivity()).onPrepareOptionsMenu(menu);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return ((ArtEntityActivityGroup) getLocalActivityManager().getCurrentActivity()).onCreateOptionsMenu(menu);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ((ArtEntityActivityGroup) getLocalActivityManager().getCurrentActivity()).onOptionsItemSelected(item);
	}	
}
