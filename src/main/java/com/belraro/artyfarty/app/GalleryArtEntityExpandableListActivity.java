/*
 * Alphabetical expandable list. onCreate opens an ArtDatabase kept until onDestroy, takes the
 * group cursor from the subclass and lets the activity manage it. It binds the cursor through a
 * GalleryExpandableAdapter, with this activity as child click listener.
 */
package com.belraro.artyfarty.app;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;

public abstract class GalleryArtEntityExpandableListActivity extends BaseExpandableListActivity {
	
	protected ArtDatabase database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.art_entity_expandable_list);
		
		((TextView) findViewById(R.id.header)).setText(getHeaderResId());
		
		// The database is open before getCursor is called.
		database = new ArtDatabase(this);
		database.open();
		
		Cursor cursor = getCursor();
		
		startManagingCursor(cursor);
		
		// The group cursor needs initial and total columns, and child rows a name column, mapped
		// to the text views listed.
		ExpandableListAdapter artEntityGroup = new GalleryExpandableAdapter(this,
	    		this,
	    		cursor,
	             new String[] { "initial", "total" }, new int[] {
	        		 R.id.text1, R.id.text2 },
	             new String[] { "name" }, new int[] { R.id.text1 });
	    setListAdapter(artEntityGroup);
	    
	    getExpandableListView().setOnChildClickListener(this);
	    
	    onNewIntent(getIntent());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}
	
	protected abstract Cursor getCursor();
	
	protected abstract Cursor getCursorFor(String initialLetter);
	
	protected abstract int getHeaderResId();
}
