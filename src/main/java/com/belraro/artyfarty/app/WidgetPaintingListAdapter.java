/*
 * Lists the frame choices for the painting widget config screen. Each position is a freshly
 * inflated painting_frame view, and an item and its id are just the position. The count is one
 * more than the number of frame drawables, because position 0 is also a choice.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.appwidget.WidgetPreferences;

public final class WidgetPaintingListAdapter extends BaseAdapter {
  private PaintingWidgetConfigActivity activity;

  public WidgetPaintingListAdapter(PaintingWidgetConfigActivity anActivity) {
    this.activity = anActivity;
  }

  @Override
  public final int getCount() {
    return WidgetPreferences.frameDrawables.length + 1;
  }

  @Override
  public final Object getItem(final int position) {
    return position;
  }

  @Override
  public final long getItemId(final int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View frame =
      activity.getLayoutInflater().inflate(R.layout.painting_frame, parent, false);

    ImageView paintingView = (ImageView) frame.findViewById(R.id.painting);
    
    // Position 0 is actually no frame
    if (position > 0) {
      // Positions are shifted by one. With 3 frames the count is 4, and position 2 uses
      // frameDrawables[1].
      paintingView.setBackgroundResource(
        WidgetPreferences.frameDrawables[position - 1]
      );
    }

    return frame;
  }
}
