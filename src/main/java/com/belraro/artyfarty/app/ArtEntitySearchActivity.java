/*
 * Search screens built on the paged list. The search button resets paging, clears the adapter,
 * rejects blank text, disables itself and calls loadMore(null) for the first page. Later pages
 * come from the inherited onScroll, bounded by resultCount through getTotalRecords. A bookmark
 * toggle starts a thread with the entity id, and addBookmark and removeBookmark mark matching
 * items in the adapter. onCreate fills the spinner with the subclass options, preselects the
 * current one and replays the launch intent through onNewIntent.
 */
package com.belraro.artyfarty.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.model.MediaItem;
import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.util.DisplayUtils;

public abstract class ArtEntitySearchActivity extends ArtEntityListActivity 
											implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	
	protected int pageSize;
	protected String searchBy;
	protected String searchText;
	protected int resultCount;
	protected int selectedId;
	
	@Override
	protected int getTotalRecords() {
		return resultCount;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bookmark_toggle_button:
			ToggleButton bookmarkButton = (ToggleButton) v;
			// The button's tag must hold the entity id as an Integer; a missing tag throws on
			// unboxing.
			int entityId = (Integer) bookmarkButton.getTag();

			if (bookmarkButton.isChecked()) {
				new AddBookmarkThread(this, entityId).start();
			} else {
				new RemoveBookmarkThread(this, entityId).start();
			}
			break;
		case R.id.search_button:
			// Reset so a new search starts at the first page and onScroll can fire again.
			page = 0;
			lastVisibleItem = -1;
			
			getAdapter().clear();
			
			findViewById(R.id.message).setVisibility(View.GONE);
			
			AutoCompleteTextView autocompleteTextView = (AutoCompleteTextView) findViewById(R.id.autocomplete);
			searchText = autocompleteTextView.getText().toString();
			
			// Reject an empty or whitespace-only search string
			boolean blank = true;
			if (searchText != null) {
				for (int i = 0; i < searchText.length(); i++) {
					if (!Character.isWhitespace(searchText.charAt(i))) {
						blank = false;
						break;
					}
				}
			}
			
			// Example: "   " leaves blank true, so a toast is shown and the button stays enabled,
			// since it is disabled only below.
			if (blank) {
				DisplayUtils.showToast(this, R.string.error_search_string_empty);
				return;
			}

			v.setEnabled(false);
			
			loadMore(null);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
    	Spinner spinner = (Spinner) findViewById(R.id.main_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getSpinnerOptions());
        
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        
        boolean found = false;
        // Stops at the first match; if getSelectedOption is not among the options, the spinner
        // keeps its default position. getSelectedOption must not return null.
        for (int i = 0; i < adapter.getCount() && !found; i++) {
        	if (getSelectedOption().equals(adapter.getItem(i))) {
        		found = true;
        		spinner.setSelection(i);
        	}
        }
        
        findViewById(R.id.custom_progressbar).setVisibility(View.GONE);
        findViewById(R.id.header).setVisibility(View.GONE);
        
        ((ImageButton) findViewById(R.id.search_button)).setOnClickListener(this);
        
        // Runs the launch intent through onNewIntent so index is read the same way as for later
        // intents.
        onNewIntent(getIntent());
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		findViewById(R.id.autocomplete).clearFocus();
		
		findViewById(R.id.results).requestFocus();
	}
	
	/**
	 * Subclasses write the bookmark of the entity with the id first; its row in the results then
	 * shows it when bound again.
	 */
	protected void addBookmark(int id) {
		setBookmarked(id, true);
	}

	protected void removeBookmark(int id) {
		setBookmarked(id, false);
	}

	private void setBookmarked(int id, boolean bookmarked) {
		ItemListAdapter adapter = getAdapter();
		// Marks every item with the id, not just the first; each item must be a MediaItem.
		for (int i = 0; i < adapter.getCount(); i++) {
			MediaItem item = (MediaItem) adapter.getItem(i);
			if (item.getId() == id) {
				item.setBookmarked(bookmarked);
			}
		}
	}

	protected abstract String[] getSpinnerOptions();
	
	protected abstract String getSelectedOption();
	
	public abstract void openEntity(int id);
}
