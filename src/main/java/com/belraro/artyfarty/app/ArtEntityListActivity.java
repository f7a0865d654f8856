/*
 * Base for paged list screens that run as a child of an activity group inside a tab. onCreate
 * inflates the subclass layout through the parent and opens an ArtDatabase that stays open until
 * onDestroy. It then binds the list to the subclass adapter, with this class as scroll and click
 * listener. onScroll decides when to ask for another page: it advances page and calls loadMore,
 * with getTotalRecords as the bound. onDestroy shows the tab bar again and closes the database.
 */
package com.belraro.artyfarty.app;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.widget.ItemListAdapter;

public abstract class ArtEntityListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * -1 means no end-of-list load has fired yet. Afterwards it holds the first visible position
	 * of the last trigger, so repeated onScroll calls at the same spot do nothing.
	 */
	protected int lastVisibleItem = -1;
	protected ArtDatabase database;
	protected int page = 0;
	protected int index;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Needs a parent activity: the layout is inflated through getParent(), so a null parent
		// would throw.
		setContentView(LayoutInflater.from(getParent()).inflate(getLayoutId(), null));
        
    	database = new ArtDatabase(getApplicationContext());
    	database.open();
        
    	ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(getAdapter());
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
		listView.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(getApplicationContext(), 
				android.R.anim.slide_in_left), 0.5f));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Assumes the parent is an ActivityGroup whose own parent is a TabActivity; any other host
		// fails with ClassCastException.
		ActivityGroup activityGroup = (ActivityGroup) getParent();
		TabActivity tabActivity = (TabActivity) activityGroup.getParent();
		tabActivity.getTabWidget().setVisibility(View.VISIBLE);
		
		database.close();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		index = intent.getIntExtra("index", 0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		AppLog.debug(getClass(), "first visible item: " + firstVisibleItem 
								+ "; visible item count: " + visibleItemCount 
								+ "; total item count: " + totalItemCount);
		
		// Load the next page of 20 records once the end of the list becomes visible
		if (visibleItemCount < totalItemCount 
				&& (firstVisibleItem + visibleItemCount) == totalItemCount
				&& firstVisibleItem != lastVisibleItem) {
			
			lastVisibleItem = firstVisibleItem;
			
			AppLog.debug(getClass(), "Last visible item reached. We need to get more! Page number: " + page + "; Total records: " + getTotalRecords());
			
			// Example with 45 records: page 0 gives 20 < 45, so page becomes 1; then 40 < 45 gives
			// page 2; then 60 is not below 45, so no more loads happen.
			if ((page + 1) * 20 < getTotalRecords()) {
				page++;
				AppLog.debug(getClass(), "updating list...");
				// getChildAt counts only visible children, so visibleItemCount - 1 is the bottom
				// row on screen.
				loadMore(((ListView) findViewById(R.id.list)).getChildAt(visibleItemCount - 1));
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	protected abstract ItemListAdapter getAdapter();

	protected abstract int getLayoutId();
	
	protected abstract void loadMore(View lastVisibleView);
	
	protected abstract int getTotalRecords();
	
	protected abstract String getEntityType();
}
