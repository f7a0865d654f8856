/*
 * Turns a suggestion row into the text placed in the autocomplete field, the value of its name
 * column; the cursor must carry that column.
 */
package com.belraro.artyfarty.app;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

final class SearchCursorToStringConverter implements SimpleCursorAdapter.CursorToStringConverter {
    private SearchActivityHelper helper;

    SearchCursorToStringConverter(SearchActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public final CharSequence convertToString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("name"));
    }
}
