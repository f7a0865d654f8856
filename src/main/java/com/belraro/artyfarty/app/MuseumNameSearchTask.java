/*
 * Fetches one page of museums in a given country for the search activity on a background thread.
 * It records the total match count on the activity before returning that page.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

final class MuseumNameSearchTask extends SearchResultsTask {

    private String country;

    private MuseumSearchActivity activity;

    @Override
    protected final Object doInBackground(Object... args) {
        // The count is set from the background thread. With no matches, the page query is skipped
        // and the result is null.
        activity.resultCount = activity.database.countMuseumsByCountry(country);
        Object result = null;
        if (activity.resultCount > 0) {
            // With page 1 and a page size of 20, rows start at offset 20.
            result = activity.database.getMuseumsByCountry(country, page * pageSize, pageSize);
        }
        return result;
    }

    public MuseumNameSearchTask(MuseumSearchActivity activity, String country, int page, ItemListAdapter adapter, View footerView) {
        super(activity, page, adapter, footerView);
        this.activity = activity;
        this.country = country;
    }

}
