// Stands in for com.google.android.gms.maps.model.CameraPosition of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps.model;

/**
 * Where the map's camera looks: the point at the centre of the map and the zoom level (at zoom z
 * the whole world is 256 * 2^z dp wide).
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Collects the target and the zoom of a camera position.
     */
    public static final class Builder {

        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
