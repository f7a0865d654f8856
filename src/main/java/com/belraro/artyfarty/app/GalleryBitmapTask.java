package com.belraro.artyfarty.app;

import android.graphics.Bitmap;

import java.util.List;

public abstract class GalleryBitmapTask extends PaintingLoaderThread {

    private GalleryArtEntityActivity activity2;

    public GalleryBitmapTask(GalleryArtEntityActivity activity, int size) {
        super(activity, size);
        this.activity2 = activity;
    }

    @Override
    public void run() {

        // Order matters: imageUrls is set before the bitmap is delivered, so the receiver
        // already sees the new list.
        prefetchNeighbors();

        Bitmap bitmap = loadBitmap();

        activity2.imageUrls = loadPaintingIds();

        deliverBitmap(bitmap);
    }

    protected abstract List loadPaintingIds();

}
