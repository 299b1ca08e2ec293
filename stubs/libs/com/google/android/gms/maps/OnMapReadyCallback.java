// Stands in for com.google.android.gms.maps.OnMapReadyCallback of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps;

/**
 * Hears that a map view's map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
