/*
 * Runs the reverse address lookup of the map screen. The task is created with the point, run on a
 * worker thread, and any result is posted to activity.handler. MapUtil.getAddress turns the
 * Address into the text shown. Nothing else reads the result, so a failed or empty lookup only
 * leaves the old text in place.
 */
package it.qualebex.qualebex.ui.map;

import android.location.Address;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import it.qualebex.qualebex.utils.MapUtil;

import java.io.IOException;
import java.util.List;

/**
 * Reverse geocoding of the map screen (kind 0): runs on the activity's executor, looks up the
 * address of the chosen point and shows it in the address box on the main thread.
 */
public final class ReactionResponseListener implements Runnable {

    public final MapActivity activity;
    public final LatLng latLng;
    public final int kind;

    public ReactionResponseListener(MapActivity activity, LatLng latLng, int kind) {
        this.activity = activity;
        this.latLng = latLng;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Final so the lambda posted below can capture the chosen element.
                final List<Address> addresses;
                try {
                    // Only the best match is needed for the address box.
                    addresses = activity.geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                } catch (IOException e) {
                    // An I/O failure, such as no network, only writes a log line.
                    Log.e(ReactionResponseListener.class.getSimpleName(), "Reverse geocoding failed: " + e.getMessage());
                    return;
                }
                // No address for the point leaves the box as it was.
                if (addresses != null && !addresses.isEmpty()) {
                    // Only the first, best match is used.
                    final Address address = addresses.get(0);
                    // The address box is a view, so the text is set through the handler rather
                    // than from this worker thread.
                    activity.handler.post(() -> activity.addressView.setText(MapUtil.getAddress(activity, address)));
                }
                break;
            }
        }
    }
}
