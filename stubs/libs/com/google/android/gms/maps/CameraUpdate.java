// Stands in for com.google.android.gms.maps.CameraUpdate of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A move of the camera: to a target, and to a zoom level unless it keeps the current one.
 */
public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** Where the camera ends up after this move from the given position. */
    CameraPosition from(CameraPosition current) {
        return new CameraPosition.Builder().target(target).zoom(zoom == null ? current.zoom : zoom).build();
    }
}
