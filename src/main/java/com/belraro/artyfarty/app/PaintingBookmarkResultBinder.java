/*
 * Binds one bookmarked painting to a list row, with its name in text1 and its painters' names in
 * text2.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.model.WikiPage;
import com.belraro.artyfarty.model.ImageItem;

import java.util.List;

final class PaintingBookmarkResultBinder extends ItemListAdapter {
  private PaintingBookmarksActivity activity;

  PaintingBookmarkResultBinder(PaintingBookmarksActivity anActivity) {
    this.activity = anActivity;
  }

  @Override
  public final void bindView(Object data, View view) {
    ImageItem painting = (ImageItem) data;
		  
    if (painting != null) {
      TextView textView1 = (TextView) view.findViewById(R.id.text1);
      // A null name skips setText and leaves text1 as it was.
      if (painting.getName() != null) {
        textView1.setText(painting.getName());
      }

      TextView textView2 = (TextView) view.findViewById(R.id.text2);
      // Names are joined with a bare comma, so painters A and B give "A,B". An empty painter list
      // sets an empty second line. Each element is cast to WikiPage.
      List painters = painting.getPainters(); 
      StringBuilder sbPainters = new StringBuilder();
      for (int index = 0; index < painters.size(); index++) {
        WikiPage painter = (WikiPage) painters.get(index);
        if (index > 0) {
          sbPainters.append(",");
        }
        sbPainters.append(painter.getName());
      }
      textView2.setText(sbPainters.toString());
    }
  }
}
