// Stands in for com.google.android.gms.maps.model.MarkerOptions of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps.model;

/**
 * What a marker is made of before it is added to a map: its position, image and title.
 */
public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
