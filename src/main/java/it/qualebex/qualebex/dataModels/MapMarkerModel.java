/*
 * Builds marker data through a fluent Builder whose setters return the builder itself, so calls
 * can be chained. The caller then reads the public fields and getPosition.
 */
package it.qualebex.qualebex.dataModels;

import com.google.android.gms.maps.model.LatLng;

/**
 * Describes a content marker of the channel map, built step by step with builder(): where it
 * goes, its title and the id of the content it stands for.
 */
public class MapMarkerModel {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the marker's values; the position is known only once both coordinates are set.
     */
    public static class Builder {
        /**
         * Boxed Double, so an unset coordinate is null and stays distinct from a real 0.0.
         */
        public Double latitude;
        public Double longitude;
        public String title;
        public String id;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * Null until both coordinates are set.
         */
        public LatLng getPosition() {
            // With only the latitude set this gives null; with both set, such as 45.0 and 9.0, it
            // gives LatLng(45.0, 9.0).
            return latitude != null && longitude != null ? new LatLng(latitude, longitude) : null;
        }
    }
}
