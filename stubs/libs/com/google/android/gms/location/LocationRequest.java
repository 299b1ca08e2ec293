// Stands in for com.google.android.gms.location.LocationRequest of Google Play services' location APIs (play-services-location).
package com.google.android.gms.location;

/**
 * What location updates are asked for: how precise and how often.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = Priority.PRIORITY_BALANCED_POWER_ACCURACY;

    /**
     * The stub's location client reads only intervalMillis from a built request; the priority and
     * the wait flag are kept but ignored.
     */
    final int priority;
    final long intervalMillis;
    final boolean waitForAccurateLocation;

    private LocationRequest(Builder builder) {
        priority = builder.priority;
        intervalMillis = builder.intervalMillis;
        waitForAccurateLocation = builder.waitForAccurateLocation;
    }

    /**
     * Collects the priority, the interval and whether to wait for an accurate location.
     */
    public static final class Builder {

        private int priority;
        private long intervalMillis;
        private boolean waitForAccurateLocation = true;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean waitForAccurateLocation) {
            this.waitForAccurateLocation = waitForAccurateLocation;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
