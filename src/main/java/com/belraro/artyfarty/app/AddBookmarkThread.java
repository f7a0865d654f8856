package com.belraro.artyfarty.app;

import com.belraro.artyfarty.R;

/**
 * Thread to update the database.
 *
 */
final class AddBookmarkThread extends Thread {
  private final int id;
  private ArtEntitySearchActivity activity;

  AddBookmarkThread(ArtEntitySearchActivity anActivity, int anId) {
    this.activity = anActivity;
	this.id = anId;
  }
	  
  /**
   * Run the thread - add to database.
   */
  @Override
  public final void run() {
    // The database write runs off the UI thread, and the confirmation is shown only after it
    // returns.
    activity.addBookmark(id);
      
    activity.handler.showMessage(
	  R.string.message_bookmark_added
    );
  }
}
