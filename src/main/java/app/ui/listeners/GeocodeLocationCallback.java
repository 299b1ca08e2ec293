/*
 * Turns device location updates into a street address for the sign-up profile form. Each location
 * in a result is reverse-geocoded with the fragment's geocoder; the first address found fills the
 * fragment's city, street and street number, sets a warning for a missing street part, and then
 * either shows the address or, without a city, falls back to the manual address views. A null
 * result or a null location shows the GPS alert text instead.
 */
package app.ui.listeners;

import android.location.Address;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.logging.StringHelpersKt;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;

import java.io.IOException;
import java.util.List;

public final class GeocodeLocationCallback extends LocationCallback
{
	public final SignUpProfileFragment fragment;

	public GeocodeLocationCallback(SignUpProfileFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLocationResult(LocationResult locationResult)
	{
		if (locationResult != null)
		{
			// Each location in the batch overwrites the fragment's fields in turn, so the last one
			// that geocodes successfully wins.
			for (Location location : locationResult.getLocations())
			{
				// a missing location stops processing and warns the user
				if (location == null)
				{
					Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.gps_dialog_alert), Toast.LENGTH_SHORT).show();
					return;
				}

				List<Address> addressList = null;
				try
				{
					// At most one address is requested; on an IOException the failure is only
					// logged and addressList stays null, so this location is skipped and the loop
					// moves on.
					addressList = this.fragment.geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				}
				catch (IOException e)
				{
					StringHelpersKt.logDebug("Failed to get geocode position ", e.getLocalizedMessage(), GeocodeLocationCallback.class.getSimpleName());
				}

				if (addressList != null && addressList.size() > 0)
				{
					Address address = addressList.get(0);

					if (address != null)
					{
						this.fragment.city = address.getLocality();
						this.fragment.street = address.getThoroughfare();
						this.fragment.streetNumber = address.getSubThoroughfare();
						// The error text is cleared first so a warning left from an earlier
						// address does not linger when this one is complete.
						this.fragment.mapAddressError.setText("");

						if (this.fragment.street == null || this.fragment.street.isEmpty())
						{
							this.fragment.mapAddressError.setText(this.fragment.getString(R.string.new_content_street_missing));
						}

						// This check runs after the street check, so when both parts are missing
						// the street-number message replaces the street message.
						if (this.fragment.streetNumber == null || this.fragment.streetNumber.isEmpty())
						{
							this.fragment.mapAddressError.setText(this.fragment.getString(R.string.new_content_street_code_missing));
						}

						// Without a city the map is hidden and the address container, info, and
						// map button are shown with the address text emptied, leaving the manual
						// entry views in place.
						if (this.fragment.city != null)
						{
							this.fragment.showSelectedAddress(address);
						}
						else
						{
							Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.new_content_location_missing), Toast.LENGTH_SHORT).show();
							this.fragment.addressContainer.setVisibility(View.VISIBLE);
							this.fragment.addressInfo.setVisibility(View.VISIBLE);
							this.fragment.mapButtonContainer.setVisibility(View.VISIBLE);
							this.fragment.mapContainer.setVisibility(View.GONE);
							this.fragment.mapAddressView.setText("");
						}
					}
				}
			}
		}
		else
		{
			Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.gps_dialog_alert), Toast.LENGTH_SHORT).show();
		}
	}
}
