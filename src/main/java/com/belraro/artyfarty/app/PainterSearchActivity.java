/*
 * Searches painters by name, nationality or period and opens a chosen result in the painter
 * viewer. Choosing a criterion in the main spinner stores it in searchBy and prepares the input:
 * autocomplete for names, or the value spinner filled from the database for nationality and
 * period. Choosing a value resets paging, clears the result adapter and calls loadMore. loadMore
 * starts the task that matches searchBy for the current page. Results and Back both lead to
 * PainterActivity through the parent ArtEntityActivityGroup.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.MediaItem;
import com.belraro.artyfarty.model.WikiPage;

import java.util.List;

/**
 * Search for painters.
 */
public class PainterSearchActivity extends ArtEntitySearchActivity {

	/**
	 * Created lazily by getAdapter and reused for every search.
	 */
	private ItemListAdapter adapter;

	@Override
	protected final void addBookmark(int painterId) {
		// The painter bookmark row is written before the base class runs its own handling;
		// removeBookmark keeps the same order.
		database.insertPainterBookmark(painterId);
		super.addBookmark(painterId);
	}

	@Override
	protected final ItemListAdapter getAdapter() {
		if (adapter == null) {
			adapter = new PainterSearchResultBinder(this);
		}
		return adapter;
	}

	@Override
	protected final String getEntityType() {
		return "painter";
	}

	@Override
	protected final String getSelectedOption() {
		return getString(R.string.label_name);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.search;
	}

	@Override
	protected final String[] getSpinnerOptions() {
		return getResources().getStringArray(R.array.array_painter_search_by);
	}

	@Override
	protected final int getTotalRecords() {
		// Returns the base class's resultCount as it stands rather than running a count query.
		return resultCount;
	}

	@Override
	public void onBackPressed() {
		// Back restarts the viewer at the base class's index and finishes this search child.
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		Intent intent = new Intent(parent, PainterActivity.class);
		intent.putExtra("index", index);
		parent.startChildActivity(PainterActivity.class.getSimpleName(), intent);
		parent.finishFromChild(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		WikiPage page = (WikiPage) parent.getItemAtPosition(position);
		int painterId = page.getId();
		openEntity(painterId);
	}

	@Override
	public void onItemSelected(AdapterView adapterView, View view, int position, long id) {

		// search criterion spinner
		if (adapterView.getId() == R.id.main_spinner) {

			// searchBy holds the chosen label's text, and every later branch compares it with the
			// localized label strings. The entries of array_painter_search_by must therefore equal
			// those labels exactly, or no branch runs.
			searchBy = (String) adapterView.getAdapter().getItem(position);

			if (getString(R.string.label_name).equals(searchBy)) {
				new PainterSearchFilterProvider(this).setupAutoComplete();
			} else if (getString(R.string.label_nationality).equals(searchBy)) {
				// Nationalities and periods are read from the database and handed to
				// SearchSpinnerSetup, which populates the value list.
				List nationalities = database.getNationalities();
				SearchSpinnerSetup spinnerUtil = new SearchSpinnerSetup(this, nationalities);
				spinnerUtil.populate();
			} else if (getString(R.string.label_period).equals(searchBy)) {
				List periods = database.getPainterPeriods();
				SearchSpinnerSetup spinnerUtil = new SearchSpinnerSetup(this, periods);
				spinnerUtil.populate();
			}
			return;
		}

		// filter value spinner
		if (adapterView.getId() == R.id.spinner) {
			// Setting page to 0 and lastVisibleItem to -1 restarts paging from the first page for
			// the new value, so results from the old value are not continued.
			page = 0;
			lastVisibleItem = -1;
			AppLog.debug(getClass(), "Item selected in the spinner. Item: " + position);
			Adapter adapter = adapterView.getAdapter();
			// The value spinner holds MediaItem entries, and the chosen item's id becomes
			// selectedId, the filter that the nationality and period tasks receive.
			MediaItem item = (MediaItem) adapter.getItem(position);
			selectedId = item.getId();
			findViewById(R.id.message).setVisibility(View.GONE);
			// this.adapter is the result list field, which the local Adapter variable above
			// shadows.
			this.adapter.clear();
			loadMore(null);
		}
	}

	@Override
	protected final void removeBookmark(int entityId) {
		database.deletePainterBookmark(entityId);
		super.removeBookmark(entityId);
	}

	@Override
	protected final void loadMore(View view) {
		// The task is chosen by searchBy: names search on searchText, nationality and period on
		// selectedId. If no label matches, nothing loads. The adapter field is passed as it stands
		// rather than through getAdapter.
		if (getString(R.string.label_name).equals(searchBy)) {
			new PainterNameSearchTask(this, searchText, page, adapter, view).execute();
		} else if (getString(R.string.label_nationality).equals(searchBy)) {
			new PainterNationalitySearchTask(this, selectedId, page, adapter, view).execute();
		} else if (getString(R.string.label_period).equals(searchBy)) {
			new PainterSearchTask(this, selectedId, page, adapter, view).execute();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same pre-ECLAIR Back handling as the other list screens: a first Back press below level
		// 5 calls onBackPressed, and other keys go to super.
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

		// older platforms have no onBackPressed() dispatch
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && sdkVersion < Build.VERSION_CODES.ECLAIR) {
			onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void openEntity(int painterId) {
		// Converts the painter id into its position in the cached painter id list, which is what
		// the viewer's "index" extra holds; the position is -1 when the id is absent. Unlike Back,
		// this does not finish the search child.
		Intent intent = new Intent(getParent(), PainterActivity.class);

		List painterIds = ImageCache.getInstance().getPainterIds();
		// The painter view takes a list position; indexOf gives -1 if the id is not listed.
		int painterIndex = painterIds.indexOf(painterId);
		intent.putExtra("index", painterIndex);

		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		parent.startChildActivity(PainterActivity.class.getSimpleName(), intent);
	}
}
