// Stand-in for Google Maps v1 MapController (the Maps add-on library is not in any registry):
// it only keeps the last center and zoom it was given; nothing moves on screen.
package com.google.android.maps;

public class MapController {

    GeoPoint center;
    int zoom;

    MapController() {
    }

    public void setCenter(GeoPoint point) {
        center = point;
    }

    public void setZoom(int zoomLevel) {
        // Kept unclamped; Maps clamps it to 1–21.
        zoom = zoomLevel;
    }
}
