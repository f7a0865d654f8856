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
      textView1.setText(painter.getName());

      // The second line reads "title2 - url2", with "?" for each missing part. With neither part
      // present it reads "? - ?".
      StringBuilder text2 = new StringBuilder();
      if (painter.getTitle2() != null) {
        text2.append(painter.getTitle2());
      } else {
        text2.append("?");
      }
      text2.append(" - ");
      if (painter.getUrl2() != null) {
        text2.append(painter.getUrl2());
      } else {
        text2.append("?");
      }
      TextView textView2 = (TextView) view.findViewById(R.id.text2);
      textView2.setText(text2.toString());
      
      ToggleButton toggleButton = (ToggleButton) view.
        findViewById(R.id.bookmark_toggle_button);
      // Not focusable, so the row still receives list clicks.
      toggleButton.setFocusable(false);
      toggleButton.setFocusableInTouchMode(false);
      toggleButton.setChecked(painter.isBookmarked());
      toggleButton.setOnClickListener(activity);
      toggleButton.setVisibility(View.VISIBLE);
      // The painter id in the tag tells the activity's shared click handler which painter's toggle
      // was pressed.
      toggleButton.setTag(painter.getId());
    }
  }
}
