package com.belraro.artyfarty.app;

import com.belraro.artyfarty.logging.AppLog;

/**
 * Slide Show Stopper Thread helps interrupt the Slide Show Thread.
 *  
 *
 */
final class SlideShowStopperThread extends Thread {
  /**
   * Activity.
   */
  private SlideShowActivity activity;

  /**
   * Constructor.
   * @param anActivity SlideShowActivity
   */
  SlideShowStopperThread(final SlideShowActivity anActivity) {
    // Runs the join on this helper thread, so only this thread blocks until the slide show thread
    // ends; an interrupt ends the wait early and is only logged.
    this.activity = anActivity;
  }

  /**
   * Wait - join on the Slide Show Thread.
   */
  @Override
  public final void run() {
    AppLog.debug(this.getClass(), "Stopping slideshow thread...");
    SlideShowActivity.markFinished(activity);
    try {
      activity.slideShowThread.join();
    } catch (InterruptedException ie) {
      AppLog.debug(this.getClass(), ie);
    }
  }
}
