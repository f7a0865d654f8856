package com.belraro.artyfarty.app;

import android.os.Message;

/**
 * Thread to update the database.
 *
 */
final class BookmarkUpdateThread extends Thread {
  private ArtEntityBookmarksActivity activity;
  private final int id;
  private final int arg;

  BookmarkUpdateThread(
	ArtEntityBookmarksActivity anActivity, int anId, int argument) {
	
	this.activity = anActivity;
	this.id = anId;
    this.arg = argument;
  }
	  
  /**
   * Run the thread - remove from database.
   */
  @Override
  public final void run() {
    activity.removeBookmark(id);
    
    // Only after the removal finishes does the handler get message 1, with the given argument in
    // arg1.
    activity.handler
	 .sendMessage(Message.obtain(activity.handler, 1, arg, 0));
  }
}
