package com.belraro.artyfarty.app;

import android.content.Intent;
import android.view.View;

import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.model.WikiPage;

import java.util.List;

/**
 * Listener for clicks on link to the painter.
 *
 */
final class PainterLinkClickListener implements View.OnClickListener {
  private PaintingDetailsActivity activity;
  private final WikiPage painter;
  
  PainterLinkClickListener(
    PaintingDetailsActivity anActivity, 
    final WikiPage aPainter) {
	
	this.activity = anActivity; 
    this.painter = aPainter;
  }

  /**
   * Display painter in Index.
   */
  @Override
  public final void onClick(View v) {
    // The position comes from the painter id list. indexOf gives -1 when the painter's id is not
    // in it.
    List<Integer> painterIds = ImageCache.getInstance().getPainterIds();
    Intent intentPainter = new Intent(
      activity.getApplicationContext(), MainActivity.class
    );
    intentPainter.putExtra("tag", "painter");
    intentPainter.putExtra("index", painterIds.indexOf(this.painter.getId()));
    activity.startActivity(intentPainter);

    // Reopens the painting screen at this painting's position in the id list, then finishes the
    // details child.
    ArtEntityActivityGroup parent = (ArtEntityActivityGroup) activity.getParent();
    Intent intentPainting = new Intent(parent, PaintingActivity.class);
    intentPainting.putExtra("index",
      ImageCache.getInstance().getPaintingIds().
        indexOf(activity.painting.getId())
    );
    parent.startChildActivity(
      PaintingActivity.class.getSimpleName(),
      intentPainting
    );
		  
    parent.finishFromChild(activity);
  }
}
