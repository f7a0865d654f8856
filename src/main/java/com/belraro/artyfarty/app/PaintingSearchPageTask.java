package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

final class PaintingSearchPageTask extends SearchResultsTask {

    private PaintingSearchActivity activity;
    private int periodId;

    @Override
    protected final Object doInBackground(Object... params) {
        activity.resultCount = activity.database.countPaintingsByPeriod(periodId);
        // periodId goes to the database as the filter and page × pageSize is the offset, e.g.
        // page 2 with size 20 starts at row 40. When the count is 0 no page query runs and the result is
        // null.
        return activity.resultCount > 0 ? activity.database.getPaintingsByPeriod(periodId, page * pageSize, pageSize) : null;
    }

    public PaintingSearchPageTask(PaintingSearchActivity activity, int periodId, int page, ItemListAdapter adapter, View row) {
        super(activity, page, adapter, row);
        this.activity = activity;
        this.periodId = periodId;
    }
}
