// Stand-in for Google Maps v1 Overlay (the Maps add-on library is not in any registry):
// the base type held in MapView.getOverlays(); it draws nothing.
package com.google.android.maps;

public abstract class Overlay {
}
