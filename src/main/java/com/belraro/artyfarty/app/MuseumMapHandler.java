/*
 * Draws the map for the museum screen when LocationThread's message 0 arrives. It rebuilds the
 * overlay list, adding a current-position marker if a point was found and always adding the
 * museum's marker. It then centres the map on the museum at zoom level 17.
 */
package com.belraro.artyfarty.app;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.OverlayItem;
import com.belraro.artyfarty.R;
import com.belraro.artyfarty.model.Offset;

import java.util.List;

final class MuseumMapHandler extends Handler {

    private MuseumMapActivity activity;

    MuseumMapHandler(MuseumMapActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        // Only code 0 is handled; any other code is ignored.
        switch (msg.what) {
        case 0:
            final List mapOverlays = activity.mapView.getOverlays();
            // The markers of an earlier lookup make way for this one's.
            mapOverlays.clear();
            // obj is null when no location could be found, and then only the museum marker is
            // shown.
            GeoPoint myLocation = (GeoPoint) msg.obj;
            if (myLocation != null) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.current_position);
                MuseumMapOverlay museumMapOverlay = new MuseumMapOverlay(activity, drawable);
                OverlayItem overlayItem = new OverlayItem(myLocation, "My Location", "My Location");
                museumMapOverlay.addItem(overlayItem);
                mapOverlays.add(museumMapOverlay);
            }
            Drawable drawable = activity.getResources().getDrawable(R.drawable.red_marker);
            MuseumMapOverlay museumMapOverlay = new MuseumMapOverlay(activity, drawable);
            final Offset coordinates = activity.museum.getLocation();
            // The Offset values go straight into GeoPoint, which takes integer microdegrees, so
            // they must already be in that unit.
            GeoPoint point = new GeoPoint(coordinates.getLatitude(), coordinates.getLongitude());
            // The marker's snippet is the museum address as given by its toString.
            OverlayItem overlayItem = new OverlayItem(point, activity.museum.getName(), activity.museum.getAddress().toString());
            museumMapOverlay.addItem(overlayItem);
            mapOverlays.add(museumMapOverlay);
            final MapController mapController = activity.mapView.getController();
            mapController.setCenter(point);
            mapController.setZoom(17);
            // invalidate makes the map redraw with the new overlays.
            activity.mapView.invalidate();
            break;
        }
    }

}
