/*
 * Turns location updates into an address on the profile map by reverse-geocoding each reported
 * location with the fragment's geocoder. An address with a locality is shown on the map, and one
 * without resets the fragment to manual address entry. A null result, or a null location in the
 * list, ends in a short GPS alert toast.
 */
package app.ui.listeners;

import android.location.Address;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.logging.StringHelpersKt;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

import java.io.IOException;
import java.util.List;

public final class LocationUpdateCallback extends LocationCallback {

	public final UserProfileFragment fragment;

	public LocationUpdateCallback(final UserProfileFragment userProfileFragment) {
		fragment = userProfileFragment;
	}

	@Override
	public void onLocationResult(LocationResult locationResult) {
		if (locationResult != null) {
			boolean missingLocation = false;
			for (Location location : locationResult.getLocations()) {
				// A null entry stops the loop; addresses already shown for earlier entries stay,
				// and the toast still follows.
				if (location == null) {
					missingLocation = true;
					break;
				}
				List<Address> addresses = null;
				try {
					// Asks for at most one address; a failed lookup is only logged and leaves
					// addresses null, so this location changes nothing.
					addresses = fragment.geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				} catch (IOException e) {
					StringHelpersKt.logDebug("Failed to get geocode position ", e.getLocalizedMessage(), LocationUpdateCallback.class.getSimpleName());
				}
				// An empty or null address list leaves the screen as it is and does not raise the
				// alert.
				if (addresses != null && addresses.size() > 0) {
					Address address = addresses.get(0);
					if (addresses.get(0).getLocality() != null) {
						fragment.showAddressOnMap(address);
					} else {
						fragment.addressContainer.setVisibility(View.VISIBLE);
						fragment.mapButtonContainer.setVisibility(View.VISIBLE);
						fragment.mapContainer.setVisibility(View.GONE);
						fragment.mapAddressView.setText("");
					}
				}
			}
			// A missing location falls through to the GPS alert
			if (!missingLocation) {
				return;
			}
		}
		Toast.makeText(fragment.getContext(), fragment.getString(AppResources.string.gps_dialog_alert), Toast.LENGTH_SHORT).show();
	}
}
