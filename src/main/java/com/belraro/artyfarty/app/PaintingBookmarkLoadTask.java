/*
 * Loads one page of painting bookmarks in the background. It returns null when the activity
 * reports no records, so the no-bookmarks message is shown.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;

final class PaintingBookmarkLoadTask extends ListLoadTask {
    private PaintingBookmarksActivity activity;

    @Override
    protected final Object doInBackground(Object... params) {
        // getTotalRecords is checked first, so an empty set skips the page query.
        return this.activity.getTotalRecords() > 0?this.activity.database.getPaintingBookmarks(this.page * this.pageSize, this.pageSize):null;
    }

    public PaintingBookmarkLoadTask(PaintingBookmarksActivity activity, int page, ItemListAdapter adapter, View loadingView) {
        super(activity, page, adapter, loadingView);
        this.activity = activity;
    }

    @Override
    protected final int getEmptyMessageId() {
        return R.string.message_no_bookmarks;
    }
}
