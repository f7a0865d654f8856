/*
 * Answers autocomplete filtering with museum names that match the typed text. A null constraint is
 * passed on as a null query, and the activity manages each returned cursor.
 */
package com.belraro.artyfarty.app;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

final class SearchQueryProvider implements FilterQueryProvider {
    private MuseumSearchHelper helper;

    SearchQueryProvider(MuseumSearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Cursor runQuery(CharSequence constraint) {
        String query = null;
        if(constraint != null) {
            query = constraint.toString();
        }

        Cursor cursor = this.helper.activity.database.searchMuseumNames(query);
        this.helper.activity.startManagingCursor(cursor);
        return cursor;
    }
}
