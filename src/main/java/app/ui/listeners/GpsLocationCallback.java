/*
 * Turns location updates into an address for an upload fragment. Each location in the result is
 * reverse-geocoded through the fragment's geocoder, and each first match that has a locality is
 * passed to the fragment's upload listener, so when a result holds several locations the last such
 * address is the one set. The alert toast appears only when the result is null or a null location
 * is reached; a scan that gets through every location returns without it.
 */
package app.ui.listeners;

import android.location.Address;
import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.logging.StringHelpersKt;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.fragments.UploadFragment;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class GpsLocationCallback extends LocationCallback {

    /**
     * Supplies the geocoder, the upload listener, and the context and string for the alert toast.
     */
    public final UploadFragment fragment;

    public GpsLocationCallback(final UploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(final LocationResult locationResult) {
        if (locationResult != null) {
            final Iterator<Location> iterator = locationResult.getLocations().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }
                final Location loc = iterator.next();
                // a missing location stops the scan and shows the alert
                if (loc == null) {
                    break;
                }
                List<Address> addresses = null;
                try {
                    // Asks for at most one address; an IOException leaves addresses null, so this
                    // location is skipped and the loop moves on to the next.
                    addresses = fragment.geocoder.getFromLocation(
                            loc.getLatitude(),
                            loc.getLongitude(),
                            1
                    );
                } catch (IOException e) {
                    String className = GpsLocationCallback.class.getSimpleName();
                    StringHelpersKt.logDebug("Failed to get geocode position ", e.getLocalizedMessage(), className);
                }

                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    // An address without a locality is ignored, which leaves any position set
                    // earlier in place.
                    if (addresses.get(0).getLocality() != null) {
                        fragment.uploadListener.setPosition(address);
                    }
                }
            }
        }
        Toast.makeText(fragment.getContext(),
                fragment.getString(AppResources.string.gps_dialog_alert),
                Toast.LENGTH_SHORT)
                .show();
    }
}
