/*
 * Shared base for paged search loads that sets "no results" as the empty message and re-enables
 * the activity's search button after the results are displayed.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;

import java.util.List;

public abstract class SearchResultsTask extends ListLoadTask {

    private ArtEntitySearchActivity activity;

    public SearchResultsTask(final ArtEntitySearchActivity activity, final int page, final ItemListAdapter adapter, final View messageStatus) {
        super(activity, page, adapter, messageStatus);
        this.activity = activity;
    }

    @Override
    protected final int getEmptyMessageId() {
        return R.string.message_no_results;
    }

    @Override
    public final void showResults(final List results) {
        // The button is enabled only after the base class has shown the results, whether the list
        // is empty or not.
        super.showResults(results);
        activity.findViewById(R.id.search_button).setEnabled(true);
    }
}
