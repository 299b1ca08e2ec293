/*
 * One listener type serves two buttons of the channel map, with the kind fixed at construction.
 * The device button passes the last known location to a ChannelMapListener. That listener sets the
 * search point and moves the camera. The home button moves to the fragment's fallback position.
 */
package it.qualebex.qualebex.ui.map;

import android.view.View;

import com.google.android.gms.location.LocationServices;

/**
 * Buttons of the channel map. Kind 0 is the device button, which centers the map on the device
 * (asking to turn the GPS on when it is off); kind 1 is the home button, which centers the map on
 * the user's area.
 */
public final class FragmentClickListener implements View.OnClickListener {

    public static final int DEVICE = 0;
    public static final int HOME = 1;

    public final ChannelMapFragment fragment;
    public final int kind;

    public FragmentClickListener(ChannelMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case DEVICE:
                // With the GPS off, only the dialog is shown, with no listener for its answer. The
                // user has to tap again afterwards.
                if (!fragment.permissionListener.isGpsEnabled()) {
                    fragment.permissionListener.showGpsDialog(null);
                } else if (fragment.getActivity() != null) {
                    // The last known location becomes the search point and the camera moves to it.
                    LocationServices.getFusedLocationProviderClient(fragment.getActivity()).getLastLocation()
                            .addOnSuccessListener(fragment.getActivity(), new ChannelMapListener(fragment, 0));
                }
                break;
            // Covers HOME and any unknown kind.
            default:
                // Without a fallback position the tap does nothing.
                if (fragment.fallbackLatLng != null)
                    fragment.animateToPosition(fragment.fallbackLatLng);
                break;
        }
    }
}
