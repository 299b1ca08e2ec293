/*
 * Runs the address search for the map screen. A MapActivity creates it with the typed text and
 * hands it to a background thread. Geocoder results come back to the main thread through
 * activity.handler, and from there they fill the bottom sheet's list. The instance is used once
 * per search.
 */
package it.qualebex.qualebex.ui.map;

import android.location.Address;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * Address search of the map screen (kind 0): runs on the activity's executor, asks the geocoder
 * for the places matching the typed address and hands them to the bottom sheet on the main
 * thread.
 */
public final class FetchIdsCallback implements Runnable {

    /**
     * At most this many places are listed for one search.
     */
    public static final int MAX_RESULTS = 5;

    public final MapActivity activity;
    public final String address;
    public final int kind;

    public FetchIdsCallback(MapActivity activity, String address, int kind) {
        this.activity = activity;
        this.address = address;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Final so the lambda posted below can capture it.
                final List<Address> addresses;
                try {
                    // Blocking network call, hence the executor thread.
                    addresses = activity.geocoder.getFromLocationName(address, MAX_RESULTS);
                } catch (IOException e) {
                    // On failure only a log line is written, and the sheet keeps whatever results
                    // it had.
                    Log.e(FetchIdsCallback.class.getSimpleName(), "Address search failed: " + e.getMessage());
                    return;
                }
                // A null result posts nothing. An empty list is still posted and clears the sheet.
                if (addresses != null) {
                    // The sheet is a view, so it is updated on the thread behind the activity's
                    // handler, not on this worker thread.
                    activity.handler.post(() -> activity.bottomSheet.setData(addresses));
                }
                break;
            }
        }
    }
}
