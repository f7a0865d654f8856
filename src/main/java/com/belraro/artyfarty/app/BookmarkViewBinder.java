/*
 * Casts each list item to a page and writes its name and a life-dates span into the row's two text
 * views, with a placeholder wherever a date is missing.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.model.WikiPage;

/**
 * Binds a WikiPage bookmark to a row: the title goes in text1, and a "born - died" subtitle goes
 * in text2.
 */
final class BookmarkViewBinder extends ItemListAdapter {

    private PainterBookmarksActivity activity;

    BookmarkViewBinder(PainterBookmarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindView(Object item, View itemView) {
        final WikiPage wikiPage = (WikiPage) item;

        // A null item leaves the row's views untouched, so a reused row keeps whatever text it
        // showed before.
        if (wikiPage != null) {
            final TextView title = (TextView) itemView.findViewById(R.id.text1);
            title.setText(wikiPage.getName());

            // Each missing date becomes a question mark, so a birth date of 1853 with no death
            // date gives "1853 - ?", and two missing dates give "? - ?".
            final StringBuilder lifeDatesBuilder = new StringBuilder();

            if (wikiPage.getDateOfBirth() != null) {
                lifeDatesBuilder.append(wikiPage.getDateOfBirth());
            } else {
                lifeDatesBuilder.append("?");
            }

            lifeDatesBuilder.append(" - ");

            if (wikiPage.getDateOfDeath() != null) {
                lifeDatesBuilder.append(wikiPage.getDateOfDeath());
            } else {
                lifeDatesBuilder.append("?");
            }

            final TextView lifeDates = (TextView) itemView.findViewById(R.id.text2);
            lifeDates.setText(lifeDatesBuilder.toString());
        }
    }
}
