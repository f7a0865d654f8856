package com.belraro.artyfarty.app;

final class ReloadThread extends Thread {

    private BookmarksClickListener listener;

    ReloadThread(BookmarksClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs clearAllBookmarks on this thread, then notifies the activity's handler once it returns.
     */
    @Override
    public final void run() {
        this.listener.activity.clearAllBookmarks();
        this.listener.activity.handler.sendEmptyMessage(2);
    }
}
