/*
 * Background loader for one page of museum bookmarks, which stores the total bookmark count on the
 * activity and supplies the "no bookmarks" message for an empty list.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;

final class MuseumBookmarksTask extends ListLoadTask {

    private MuseumBookmarksActivity activity;

    @Override
    protected final Object doInBackground(final Object... params) {
        // A count of zero or less skips the page query, and the task returns null.
        activity.bookmarkCount = activity.database.getMuseumBookmarksCount();

        if (activity.bookmarkCount > 0) {
            // Offset is page times page size, so page 1 with pageSize 10 starts at row 10.
            return activity.database.getMuseumBookmarks(page * pageSize, pageSize);
        }

        return null;
    }

    public MuseumBookmarksTask(final MuseumBookmarksActivity activity, final int page, final ItemListAdapter adapter, final View messageStatus) {
        super(activity, page, adapter, messageStatus);
        this.activity = activity;
    }

    @Override
    protected final int getEmptyMessageId() {
        return R.string.message_no_bookmarks;
    }
}
