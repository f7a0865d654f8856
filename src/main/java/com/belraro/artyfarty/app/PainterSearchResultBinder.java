/*
 * Binds one painter search result to a list row: the name, a life-dates line and a bookmark
 * toggle. The toggle carries the painter id as its tag and sends clicks to PainterSearchActivity,
 * so the click handler can read the id from the clicked view.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.model.WikiPage;

/**
 * Item in List View for search results.
 *
 */
final class PainterSearchResultBinder extends ItemListAdapter {
  private PainterSearchActivity activity;

  PainterSearchResultBinder(PainterSearchActivity anActivity) {
    this.activity = anActivity;
  }

  @Override
  public final void bindView(Object data, View view) {
    WikiPage painter = (WikiPage) data;
		  
    if (painter != null) {
      TextView textView1 = (TextView) view.findViewById(R.id.text1);
      // Set even when the name is null, so a recycled row does not keep its old name.
      textView1.setText(painter.getName());

      // The second line reads "born - died", with "?" for each missing part. With neither part
      // present it reads "? - ?".
      StringBuilder lifeDates = new StringBuilder();
      if (painter.getDateOfBirth() != null) {
        lifeDates.append(painter.getDateOfBirth());
      } else {
        lifeDates.append("?");
      }
      lifeDates.append(" - ");
      if (painter.getDateOfDeath() != null) {
        lifeDates.append(painter.getDateOfDeath());
      } else {
        lifeDates.append("?");
      }
      TextView textView2 = (TextView) view.findViewById(R.id.text2);
      textView2.setText(lifeDates.toString());
      
      ToggleButton toggleButton = (ToggleButton) view.
        findViewById(R.id.bookmark_toggle_button);
      // The toggle is made non-focusable so the row itself can still take focus and list item
      // clicks.
      toggleButton.setFocusable(false);
      toggleButton.setFocusableInTouchMode(false);
      // Checked state, listener, visibility and tag are all reset on every bind because the list
      // reuses rows.
      toggleButton.setChecked(painter.isBookmarked());
      toggleButton.setOnClickListener(activity);
      toggleButton.setVisibility(View.VISIBLE);
      toggleButton.setTag(painter.getId());
    }
  }
}
