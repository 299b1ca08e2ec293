// Stands in for com.google.android.gms.maps.model.BitmapDescriptor of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps.model;

/**
 * The image of a marker: a drawable resource of the app.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
