/*
 * Map overlay that holds a growing list of marker items; each added item calls populate so the map
 * reads the items again through createItem and size. A tap on any marker opens the activity's
 * dialog 0, whichever marker it was.
 */
package com.belraro.artyfarty.app;

import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public final class MuseumMapOverlay extends ItemizedOverlay {
    private MuseumMapActivity activity;
    private ArrayList items;

    /**
     * The byte parameter only sets this private constructor apart; the marker drawable is anchored
     * at its bottom centre.
     */
    private MuseumMapOverlay(MuseumMapActivity activity, Drawable marker, byte unused) {
        super(boundCenterBottom(marker));
        this.items = new ArrayList();
        this.activity = activity;
    }

    public MuseumMapOverlay(MuseumMapActivity activity, Drawable marker) {
        this(activity, marker, (byte)0);
    }

    public final void addItem(OverlayItem item) {
        this.items.add(item);
        // populate has to follow each change to items, or the overlay keeps drawing the old set.
        this.populate();
    }

    protected final OverlayItem createItem(int index) {
        return (OverlayItem)this.items.get(index);
    }

    protected final boolean onTap(int index) {
        this.activity.showDialog(0);
        return true;
    }

    public final int size() {
        return this.items.size();
    }
}
