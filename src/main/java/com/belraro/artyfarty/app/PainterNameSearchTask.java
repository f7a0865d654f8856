/*
 * Fetches one page of painters matching a name for the search activity on a background thread. It
 * stores the total match count on the activity first.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

final class PainterNameSearchTask extends SearchResultsTask {

    private String name;

    private PainterSearchActivity activity;

    @Override
    protected final Object doInBackground(Object... args) {
        // The count is written from the background thread. A zero count skips the page query and
        // leaves the result null.
        activity.resultCount = activity.database.countPaintersByName(name);
        Object result = null;
        if (activity.resultCount > 0) {
            // The offset is page times pageSize, so page 3 of size 10 starts at row 30.
            result = activity.database.searchPainters(name, page * pageSize, pageSize);
        }
        return result;
    }

    public PainterNameSearchTask(PainterSearchActivity activity, String name, int page, ItemListAdapter adapter, View footerView) {
        super(activity, page, adapter, footerView);
        this.activity = activity;
        this.name = name;
    }

}
