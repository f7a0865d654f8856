package com.belraro.artyfarty.app;

import android.view.View;

/**
 * Listener for clicks in the bookmarks dialog.
 *
 */
final class BookmarksClickListener implements
  View.OnClickListener {

  final ArtEntityBookmarksActivity activity;

  BookmarksClickListener(ArtEntityBookmarksActivity anActivity) {
    this.activity = anActivity;
  }

  /**
   * Close the dialog and start the worker thread.
   * @param v View
   */
  @Override
  public final void onClick(final View v) {
    // The dialog is removed first. The reload then runs on a worker thread.
    activity.removeDialog(0);

    ReloadThread workerThread = new ReloadThread(this);
    workerThread.start();
  }
}
