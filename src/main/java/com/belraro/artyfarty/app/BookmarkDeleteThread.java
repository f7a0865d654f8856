/*
 * Background thread that removes the bookmark through the activity, then asks the activity's
 * handler to show the bookmark-deleted message string.
 */
package com.belraro.artyfarty.app;

import com.belraro.artyfarty.R;

final class BookmarkDeleteThread extends Thread {
    private ArtEntityActivity activity;

    BookmarkDeleteThread(ArtEntityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.removeBookmark();
        this.activity.handler.showMessage(R.string.message_bookmark_deleted);
    }
}
