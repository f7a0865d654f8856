/*
 * Background loader for one page of paintings in a given medium, which records the total match
 * count on the activity before it fetches the page.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

final class MediumSearchTask extends SearchResultsTask {

    private PaintingSearchActivity activity;
    private int mediumId;

    @Override
    protected final Object doInBackground(final Object... params) {
        // The count is written to a shared activity field from the background thread, and a count
        // of zero skips the page query.
        activity.resultCount = activity.database.countPaintingsByMedium(mediumId);

        if (activity.resultCount > 0) {
            // Offset is page times page size, so page 2 with pageSize 20 asks for 20 rows starting
            // at row 40.
            return activity.database.getPaintingsByMedium(mediumId, page * pageSize, pageSize);
        }

        return null;
    }

    public MediumSearchTask(final PaintingSearchActivity activity, final int mediumId, final int page, final ItemListAdapter adapter, final View messageStatus) {
        super(activity, page, adapter, messageStatus);
        this.activity = activity;
        this.mediumId = mediumId;
    }
}
