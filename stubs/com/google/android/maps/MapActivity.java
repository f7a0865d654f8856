// Stand-in for Google Maps v1 MapActivity (the Maps add-on library is not in any registry);
// a plain Activity so the app's map screen runs under Robolectric without map rendering.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

    protected abstract boolean isRouteDisplayed();
}
