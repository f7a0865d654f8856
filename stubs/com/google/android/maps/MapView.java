// Stand-in for Google Maps v1 MapView (the Maps add-on library is not in any registry):
// a plain View that holds overlays and a controller; it draws no map, loads no tiles and
// handles no gestures.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController();
    private boolean builtInZoomControls;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBuiltInZoomControls(boolean on) {
        // Only recorded; unlike Maps, no zoom buttons ever appear.
        builtInZoomControls = on;
    }

    /** The live list of overlays on this map. */
    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    /** The point the controller last centred on. */
    public GeoPoint getMapCenter() {
        return controller.center;
    }

    public int getZoomLevel() {
        return controller.zoom;
    }
}
