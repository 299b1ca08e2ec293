/*
 * Connects the Google map of the place picker to its MapFragment. While the camera moves, the pin
 * follows the center. When it stops, the center goes to the fragment's OnNewPositionListener. The
 * fragment's programmaticMove flag, set when the app moves the camera itself, suppresses that
 * report once.
 */
package it.qualebex.qualebex.ui.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Camera and location-button events of the place-picking map. The pin follows the center of the
 * map while it moves; when the user stops moving it, the center is reported as the new position.
 * Moves made by the app itself (such as centering on the device) are not reported.
 */
public final class MapFragmentListener implements GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMyLocationButtonClickListener {

    public final MapFragment fragment;

    public MapFragmentListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraMove() {
        // The marker may not exist yet while the map is set up.
        if (fragment.marker != null)
            fragment.marker.setPosition(fragment.map.getCameraPosition().target);
    }

    @Override
    public void onCameraIdle() {
        // Set the pin on idle as well, so it sits exactly on the final center.
        LatLng target = fragment.map.getCameraPosition().target;
        if (fragment.marker != null)
            fragment.marker.setPosition(target);

        // The flag is used up by the first idle after an app-made move. Later moves by the user
        // are reported normally.
        if (fragment.programmaticMove) {
            fragment.programmaticMove = false;
            return;
        }

        if (fragment.newPositionListener != null)
            fragment.newPositionListener.onNewPosition(target);
    }

    /**
     * The device position is asked through the screen, which checks the GPS and the permission; the
     * map's own move to the device is skipped.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        if (fragment.newPositionListener != null)
            fragment.newPositionListener.onGpsPosition();
        // Returning true consumes the click, so the map does not move to the device on its own.
        return true;
    }
}
