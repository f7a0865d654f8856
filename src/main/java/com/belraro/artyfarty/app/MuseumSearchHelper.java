/*
 * Search helper for museums: it supplies a query provider that looks up museum names, and keeps
 * the museum activity for that provider to query.
 */
package com.belraro.artyfarty.app;

import android.widget.FilterQueryProvider;

final class MuseumSearchHelper extends SearchActivityHelper {
    final MuseumSearchActivity activity;

    MuseumSearchHelper(MuseumSearchActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final FilterQueryProvider createFilterQueryProvider() {
        return new SearchQueryProvider(this);
    }
}
