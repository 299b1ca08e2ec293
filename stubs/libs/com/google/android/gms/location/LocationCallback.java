// Stands in for com.google.android.gms.location.LocationCallback of Google Play services' location APIs (play-services-location).
package com.google.android.gms.location;

/**
 * Hears the location updates asked for.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
