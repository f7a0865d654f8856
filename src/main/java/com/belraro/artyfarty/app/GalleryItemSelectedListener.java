/*
 * Each time the gallery selection changes, asks every child view the adapter view currently holds
 * to load its thumbnail. The selected position is not used, and clearing the selection does
 * nothing.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.AdapterView;

import com.belraro.artyfarty.widget.PaintingThumbnailView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private GalleryArtEntityActivity activity;

    GalleryItemSelectedListener(GalleryArtEntityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Ask every visible thumbnail to load its image.
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                // The cast assumes each child is a PaintingThumbnailView. A child of any other
                // type throws a ClassCastException.
                final PaintingThumbnailView paintingThumbnailView = (PaintingThumbnailView) parent.getChildAt(i);
                if (paintingThumbnailView != null) {
                    paintingThumbnailView.loadThumbnail();
                }
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

}
