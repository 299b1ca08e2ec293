/*
 * Serves the map fragment as one listener for camera-idle, marker-tap, my-location-button and
 * location-result callbacks, reading and writing the fragment's public fields directly. The
 * callbackType fixed at construction decides how a location result is used: 0 stores it as the
 * search point and moves the camera there, 1 only stores it, and any other value also sets up the
 * home marker and buttons and picks the camera center. The selectionAnimating flag links
 * onMarkerClick to onCameraIdle, so the camera move that follows a marker tap is not reported as a
 * new center.
 */
package it.qualebex.qualebex.ui.map;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;

public final class ChannelMapListener implements OnSuccessListener, GoogleMap.OnMyLocationButtonClickListener,
                                           GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener
{
    public final int callbackType;
    public final ChannelMapFragment fragment;

    public ChannelMapListener(final ChannelMapFragment fragment, final int type) {
        this.callbackType = type;
        this.fragment     = fragment;
    }

    @Override public void onCameraIdle() {
        // The flag is set by onMarkerClick, so the first idle after a marker tap only clears it
        // and the center-change listener is not called for that move.
        if (fragment.selectionAnimating) {
            fragment.selectionAnimating = false;
        } else if (fragment.newPositionListener != null) {
            final LatLng target = fragment.map.getCameraPosition().target;
            fragment.newPositionListener.onCenterChanged(target.latitude, target.longitude);
        }
    }

    @Override public boolean onMarkerClick(final Marker marker) {
        fragment.selectionAnimating = true;

        // Reverse lookup over markersById: containsValue guards the scan, then keys are checked
        // until one maps to an equal marker. If several keys hold the same marker, only the first
        // in iteration order is reported.
        if (fragment.markersById.containsValue(marker))
            for (final String key : fragment.markersById.keySet())
                if (marker.equals(fragment.markersById.get(key))) {
                    fragment.articleClickListener.onClick(key);
                    break;
                }

        // Returning false keeps the map's default tap behaviour (camera move and info window), and
        // that camera move is what produces the onCameraIdle that clears selectionAnimating.
        return false;
    }

    @Override public boolean onMyLocationButtonClick() {
        // Returning true consumes the click, so the map's own move-to-my-location runs only while
        // the permission listener reports GPS enabled.
        return !fragment.permissionListener.isGpsEnabled();
    }

    @Override public void onSuccess(final Object location) {
        switch (callbackType) {
            // In every branch a null location falls back to a new LatLng copied from
            // defaultPosition.
            case 0:
                if (location != null)
                    fragment.searchLatLng = new LatLng(((Location) location).getLatitude(),
                                                       ((Location) location).getLongitude());
                else
                    fragment.searchLatLng = new LatLng(fragment.defaultPosition.latitude,
                                                       fragment.defaultPosition.longitude);
                fragment.animateToPosition(fragment.searchLatLng);
                break;
            case 1:
                if (location != null)
                    fragment.searchLatLng = new LatLng(((Location) location).getLatitude(),
                                                       ((Location) location).getLongitude());
                else
                    fragment.searchLatLng = new LatLng(fragment.defaultPosition.latitude,
                                                       fragment.defaultPosition.longitude);
                break;
            default:
                // catania is the same object as defaultPosition, and the marker title below
                // compares by reference, so "CATANIA" appears only when fallbackLatLng is that
                // exact instance.
                final LatLng catania = fragment.defaultPosition;

                if (location != null)
                    fragment.searchLatLng = new LatLng(((Location) location).getLatitude(),
                                                       ((Location) location).getLongitude());
                else
                    fragment.searchLatLng = new LatLng(catania.latitude, catania.longitude);

                // Camera center precedence: device location, then fallbackLatLng, then the default
                // position.
                LatLng cameraCenter = catania;

                if (fragment.fallbackLatLng != null) {
                    fragment.map.addMarker((new MarkerOptions()).position(fragment.fallbackLatLng)
                                                                .icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.marker_home))
                                                                .title(fragment.fallbackLatLng == catania ? "CATANIA" : fragment.getString(R.string.your_area)));

                    // With a fallback the home button becomes fully opaque and gets a
                    // FragmentClickListener with action 1; without one its background is removed.
                    fragment.homeButton.setAlpha(1f);
                    fragment.homeButton.setOnClickListener(new FragmentClickListener(fragment, 1));
                    cameraCenter = fragment.fallbackLatLng;
                } else
                    fragment.homeButton.setBackground(null);

                // Only a real device location wins over the fallback and enables the my-location
                // layer.
                if (location != null) {
                    fragment.map.setMyLocationEnabled(true);
                    cameraCenter = fragment.searchLatLng;
                    fragment.deviceButton.setAlpha(1f);
                } else
                    fragment.deviceButton.setBackground(null);

                // Example: fallback set and location null gives fallbackLatLng; both set gives
                // searchLatLng; neither gives defaultPosition.
                fragment.animateToPosition(cameraCenter);
        }
    }
}
