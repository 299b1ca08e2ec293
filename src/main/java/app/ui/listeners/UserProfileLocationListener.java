/*
 * Connects the profile map and the location picker to the fragment's address fields. A map click
 * or a marker click opens the picker. A successful picker result is reverse-geocoded into city,
 * street and street number on the fragment. Depending on which parts are present, it then shows
 * the address on the map, shows an error text, or falls back to the address form. A geocoder
 * IOException is logged and leaves the fields as they were.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

import java.io.IOException;
import java.util.List;

import app.logging.StringHelpersKt;

public final class UserProfileLocationListener implements ActivityResultCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    private final UserProfileFragment fragment;

    public UserProfileLocationListener(final UserProfileFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        fragment.onLocationPicker();
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        fragment.onLocationPicker();
        // Returning true marks the marker click as handled, so the map skips its default marker
        // behaviour.
        return true;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult res = (ActivityResult) result;
        // Used only as the log tag.
        String         TAG = fragment.getClass().getSimpleName();
        if (res.getResultCode() == Activity.RESULT_OK) {
            double      lat;
            double      lon;
            List<Address> addresses;
            Address     address;
            Intent      intent = res.getData();

            if (intent != null) {
                // A missing extra defaults to 0, so a result without coordinates is geocoded at
                // latitude 0, longitude 0.
                lat = intent.getDoubleExtra("activity.loc.picker.latitude", 0);
                lon = intent.getDoubleExtra("activity.loc.picker.longitude", 0);
                try {
                    // Asks for at most one address; the first entry is the only one used.
                    addresses = fragment.geocoder.getFromLocation(lat, lon, 1);
                } catch (IOException e) {
                    StringHelpersKt.logDebug("Failed to get geocode position ", e.getLocalizedMessage(), TAG);
                    addresses = null;
                }

                if (addresses != null && addresses.size() > 0) {
                    address = addresses.get(0);
                    if (address != null) {
                        // All three parts are stored even when null. The save check in
                        // UserProfileClickListener then reports the first missing part.
                        fragment.city         = address.getLocality();
                        fragment.street       = address.getThoroughfare();
                        fragment.streetNumber = address.getSubThoroughfare();

                        // Clears any earlier error first, so only the result of this pick is
                        // shown.
                        fragment.mapAddressErrorView.setText("");

                        if (fragment.street != null && !fragment.street.isEmpty()) {
                            if (fragment.streetNumber != null && !fragment.streetNumber.isEmpty()) {
                                if (fragment.city != null) {
                                    fragment.showAddressOnMap(address);
                                } else {
                                    Toast.makeText(fragment.getContext(), fragment.getString(AppResources.string.new_content_location_missing), Toast.LENGTH_SHORT).show();
                                    fragment.addressContainer.  setVisibility(View.VISIBLE);
                                    fragment.mapButtonContainer.setVisibility(View.VISIBLE);
                                    fragment.mapContainer.      setVisibility(View.GONE);
                                    fragment.mapAddressView.    setText("");
                                }
                            } else {
                                // A street without a number keeps the current map state and only
                                // sets the error text.
                                fragment.mapAddressErrorView.setText(fragment.getString(AppResources.string.new_content_street_code_missing));
                            }
                        } else {
                            fragment.mapAddressErrorView.setText(fragment.getString(AppResources.string.new_content_street_missing));
                        }
                    }
                }
            }
        }
    }
}
