/*
 * Fetches one page of a painter search by nationality. In doInBackground, both the count and the
 * page rows are read from the activity's database. The page and pageSize values, the adapter and
 * the status view come through the SearchResultsTask constructor.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

/**
 * Loads one page of painters filtered by nationality id.
 */
final class PainterNationalitySearchTask extends SearchResultsTask {

    /**
     * Kept as PainterSearchActivity to reach its database and resultCount.
     */
    private PainterSearchActivity activity;

    private int nationalityId;

    @Override
    protected final Object doInBackground(final Object... params) {
        // The count is stored on the activity first. A zero count skips the page query and returns
        // null.
        activity.resultCount = activity.database.countPaintersByNationality(nationalityId);

        if (activity.resultCount > 0) {
            // The offset is page * pageSize, so page 2 with pageSize 20 starts at row 40.
            return activity.database.getPaintersByNationality(nationalityId, page * pageSize, pageSize);
        }

        return null;
    }

    public PainterNationalitySearchTask(final PainterSearchActivity activity, final int nationalityId, final int page, final ItemListAdapter adapter, final View messageStatus) {
        super(activity, page, adapter, messageStatus);
        this.activity = activity;
        this.nationalityId = nationalityId;
    }
}
