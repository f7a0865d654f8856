/*
 * Fetches one page of museums of a given type for the search activity on a background thread. It
 * stores the total match count on the activity and returns the page as the result.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

final class MuseumIdSearchTask extends SearchResultsTask {

    private int museumType;

    private MuseumSearchActivity activity;

    @Override
    protected final Object doInBackground(Object... args) {
        // The count is written to the activity from the background thread. The page query is
        // skipped when the count is 0, which leaves the result null.
        activity.resultCount = activity.database.countMuseumsByType(museumType);
        Object result = null;
        if (activity.resultCount > 0) {
            // Page 2 with a page size of 20 starts at offset 40 and fetches up to 20 rows.
            result = activity.database.getMuseumsByType(museumType, page * pageSize, pageSize);
        }
        return result;
    }

    public MuseumIdSearchTask(MuseumSearchActivity activity, int museumType, int page, ItemListAdapter adapter, View footerView) {
        super(activity, page, adapter, footerView);
        this.activity = activity;
        this.museumType = museumType;
    }

}
