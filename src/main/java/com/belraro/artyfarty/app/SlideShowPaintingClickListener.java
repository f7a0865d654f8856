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

    ArtEntityActivityGroup parent =
      (ArtEntityActivityGroup) activity.getParent();
    // Opens the painting screen as a child of the group at the painting now shown, then finishes
    // the slide show child.
    Intent intent = new Intent(parent, PaintingActivity.class);
    intent.putExtra("index", activity.currentIndex);
    parent.startChildActivity(
      PaintingActivity.class.getSimpleName(),
      intent
    );

    parent.finishFromChild(activity);
  }
}
