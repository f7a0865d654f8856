/*
 * Click listener that removes dialog 0 from the bookmarks activity, so the next showDialog(0)
 * creates it afresh.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class BookmarkCloseListener implements View.OnClickListener {
    private ArtEntityBookmarksActivity activity;

    BookmarkCloseListener(ArtEntityBookmarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.removeDialog(0);
    }
}
