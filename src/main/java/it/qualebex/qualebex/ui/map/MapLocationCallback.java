/*
 * Gets fused location updates for the place picker. Each fix updates the map's device coordinates.
 * The first fix, or one requested through the device button, also sets MapActivity.pendingLatLng
 * and starts the address lookup. This class and MapPositionListener.onGpsPosition share the
 * activity's locationRequested flag.
 */
package it.qualebex.qualebex.ui.map;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

/**
 * Device positions for the place-picking map. Every fix is kept as the device position of the map;
 * the first fix, and the one after a tap on the device button, also moves the map there and looks
 * up its address.
 */
public final class MapLocationCallback extends LocationCallback {

    public final MapActivity activity;

    public MapLocationCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(@NonNull LocationResult locationResult) {
        Location location = locationResult.getLastLocation();
        // A result with no location, or one that arrives before the map fragment exists, is
        // dropped.
        if (location == null || activity.mapFragment == null)
            return;

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // This must be read before setCoordinates, which fills coordinates and would make every
        // fix look like a later one.
        boolean firstFix = activity.mapFragment.coordinates == null;
        activity.mapFragment.setCoordinates(latLng);

        if (firstFix || activity.locationRequested) {
            // Cleared at once, so only the next fix after a button tap moves the map. Later fixes
            // just update the coordinates.
            activity.locationRequested = false;
            activity.pendingLatLng = latLng;
            activity.mapFragment.showUserMarkers(false);
            // The reverse lookup runs off the main thread and fills the address box.
            activity.getFromLocation(latLng);
        }
    }
}
