// Stands in for com.google.android.gms.location.LocationResult of Google Play services' location APIs (play-services-location).
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/**
 * The locations of one update, oldest first.
 */
public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
