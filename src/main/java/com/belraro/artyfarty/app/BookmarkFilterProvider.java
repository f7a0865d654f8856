/*
 * Turns filter text into a cursor of painter-name matches from the holder's activity database, and
 * hands that cursor to the activity to manage across its lifecycle before returning it.
 */
package com.belraro.artyfarty.app;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

final class BookmarkFilterProvider implements FilterQueryProvider {

    private PainterSearchFilterProvider holder;

    BookmarkFilterProvider(PainterSearchFilterProvider holder) {
        this.holder = holder;
    }

    @Override
    public final Cursor runQuery(final CharSequence inputText) {
        // A null constraint is passed to the search as null rather than being turned into a
        // string.
        final String text = (inputText != null) ? inputText.toString() : null;
        final Cursor cursor = this.holder.activity.database.searchPainterNames(text);
        this.holder.activity.startManagingCursor(cursor);
        return cursor;
    }
}
