package com.belraro.artyfarty.app;

import android.view.View;

/**
 * Listener for clicks in painting details.
 *
 */
final class PaintingDetailsClickListener implements View.OnClickListener {
  final PaintingDetailsActivity activity;

  PaintingDetailsClickListener(PaintingDetailsActivity anActivity) {
    activity = anActivity;
  }

  /**
   * Run in separate thread.
   */
  @Override
  public final void onClick(View v) {
    // Runs on a worker thread so the click handler returns at once.
    WikipediaOpenerThread thread = new WikipediaOpenerThread(this);
	thread.start();
  }
}
