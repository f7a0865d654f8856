/*
 * Provides the painting search screen for a shared search base class: the layout, the search-by
 * options, the adapter and the painting bookmark calls. Picking an option in the main spinner
 * fills the second control, either with a spinner of genres, media or periods from the database or
 * with a title autocomplete. Picking in the second spinner resets paging, clears the results and
 * loads the first page. loadMore picks a background task by the current searchBy label and passes
 * it the page and the adapter. Opening a result or going back starts a PaintingActivity in the
 * parent group at an index in the cached id list.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.model.MediaItem;

import java.util.List;

public class PaintingSearchActivity extends ArtEntitySearchActivity {

	private ItemListAdapter adapter;

	@Override
	protected final void addBookmark(int paintingId)
	{
		// The bookmark is written before the base class flags the painting's row.
		database.insertPaintingBookmark(paintingId);
		super.addBookmark(paintingId);
	}

	@Override
	protected final ItemListAdapter getAdapter() {
		// The adapter is created once and reused, so onItemSelected and loadMore always work on
		// the same instance.
		if (adapter == null) {
			adapter = new PaintingSearchItemBinder(this);
		}
		return adapter;
	}

	@Override
	protected final String getEntityType() {
		return "painting";
	}

	@Override
	protected final String getSelectedOption() {
		return getString(R.string.label_title);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.search;
	}

	@Override
	protected final String[] getSpinnerOptions() {
		return getResources().getStringArray(R.array.array_painting_search_by);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView parent, View v, int pos, long id) {
		ImageItem image = (ImageItem) parent.getItemAtPosition(pos);
		openEntity(image.getId());
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemSelected(AdapterView parent, View v, int pos, long id) {
		switch (parent.getId()) {
			case R.id.spinner:
				// Paging starts over from the first page, and the last visible item is reset,
				// whenever a new filter item is chosen.
				page = 0;
				lastVisibleItem = -1;
				findViewById(R.id.message).setVisibility(View.GONE);
				AppLog.debug(getClass(), "Item selected in the spinner. Item: " + pos);
				// The filter id is the id of the chosen item.
				selectedId = ((MediaItem) parent.getAdapter().getItem(pos)).getId();
				// Old results are removed before the first page for the new filter is requested;
				// loadMore is called with no view.
				adapter.clear();
				loadMore(null);
				break;
			case R.id.main_spinner:
				AppLog.debug(getClass(), "Item selected in the main spinner. Item: " + pos);
		        searchBy = (String) parent.getAdapter().getItem(pos);
		        // searchBy is compared with the localized labels, so a value matching none of them
		        // leaves the second control unchanged.
		        if (getString(R.string.label_art_genre).equals(searchBy)) {
					List<MediaItem> mediaList = database.getArtGenres();
					new SearchSpinnerSetup(this, mediaList).populate();
		        } else if (getString(R.string.label_medium).equals(searchBy)) {
					List<MediaItem> mediaList = database.getMedia();
					new SearchSpinnerSetup(this, mediaList).populate();
				} else if (getString(R.string.label_title).equals(searchBy)) {
					new PaintingSearchAdapter(this).setupAutoComplete();
				} else if (getString(R.string.label_period).equals(searchBy)) {
					List<MediaItem> mediaList = database.getPaintingPeriods();
					new SearchSpinnerSetup(this, mediaList).populate();
				}
				break;
		}
	}
	
	@Override
	public void onBackPressed() {
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		Intent intent = new Intent(parent, PaintingActivity.class);
		intent.putExtra("index", index);
		parent.startChildActivity(PaintingActivity.class.getSimpleName(), intent);
		parent.finishFromChild(this);
	}

	@Override
	protected final void removeBookmark(int paintingId) {
		// The bookmark is deleted before the base class clears the painting's row flag.
		database.deletePaintingBookmark(paintingId);
		super.removeBookmark(paintingId);
	}

	@Override
	protected final void loadMore(View v) {
		// The task is chosen by the same labels: a medium search runs MediumSearchTask with the
		// selected id, and a title search uses the typed text. If searchBy matches no label,
		// nothing is loaded.
		if (getString(R.string.label_art_genre).equals(searchBy)) {
			new PaintingSearchIdTask(this, selectedId, page, adapter, v).execute();
		} else if (getString(R.string.label_medium).equals(searchBy)) {
			new MediumSearchTask(this, selectedId, page, adapter, v).execute();
		} else if (getString(R.string.label_period).equals(searchBy)) {
			new PaintingSearchPageTask(this, selectedId, page, adapter, v).execute();
		} else if (getString(R.string.label_title).equals(searchBy)) {
			new PaintingSearchTask(this, searchText, page, adapter, v).execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
    	// The SDK string is parsed so that it can be compared with the API level 5 code.
    	int version = Integer.parseInt(Build.VERSION.SDK);
    	boolean handled = false;

    	// platforms before API level 5 have no onBackPressed callback
    	if (keyCode == KeyEvent.KEYCODE_BACK && evt.getRepeatCount() == 0 && version < Build.VERSION_CODES.ECLAIR) {
	   		onBackPressed();
	   		handled = true;
    	} else {
    		handled = super.onKeyDown(keyCode, evt);
    	}
    	return handled;
    }	
    
    @Override
    public final void openEntity(int paintingId) {
		// The intent is built on the parent group, which hosts the started PaintingActivity as a
		// child.
		Intent intent = new Intent(getParent(), PaintingActivity.class);
		// The painting id is turned into its position in the cached id list, or -1 when it is
		// not there.
		int paintingIndex = ImageCache.getInstance().getPaintingIds().indexOf(paintingId);
		intent.putExtra("index", paintingIndex);
		((ArtEntityActivityGroup)getParent()).startChildActivity(PaintingActivity.class.getSimpleName(), intent);
    }
}
