package com.belraro.artyfarty.app;

import com.belraro.artyfarty.database.ArtDatabase;

import java.util.List;

final class PainterLoader extends GalleryBitmapTask {

    private PainterActivity activity;

    public PainterLoader(PainterActivity activity, int selectedIndex) {
        super(activity, selectedIndex);
        this.activity = activity;
    }

    @Override
    protected final List loadPaintings() {
        // Opens its own database connection just for this query and closes it before returning the
        // painter's paintings.
        final ArtDatabase artDatabase = new ArtDatabase(activity.getApplicationContext());
        artDatabase.open();
        final List paintings = artDatabase.getPaintingsByPainter(activity.entity.getId());
        artDatabase.close();
        return paintings;
    }
}
