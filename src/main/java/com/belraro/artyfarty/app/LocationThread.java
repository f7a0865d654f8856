/*
 * Looks up the device's last known position on a background thread and hands it to the map
 * activity's handler as message 0. The position is a GeoPoint, or null when there is no enabled
 * provider or no stored fix. The message is sent in every case, so the handler always gets a
 * reply, with or without a position.
 */
package com.belraro.artyfarty.app;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Message;

import com.google.android.maps.GeoPoint;
import com.belraro.artyfarty.logging.AppLog;

final class LocationThread extends Thread {

    private MuseumMapActivity activity;

    LocationThread(MuseumMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final LocationManager locationManager = (LocationManager) activity.getSystemService(MuseumMapActivity.LOCATION_SERVICE);
        final Criteria criteria = new Criteria();
        // The criteria ask for a coarse, low-power provider that may cost money and needs no
        // altitude or bearing.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Passing true limits the choice to enabled providers. The result is null when none fits.
        final String providerName = locationManager.getBestProvider(criteria, true);
        GeoPoint location = null;
        if (providerName != null) {
            AppLog.debug(getClass(), "provider name: " + providerName);
            // Only the cached fix is read; no new update is requested, so the result may be null.
            final Location thisLocation = locationManager.getLastKnownLocation(providerName);
            if (thisLocation != null) {
                AppLog.debug(getClass(), "location: " + thisLocation);
                // GeoPoint takes integer microdegrees, so 45.5 degrees becomes 45500000.
                location = new GeoPoint((int) (thisLocation.getLatitude() * 1e6), (int) (thisLocation.getLongitude() * 1e6));
            }
        } else {
            AppLog.debug(getClass(), "provider not found");
        }
        // what is 0, both args are 0, and obj is the point, possibly null.
        final Message msg = Message.obtain(activity.handler, 0, 0, 0, location);
        activity.handler.sendMessage(msg);
    }

}
