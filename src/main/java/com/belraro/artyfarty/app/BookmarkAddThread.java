/*
 * Runs off the UI thread: adds a bookmark through the activity, then asks the activity's handler
 * to show the bookmark-added message string.
 */
package com.belraro.artyfarty.app;

import com.belraro.artyfarty.R;

final class BookmarkAddThread extends Thread {
    private ArtEntityActivity activity;

    BookmarkAddThread(ArtEntityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.addBookmark();
        this.activity.handler.showMessage(R.string.message_bookmark_added);
    }
}
