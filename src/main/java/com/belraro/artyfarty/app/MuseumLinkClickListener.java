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
    // Museum positions come from the museum id list, which AppInitThread fills. The
    // result is -1 if the id is absent.
    List<Integer> museumIds = ImageCache.getInstance().getMuseumIds();
    Intent museumIntent = new Intent(
      activity.getApplicationContext(),
      MainActivity.class
    );
    museumIntent.putExtra(
      "index",
      museumIds.indexOf(museum.getId())
    );
    museumIntent.putExtra("tag", "museum");
    activity.startActivity(museumIntent);

    // Reopens the painting screen at this painting's position in the id list, then finishes the
    // details child.
    ArtEntityActivityGroup parent = (ArtEntityActivityGroup) activity.getParent();
    Intent intentPainting = new Intent(parent, PaintingActivity.class);
    intentPainting.putExtra(
      "index",
      ImageCache.getInstance().getPaintingIds().indexOf(activity.painting.getId())
    );
    parent.startChildActivity(
      PaintingActivity.class.getSimpleName(),
      intentPainting
    );

    parent.finishFromChild(activity);
  }
}
