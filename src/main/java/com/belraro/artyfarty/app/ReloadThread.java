package com.belraro.artyfarty.app;

final class ReloadThread extends Thread {

    private BookmarksClickListener loader;

    ReloadThread(BookmarksClickListener loader) {
        this.loader = loader;
    }

    /**
     * Runs clearAllBookmarks on this thread, then notifies the activity's handler once it returns.
     */
    @Override
    public final void run() {
        this.loader.activity.clearAllBookmarks();
        this.loader.activity.handler.sendEmptyMessage(2);
    }
}
