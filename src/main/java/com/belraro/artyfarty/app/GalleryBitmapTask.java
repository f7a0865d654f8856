package com.belraro.artyfarty.app;

import android.graphics.Bitmap;

import java.util.List;

public abstract class GalleryBitmapTask extends PaintingLoaderThread {

    private GalleryArtEntityActivity galleryActivity;

    public GalleryBitmapTask(GalleryArtEntityActivity activity, int position) {
        super(activity, position);
        this.galleryActivity = activity;
    }

    @Override
    public void run() {

        // Order matters: paintings is set before the bitmap is delivered, so the receiver
        // already sees the new list.
        prefetchNeighbors();

        Bitmap bitmap = loadBitmap();

        galleryActivity.paintings = loadPaintings();

        deliverBitmap(bitmap);
    }

    protected abstract List loadPaintings();

}
