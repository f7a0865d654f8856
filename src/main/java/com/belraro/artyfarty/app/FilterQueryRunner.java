/*
 * Runs each filter constraint as a painting-name search on the owning activity's database. The
 * activity then manages the returned cursor's lifecycle.
 */
package com.belraro.artyfarty.app;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

final class FilterQueryRunner implements FilterQueryProvider {

    private PaintingSearchAdapter owner;

    FilterQueryRunner(PaintingSearchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Cursor runQuery(CharSequence constraint) {
        // A null constraint is passed on as null, not turned into an empty string.
        final Cursor cursor = owner.activity.database.searchPaintingNames(constraint != null ? constraint.toString() : null);
        owner.activity.startManagingCursor(cursor);
        return cursor;
    }

}
