package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

final class PaintingSearchIdTask extends SearchResultsTask {

    private int artGenreId;

    private PaintingSearchActivity activity;

    @Override
    protected final Object doInBackground(Object... args) {
        // Counts first, so a genre with no paintings skips the page query and returns null.
        activity.resultCount = activity.database.countPaintingsByArtGenre(artGenreId);
        Object result = null;
        if (activity.resultCount > 0) {
            // The offset is page * pageSize: page 4 at 15 per page starts at row 60.
            result = activity.database.getPaintingsByArtGenre(artGenreId, page * pageSize, pageSize);
        }
        return result;
    }

    public PaintingSearchIdTask(PaintingSearchActivity activity, int artGenreId, int page, ItemListAdapter adapter, View footerView) {
        super(activity, page, adapter, footerView);
        this.activity = activity;
        this.artGenreId = artGenreId;
    }

}
