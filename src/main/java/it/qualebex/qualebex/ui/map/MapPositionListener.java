/*
 * Handles the place-picking map's events for MapActivity. A device-button tap sets
 * locationRequested and goes through the permission flow, after which the next fix from
 * MapLocationCallback moves the map. A settled position becomes pendingLatLng and is looked up as
 * an address. onMapRead finds the map fragment by id and starts it.
 */
package it.qualebex.qualebex.ui.map;

import com.google.android.gms.maps.model.LatLng;

import it.qualebex.qualebex.AppResources;

/**
 * Events of the place-picking map, handled by its screen: the device button asks for the device
 * position (after the GPS and the permission), the map is started once its view exists, and each
 * position the user settles on is looked up as an address.
 */
public final class MapPositionListener implements MapFragment.OnNewPositionListener {

    public final MapActivity activity;

    public MapPositionListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsPosition() {
        // With the GPS off, only the dialog shows and locationRequested stays unchanged.
        if (!activity.isGpsEnabled()) {
            activity.showGpsDialog(null);
            return;
        }

        // The next device fix moves the map to the device.
        activity.locationRequested = true;
        // Once permission is granted, location updates start, and the flag set above makes their
        // first fix move the map.
        activity.onPermissionRequest();
    }

    @Override
    public void onMapRead() {
        // findFragmentById returns null if the fragment is not attached yet, and then the map is
        // not started.
        MapFragment mapFragment = (MapFragment) activity.getSupportFragmentManager().findFragmentById(AppResources.id.fragment_cn_map);
        if (mapFragment != null)
            mapFragment.initMap();
    }

    @Override
    public void onNewPosition(LatLng pos) {
        // The position is stored before the lookup, so confirming returns it even if no address is
        // found.
        activity.pendingLatLng = pos;
        activity.getFromLocation(pos);
    }
}
