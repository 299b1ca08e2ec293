// Stands in for com.google.android.gms.location.LocationServices of Google Play services' location APIs (play-services-location).
package com.google.android.gms.location;

import android.content.Context;

/**
 * Hands out the fused location client.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
