/*
 * Pairs a slideshow painting record with its decoded bitmap. Both are set and read through plain
 * accessors, and nothing here keeps them consistent with each other.
 */
package com.belraro.artyfarty.app;

import android.graphics.Bitmap;

import com.belraro.artyfarty.model.ImageItem;

final class SlideShowItem {

    private ImageItem painting;
    private Bitmap bitmap;

    private SlideShowActivity activity;

    SlideShowItem(SlideShowActivity activity) {
        this.activity = activity;
    }

    public final ImageItem getPainting() {
        return painting;
    }

    public final void setPainting(final ImageItem painting) {
        this.painting = painting;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
