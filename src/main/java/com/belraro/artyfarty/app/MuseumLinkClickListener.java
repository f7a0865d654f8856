package com.belraro.artyfarty.app;

import android.content.Intent;
import android.view.View;

import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.model.ItemDetails;

import java.util.List;

/**
 * Listener for clicks on link to the museum.
 *
 */
final class MuseumLinkClickListener implements View.OnClickListener {
  private PaintingDetailsActivity activity;
  
  MuseumLinkClickListener(PaintingDetailsActivity anActivity) {
    activity = anActivity;
  }

  /**
   * Display museum in Index.
   */
  @Override
  public final void onClick(View v) {
    ItemDetails museum = activity.painting.getMuseum();
    // Museum positions come from the history list, which AppInitThread fills with museum ids. The
    // result is -1 if the id is absent.
    List<Integer> queue = ImageCache.getInstance().getHistory();
    Intent intentCommunity = new Intent(
      activity.getApplicationContext(),
      MainActivity.class
    );
    intentCommunity.putExtra(
      "index",
      queue.indexOf(museum.getId())
    );
    intentCommunity.putExtra("tag", "museum");
    activity.startActivity(intentCommunity);

    // Reopens the painting screen at this painting's position in the pages list, then finishes the
    // details child.
    ArtEntityActivityGroup parent = (ArtEntityActivityGroup) activity.getParent();
    Intent intentPainting = new Intent(parent, PaintingActivity.class);
    intentPainting.putExtra(
      "index",
      ImageCache.getInstance().getPages().indexOf(activity.painting.getId())
    );
    parent.startChildActivity(
      PaintingActivity.class.getSimpleName(),
      intentPainting
    );

    parent.finishFromChild(activity);
  }
}
