/*
 * Handles the result of the place picker's location permission request. On a grant it asks
 * MapActivity to start getting locations; a refusal has no effect.
 */
package it.qualebex.qualebex.ui.map;

import it.qualebex.qualebex.ui.activities.PermissionsActivity;

/**
 * Location permission request of the place picker: once granted, the picker starts following the
 * device position. A refusal leaves the map where it is.
 */
public class ToggleLikeCallback extends PermissionsActivity.PermissionRequest {

    public final MapActivity activity;

    public ToggleLikeCallback(MapActivity activity, String[] permissions) {
        super(permissions);
        this.activity = activity;
    }

    @Override
    public void onPermissionsResult(boolean success) {
        // The no-argument getFromLocation starts the device location flow; the LatLng overload is
        // the address lookup.
        if (success) {
            activity.getFromLocation();
        }
    }
}
