package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

final class PaintingSearchPageTask extends SearchResultsTask {

    private PaintingSearchActivity activity5;
    private int page2;

    @Override
    protected final Object doInBackground(Object... params) {
        activity5.resultCount = activity5.database.countPaintingsByPeriod(page2);
        // page2 goes to the database as the filter and page × pageSize is the offset, e.g. page 2
        // with size 20 starts at row 40. When the count is 0 no page query runs and the result is
        // null.
        return activity5.resultCount > 0 ? activity5.database.getPaintingsByPeriod(page2, page * pageSize, pageSize) : null;
    }

    public PaintingSearchPageTask(PaintingSearchActivity activity, int page2, int size, ItemListAdapter adapter, View row) {
        super(activity, size, adapter, row);
        this.activity5 = activity;
        this.page2 = page2;
    }
}
