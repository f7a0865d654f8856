// Stand-in for Google Maps v1 ItemizedOverlay (the Maps add-on library is not in any registry):
// keeps the items read by populate() and lets a caller deliver a tap at a point, which stands in
// for a user tapping a marker (there is no map rendering or gesture handling).
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** Sets the bounds so the drawable's bottom centre sits at (0,0), and returns it. */
    protected static Drawable boundCenterBottom(Drawable balloon) {
        int w = balloon.getIntrinsicWidth();
        int h = balloon.getIntrinsicHeight();
        balloon.setBounds(-w / 2, -h, w - w / 2, 0);
        return balloon;
    }

    /** Rereads size() and createItem(i) for every index. */
    protected final void populate() {
        items.clear();
        int n = size();
        for (int i = 0; i < n; i++) {
            items.add(createItem(i));
        }
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected boolean onTap(int index) {
        return false;
    }

    /** Taps the first populated item whose point equals p; false if none is there. */
    public boolean onTap(GeoPoint p, MapView mapView) {
        // A tap hits only an item whose point equals p exactly, unlike Maps, which hit-tests
        // against the marker's drawn bounds around the tap.
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (item != null && p != null && p.equals(item.getPoint())) {
                return onTap(i);
            }
        }
        return false;
    }
}
