// Stands in for com.google.android.gms.maps.MapsInitializer of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps;

import android.content.Context;

/**
 * Readies the maps before use. The stand-in's maps need no Google Play services and no setup.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Returns nothing here; the SDK's initialize returns a status code.
     */
    public static void initialize(Context context) {
    }
}
