package com.belraro.artyfarty.app;

import com.belraro.artyfarty.database.ArtDatabase;

import java.util.List;

final class MuseumListLoader extends GalleryBitmapTask {

    private MuseumActivity activity;

    public MuseumListLoader(MuseumActivity activity, int selectedIndex) {
        super(activity, selectedIndex);
        this.activity = activity;
    }

    @Override
    protected final List loadPaintings() {
        // Opens its own database connection just for this query and closes it before returning the
        // museum's paintings.
        final ArtDatabase artDatabase = new ArtDatabase(activity.getApplicationContext());
        artDatabase.open();
        final List paintings = artDatabase.getPaintingsByMuseum(activity.entity.getId());
        artDatabase.close();
        return paintings;
    }
}
