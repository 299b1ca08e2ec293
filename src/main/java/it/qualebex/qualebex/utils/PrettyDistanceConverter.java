/*
 * Measures the distance with Location.distanceBetween and formats it with Italian conventions, so
 * the decimal separator is always a comma.
 */
package it.qualebex.qualebex.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Writes the distance between two points for people: whole metres below one kilometre ("350 m"),
 * kilometres with one decimal above ("1,2 km").
 */
public class PrettyDistanceConverter {

    public static String meterDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        float meters = results[0];

        // Example: 350.4 m gives "350 m". 1234 m is 1.234 km and gives "1,2 km".
        if (meters < 1000)
            return String.format(Locale.ITALY, "%d m", Math.round(meters));
        return String.format(Locale.ITALY, "%.1f km", meters / 1000f);
    }
}
