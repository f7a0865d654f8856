/*
 * Search helper for PaintingSearchActivity whose filter queries are served by a FilterQueryRunner
 * built over this helper.
 */
package com.belraro.artyfarty.app;

import android.widget.FilterQueryProvider;

final class PaintingSearchAdapter extends SearchActivityHelper {

    final PaintingSearchActivity activity3;

    PaintingSearchAdapter(PaintingSearchActivity activity) {
        super(activity);
        this.activity3 = activity;
    }

    @Override
    protected final FilterQueryProvider createFilterQueryProvider() {
        // A new provider is created on each call.
        return new FilterQueryRunner(this);
    }
}
