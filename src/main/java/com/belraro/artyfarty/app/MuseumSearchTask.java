/*
 * Background museum search by name: counts the matches, stores the count on the activity, and
 * fetches a page of results only when the count is above zero.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

final class MuseumSearchTask extends SearchResultsTask {
    private MuseumSearchActivity activity;
    private String query;

    @Override
    protected final Object doInBackground(Object... params) {
        this.activity.resultCount = this.activity.database.countMuseumsByName(this.query);
        // The offset is page * pageSize, so page 1 gives offset 20; a null result means no matches
        // and leads to the empty message.
        return this.activity.resultCount > 0?this.activity.database.searchMuseums(this.query, this.page * this.pageSize, this.pageSize):null;
    }

    public MuseumSearchTask(MuseumSearchActivity activity, String query, int page, ItemListAdapter adapter, View loadingView) {
        super(activity, page, adapter, loadingView);
        this.activity = activity;
        this.query = query;
    }
}
