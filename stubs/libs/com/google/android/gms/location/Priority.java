// Stands in for com.google.android.gms.location.Priority of Google Play services' location APIs (play-services-location).
package com.google.android.gms.location;

/**
 * How precise the locations asked for should be.
 */
public final class Priority {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private Priority() {
    }
}
