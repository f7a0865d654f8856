package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.model.ImageMetadata;
import com.belraro.artyfarty.model.ItemDetails;

/**
 * Item in List View for search results.
 *
 */
final class MuseumSearchResultBinder extends ItemListAdapter {
  private MuseumSearchActivity activity;

  MuseumSearchResultBinder(MuseumSearchActivity anActivity) {
    this.activity = anActivity;
  }

  @Override
  public final void bindView(Object data, View view) {
    // A null item binds nothing.
    ItemDetails museum = (ItemDetails) data;
		  
    if (museum != null) {
      TextView textView1 = (TextView) view.findViewById(R.id.text1);
      // A null name clears the text left from a recycled row.
      textView1.setText(museum.getName());

      // The second line reads the city, then "(state)" only when there is a city, then " -
      // country". For example, city A, state L and country D give "A (L) - D".
      ImageMetadata address = museum.getAddress();
      StringBuilder text2 = new StringBuilder();
      
      if (address.getCity() != null) {
        text2.append(address.getCity());
          
        if (address.getState() != null) {
          text2.append(" (");
          text2.append(address.getState());
          text2.append(")");
        }
      }
      
      if (address.getCountry() != null) {
        if (text2.length() > 0) {
          text2.append(" - ");
        }
        
        text2.append(address.getCountry());
      }
      
      // An empty second line clears the text left from a recycled row.
      TextView textView2 = (TextView) view.findViewById(R.id.text2);
      textView2.setText(text2.toString());
      
      ToggleButton toggleButton = (ToggleButton) view.
        findViewById(R.id.bookmark_toggle_button);
      // The toggle must not take focus, or the list row would stop receiving item clicks.
      toggleButton.setFocusable(false);
      toggleButton.setFocusableInTouchMode(false);
      toggleButton.setChecked(museum.isBookmarked());
      toggleButton.setOnClickListener(activity);
      toggleButton.setVisibility(View.VISIBLE);
      // The museum id in the tag tells the activity's shared click handler which row's toggle was
      // pressed.
      toggleButton.setTag(museum.getId());
    }
  }
}
