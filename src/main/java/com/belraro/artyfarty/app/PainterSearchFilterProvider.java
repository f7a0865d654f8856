/*
 * Supplies the painter search activity with a helper whose filter-query provider is a new
 * BookmarkFilterProvider wrapping this helper.
 */
package com.belraro.artyfarty.app;

import android.widget.FilterQueryProvider;

final class PainterSearchFilterProvider extends SearchActivityHelper {

    final PainterSearchActivity activity;

    PainterSearchFilterProvider(PainterSearchActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final FilterQueryProvider createFilterQueryProvider() {
        // A new provider is built on each call.
        return new BookmarkFilterProvider(this);
    }
}
