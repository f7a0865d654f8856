/*
 * Binds one bookmarked museum to a list row, with the name in text1 and a one-line address built
 * from city, state and country in text2. It sets no bookmark toggle. It skips setText for a null
 * name or an empty address, so those views keep whatever text they already had.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.model.ImageMetadata;
import com.belraro.artyfarty.model.ItemDetails;

final class MuseumBookmarkResultBinder extends ItemListAdapter {
  private MuseumBookmarksActivity activity;

  MuseumBookmarkResultBinder(MuseumBookmarksActivity anActivity) {
    this.activity = anActivity;
  }

  @Override
  public final void bindView(Object data, View view) {
    // The cast expects the adapter to hold ItemDetails objects. A null item leaves the row as it
    // is.
    ItemDetails museum = (ItemDetails) data;
        
    if (museum != null) {
      TextView textView1 = (TextView) view.findViewById(R.id.text1);
      if (museum.getName() != null) {
        textView1.setText(museum.getName());
      }

      // Same layout as the search results: city, "(state)" only after a city, then " -
      // country". With only country D the line reads "D". With nothing at all, text2 is
      // left untouched.
      ImageMetadata address = museum.getAddress();
      StringBuilder addressText = new StringBuilder();

      if (address.getCity() != null) {
        addressText.append(address.getCity());

        if (address.getState() != null) {
          addressText.append(" (");
          addressText.append(address.getState());
          addressText.append(")");
        }
      }

      if (address.getCountry() != null) {
        // The separator is added only when city text came first, so a country on its own gets no
        // leading dash.
        if (addressText.length() > 0) {
          addressText.append(" - ");
        }

        addressText.append(address.getCountry());
      }

      if (addressText.length() > 0) {
        TextView textView2 = (TextView) view.findViewById(R.id.text2);
        textView2.setText(addressText.toString());
      }
    }
  }
}
