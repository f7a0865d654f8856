package com.belraro.artyfarty.app;

import android.content.Intent;
import android.view.View;

/**
 * Listener for clicks on Slide Show.
 *
 */
final class SlideShowPaintingClickListener implements View.OnClickListener {
  private SlideShowActivity activity;
  
  SlideShowPaintingClickListener(SlideShowActivity anActivity) {
    activity = anActivity;
  }
  
  /**
   * Open details.
   * @param v View
   */
  @Override
  public final void onClick(View v) {
    activity.removeDialog(0);
    // The slide show runs on its own, so MainActivity is opened at the painting now shown and the
    // slide show is finished.
    Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
    intent.putExtra("index", activity.currentIndex);
    intent.putExtra("tag", "painting");
    activity.startActivity(intent);
    activity.finish();
  }
}
