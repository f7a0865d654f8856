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
    // A null item binds nothing.
    ItemDetails museum = (ItemDetails) data;
        
    if (museum != null) {
      TextView textView1 = (TextView) view.findViewById(R.id.text1);
      if (museum.getName() != null) {
        textView1.setText(museum.getName());
      }

      // Same layout as the search results: artist, "(license)" only after an artist, then " -
      // description". With only description D the line reads "D". With nothing at all, text2 is
      // left untouched.
      ImageMetadata metadata = museum.getMetadata();
      StringBuilder metadataString = new StringBuilder();

      if (metadata.getArtist() != null) {
        metadataString.append(metadata.getArtist());

        if (metadata.getLicense() != null) {
          metadataString.append(" (");
          metadataString.append(metadata.getLicense());
          metadataString.append(")");
        }
      }

      if (metadata.getDescription() != null) {
        if (metadataString.length() > 0) {
          metadataString.append(" - ");
        }

        metadataString.append(metadata.getDescription());
      }

      if (metadataString.length() > 0) {
        TextView textView2 = (TextView) view.findViewById(R.id.text2);
        textView2.setText(metadataString.toString());
      }
    }
  }
}
