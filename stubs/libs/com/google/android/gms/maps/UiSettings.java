// Stands in for com.google.android.gms.maps.UiSettings of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps;

/**
 * The map's own controls and gestures, switched on or off. The stand-in's map draws no controls
 * and has no pan or zoom gestures, so the settings are only held; taps still reach the map.
 */
public final class UiSettings {

    private boolean allGestures = true;
    private boolean compass = true;
    private boolean mapToolbar = true;
    private boolean myLocationButton = true;
    private boolean zoomControls;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
