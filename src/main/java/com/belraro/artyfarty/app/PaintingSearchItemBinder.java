/*
 * Binds one painting search result to its list row. It sets the painting name and a bookmark
 * toggle tagged with the painting id, whose clicks go to the activity. It also fills a second line
 * with the painters' names joined by commas.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.model.WikiPage;
import com.belraro.artyfarty.widget.ItemListAdapter;

import java.util.List;

final class PaintingSearchItemBinder extends ItemListAdapter {

    private PaintingSearchActivity activity;

    PaintingSearchItemBinder(PaintingSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void bindView(Object data, View view) {
        final ImageItem item = (ImageItem) data;
        // A null item leaves the row as it was, old content included.
        if (item != null) {
            final TextView title = (TextView) view.findViewById(R.id.text1);
            // A null name clears whatever text the view already held.
            title.setText(item.getName());
            final ToggleButton bookmarkToggleButton = (ToggleButton) view.findViewById(R.id.bookmark_toggle_button);
            bookmarkToggleButton.setChecked(item.isBookmarked());
            // The toggle is made non-focusable so the list row can still take item clicks.
            bookmarkToggleButton.setFocusable(false);
            bookmarkToggleButton.setFocusableInTouchMode(false);
            bookmarkToggleButton.setOnClickListener(activity);
            bookmarkToggleButton.setVisibility(View.VISIBLE);
            // The click handler reads the painting id from this Integer tag.
            bookmarkToggleButton.setTag(Integer.valueOf(item.getId()));
            
            final TextView links = (TextView) view.findViewById(R.id.text2);
            final List<WikiPage> linkList = item.getPainters();
            final StringBuilder builder = new StringBuilder();
            // Names are joined with a comma and no space, so two painters read "A,B". An empty
            // list gives empty text.
            for (int i = 0; i < linkList.size(); i++) {
                final WikiPage link = linkList.get(i);
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(link.getName());
            }
            links.setText(builder.toString());
        }
    }
}
