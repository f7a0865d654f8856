package com.belraro.artyfarty.app;

import com.belraro.artyfarty.R;

/**
 * Thread to update the database.
 *
 */
final class RemoveBookmarkThread extends Thread {
  private final int id;
  private ArtEntitySearchActivity activity;

  RemoveBookmarkThread(ArtEntitySearchActivity anActivity, int anId) {
    this.activity = anActivity;
	this.id = anId;
  }
	  
  /**
   * Run the thread - remove from database.
   */
  @Override
  public final void run() {
    // The database delete runs off the UI thread, and the confirmation is shown only after it
    // returns.
    activity.removeBookmark(id);

    activity.handler.showMessage(R.string.message_bookmark_deleted);
  }
}
