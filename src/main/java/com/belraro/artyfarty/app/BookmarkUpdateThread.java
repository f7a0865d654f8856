package com.belraro.artyfarty.app;

import android.os.Message;

/**
 * Thread to update the database.
 *
 */
final class BookmarkUpdateThread extends Thread {
  private ArtEntityBookmarksActivity activity;
  private final int id;
  private final int position;

  BookmarkUpdateThread(
	ArtEntityBookmarksActivity anActivity, int anId, int aPosition) {
	
	this.activity = anActivity;
	this.id = anId;
    this.position = aPosition;
  }
	  
  /**
   * Run the thread - remove from database.
   */
  @Override
  public final void run() {
    activity.removeBookmark(id);
    
    // Only after the removal finishes does the handler get message 1, with the row's position in
    // arg1.
    activity.handler
	 .sendMessage(Message.obtain(activity.handler, 1, position, 0));
  }
}
