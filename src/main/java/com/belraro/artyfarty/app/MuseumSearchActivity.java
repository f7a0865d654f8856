/*
 * Searches museums in three modes chosen from the main spinner: by name through an auto-complete
 * field, or by type or country through a second spinner. Choosing a mode sets searchBy and
 * prepares the input for it. Choosing a value in the second spinner resets paging, stores the
 * value as selectedId or searchText, clears the results and calls loadMore. loadMore starts the
 * task for the current mode with the current page and adapter. Bookmark changes are written to the
 * database before the base class updates its own state.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ItemDetails;
import com.belraro.artyfarty.model.MuseumType;

import java.util.List;

/**
 * Searches museums by name, type or country. The chosen mode is held in searchBy as the
 * displayed label text.
 */
public class MuseumSearchActivity extends ArtEntitySearchActivity {

    private ItemListAdapter adapter;

    @Override
    protected final void loadMore(View view) {

        // searchBy is compared with localized resource strings, so the entries of
        // array_museum_search_by must match these labels exactly. Any other value starts no
        // search.
        if (getString(R.string.label_name).equals(searchBy)) {
            new MuseumSearchTask(this, searchText, page, adapter, view).execute();
        } else if (getString(R.string.label_museum_type).equals(searchBy)) {
            // Type mode searches by the id kept from the type spinner instead of by text.
            new MuseumIdSearchTask(this, selectedId, page, adapter, view).execute();
        } else if (getString(R.string.label_country).equals(searchBy)) {
            new MuseumNameSearchTask(this, searchText, page, adapter, view).execute();
        }
    }

    @Override
    protected final ItemListAdapter getAdapter() {
        if (adapter == null) {
            // Created once and reused, so every search task for this screen fills the same
            // adapter.
            adapter = new MuseumSearchResultBinder(this);
        }
        return adapter;
    }

    @Override
    protected final String getEntityType() {
        return "museum";
    }

    @Override
    protected final String[] getSpinnerOptions() {
        return getResources().getStringArray(R.array.array_museum_search_by);
    }

    @Override
    protected final String getSelectedOption() {
        // The name label is one of the spinner options, so name search is the option this screen
        // starts with.
        return getString(R.string.label_name);
    }

    @Override
    protected final void addBookmark(int id) {

        database.insertMuseumBookmark(id);
        super.addBookmark(id);
    }

    @Override
    protected final void removeBookmark(int id) {
        database.deleteMuseumBookmark(id);
        super.removeBookmark(id);
    }

    @Override
    public final void openEntity(int id) {
        final Intent intent = new Intent(getParent(), MuseumActivity.class);
        // indexOf gives -1 for an id that is not in the list MuseumActivity pages through.
        intent.putExtra("index", ImageCache.getInstance().getMuseumIds().indexOf(id));
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        parent.startChildActivity(MuseumActivity.class.getSimpleName(), intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.search;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppLog.info(getClass(), "New intent received by the museum search activity");
        super.onNewIntent(intent);

    }

    @Override
    public void onBackPressed() {
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        final Intent intent = new Intent(parent, MuseumActivity.class);
        intent.putExtra("index", index);
        parent.startChildActivity(MuseumActivity.class.getSimpleName(), intent);
        parent.finishFromChild(this);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The adapter holds ItemDetails rows; the entity opened is the item's own id, not the list
        // position or the row id.
        final ItemDetails item = (ItemDetails) adapterView.getItemAtPosition(position);
        openEntity(item.getId());
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        switch (parent.getId()) {

        case R.id.main_spinner:
            AppLog.debug(getClass(), "Item selected in the main spinner. Item: " + position);
            // loadMore and the second-spinner branch both compare against this label, so it has to
            // be stored before the mode is prepared.
            searchBy = (String) parent.getAdapter().getItem(position);
            if (getString(R.string.label_name).equals(searchBy)) {
                final AutoCompleteTextView editText = (AutoCompleteTextView) findViewById(R.id.autocomplete);
                // Clears text left over from an earlier mode before the name auto-complete is set
                // up.
                editText.setText("");
                new MuseumSearchHelper(this).setupAutoComplete();
            } else if (getString(R.string.label_museum_type).equals(searchBy)) {
                // Type and country modes fill the second spinner from database lists; choosing a
                // value there is what starts the search.
                final List types = database.getMuseumTypes();
                final SearchSpinnerSetup spinner = new SearchSpinnerSetup(this, types);
                spinner.populate();
            } else if (getString(R.string.label_country).equals(searchBy)) {
                final List countries = database.getMuseumCountries();
                final SearchSpinnerSetup spinner = new SearchSpinnerSetup(this, countries);
                spinner.populate();
            }

            break;
        case R.id.spinner:
            // A new value restarts from the first page, and lastVisibleItem -1 resets the scroll
            // position recorded for the previous results.
            page = 0;
            lastVisibleItem = -1;
            AppLog.debug(getClass(), "Item selected in the spinner. Item: " + position);

            if (getString(R.string.label_museum_type).equals(searchBy)) {
                // For type, the spinner holds MuseumType objects and only their id is kept. For
                // country, it holds the country string, which becomes the query.
                final MuseumType type = (MuseumType) parent.getAdapter().getItem(position);
                selectedId = type.getId();
            } else if (getString(R.string.label_country).equals(searchBy)) {
                searchText = (String) parent.getAdapter().getItem(position);
            }

            final View messageView = findViewById(R.id.message);
            messageView.setVisibility(View.GONE);

            // Relies on getAdapter having created adapter already; the old results are dropped
            // before the first page of the new query loads.
            adapter.clear();
            loadMore(null);

            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

        boolean result = false;

        // Before Eclair the platform does not call onBackPressed, so the first back press is
        // routed to it here; otherwise the key goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && sdkVersion < Build.VERSION_CODES.ECLAIR) {
            onBackPressed();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
