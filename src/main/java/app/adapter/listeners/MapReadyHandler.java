/*
 * Configures a Google map once it is ready, using an action code to decide which owner the map
 * belongs to and how to read the extra argument. Codes 0 to 3 treat the owner as the map holder of
 * the content, discussion, event or product adapter, and the argument as a LatLng. Codes 4 and 5
 * take a profile fragment and an Address. Code 6 takes the user profile fragment and a LatLng. Any
 * other code treats the owner as a MapFragment and the argument as a Context. Every branch except
 * the last shows a toast when the map is null, turns off the map's controls and centres the camera
 * on the point.
 */
package app.adapter.listeners;

import android.content.Context;
import android.location.Address;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import util.ToastHelper;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.qualebex.ui.map.MapFragment;
import it.qualebex.qualebex.ui.map.MapFragmentListener;
import it.qualebex.qualebex.utils.DisplayUtil;

public final class MapReadyHandler implements OnMapReadyCallback {

    // selects which holder or fragment the map belongs to
    public final int action;
    /**
     * The owner that onMapReady casts. Its real type must match action, or the cast throws
     * ClassCastException.
     */
    public final Object fragment;
    /**
     * Extra input whose type also depends on action: a LatLng for codes 0 to 3 and 6, an Address
     * for codes 4 and 5, and a Context otherwise.
     */
    public final Object arg;

    /**
     * Stores the three values without checking them, so a mismatch between action and the object
     * types only shows up when the map becomes ready.
     */
    public MapReadyHandler(int action, Object self, Object param) {
        this.action = action;
        this.fragment = self;
        this.arg = param;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // Any action outside 0 to 6 falls into the default MapFragment branch.
        switch (action) {
            case 0: NewContentAdapter.ContentMapHolder viewHolder = (NewContentAdapter.ContentMapHolder) fragment;
                    LatLng latLng = (LatLng) arg;
                    // The toast is built from the holder's map view context, so mapView must
                    // already be set even when no map is available.
                    if (map == null)
                        ToastHelper.showToast(viewHolder.mapView.getContext(), AppResources.string.gps_dialog_alert, viewHolder.mapView.getContext(), Toast.LENGTH_SHORT);
                    else {
                        // Only the holder's marker options receive the position; this branch adds
                        // no marker to the map itself.
                        viewHolder.markerOptions.position(latLng);
                        final UiSettings settings = map.getUiSettings();
                        // With all gestures disabled the map is static, so the camera moves only
                        // through code such as the moveCamera call below.
                        settings.setAllGesturesEnabled(false);
                        settings.setMyLocationButtonEnabled(false);
                        settings.setMapToolbarEnabled(false);
                        settings.setZoomControlsEnabled(false);
                        settings.setCompassEnabled(false);
                        // Zoom is fixed at 14 here, whereas codes 4 to 6 keep the current zoom.
                        // For example, a camera at zoom 10 stays at 10 in those codes but jumps to
                        // 14 in this branch.
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(14).build()));
                    }
                    break;

            // Same steps as code 0, for the discussion adapter's map holder.
            case 1: NewDiscussionAdapter.ContentMapHolder mapHolder = (NewDiscussionAdapter.ContentMapHolder) fragment;
                    LatLng latLng1 = (LatLng) arg;
                    if (map == null)
                        ToastHelper.showToast(mapHolder.mapView.getContext(), AppResources.string.gps_dialog_alert, mapHolder.mapView.getContext(), Toast.LENGTH_SHORT);
                    else {
                        mapHolder.markerOptions.position(latLng1);
                        final UiSettings settings = map.getUiSettings();
                        settings.setAllGesturesEnabled(false);
                        settings.setMyLocationButtonEnabled(false);
                        settings.setMapToolbarEnabled(false);
                        settings.setZoomControlsEnabled(false);
                        settings.setCompassEnabled(false);
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng1).zoom(14).build()));
                    }
                    break;

            // Same steps as code 0, for the event adapter's map holder.
            case 2: NewEventAdapter.ContentMapHolder eventHolder = (NewEventAdapter.ContentMapHolder) fragment;
                    LatLng latLng2 = (LatLng) arg;
                    if (map == null)
                        ToastHelper.showToast(eventHolder.mapView.getContext(), AppResources.string.gps_dialog_alert, eventHolder.mapView.getContext(), Toast.LENGTH_SHORT);
                    else {
                        eventHolder.markerOptions.position(latLng2);
                        final UiSettings settings = map.getUiSettings();
                        settings.setAllGesturesEnabled(false);
                        settings.setMyLocationButtonEnabled(false);
                        settings.setMapToolbarEnabled(false);
                        settings.setZoomControlsEnabled(false);
                        settings.setCompassEnabled(false);
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng2).zoom(14).build()));
                    }
                    break;

            // Same steps as code 0, for the product adapter's map holder.
            case 3: NewProductAdapter.ContentMapHolder productHolder = (NewProductAdapter.ContentMapHolder) fragment;
                    LatLng latLng3 = (LatLng) arg;
                    if (map == null)
                        ToastHelper.showToast(productHolder.mapView.getContext(), AppResources.string.gps_dialog_alert, productHolder.mapView.getContext(), Toast.LENGTH_SHORT);
                    else {
                        productHolder.markerOptions.position(latLng3);
                        final UiSettings settings = map.getUiSettings();
                        settings.setAllGesturesEnabled(false);
                        settings.setMyLocationButtonEnabled(false);
                        settings.setMapToolbarEnabled(false);
                        settings.setZoomControlsEnabled(false);
                        settings.setCompassEnabled(false);
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng3).zoom(14).build()));
                    }
                    break;

            // Sign-up profile: the Address is converted to a LatLng before it is used.
            case 4: SignUpProfileFragment signUpFragment = (SignUpProfileFragment) fragment;
                    Address address = (Address) arg;
                    if (map == null)
                        ToastHelper.showToast(signUpFragment.getContext(), AppResources.string.gps_dialog_alert, signUpFragment.getContext(), Toast.LENGTH_SHORT);
                    else {
                        // Address.getLatitude and getLongitude throw IllegalStateException when
                        // the coordinate was never set, so the caller must pass an Address that
                        // has both.
                        final LatLng position = new LatLng(address.getLatitude(), address.getLongitude());
                        signUpFragment.markerOptions.position(position);
                        final UiSettings settings = map.getUiSettings();
                        settings.setAllGesturesEnabled(false);
                        settings.setMyLocationButtonEnabled(false);
                        settings.setMapToolbarEnabled(false);
                        settings.setZoomControlsEnabled(false);
                        settings.setCompassEnabled(false);
                        // Reading map.getCameraPosition().zoom keeps whatever zoom the map already
                        // has, so only the centre of the view moves.
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(position).zoom(map.getCameraPosition().zoom).build()));
                    }
                    break;

            // Same steps as code 4, for the user profile fragment.
            case 5: UserProfileFragment userProfileFragment = (UserProfileFragment) fragment;
                    Address address1 = (Address) arg;
                    if (map == null)
                        ToastHelper.showToast(userProfileFragment.getContext(), AppResources.string.gps_dialog_alert, userProfileFragment.getContext(), Toast.LENGTH_SHORT);
                    else {
                        final LatLng position = new LatLng(address1.getLatitude(), address1.getLongitude());
                        userProfileFragment.markerOptions.position(position);
                        final UiSettings settings = map.getUiSettings();
                        settings.setAllGesturesEnabled(false);
                        settings.setMyLocationButtonEnabled(false);
                        settings.setMapToolbarEnabled(false);
                        settings.setZoomControlsEnabled(false);
                        settings.setCompassEnabled(false);
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(position).zoom(map.getCameraPosition().zoom).build()));
                    }
                    break;

            // Also the user profile fragment, but the argument is already a LatLng, so no Address
            // conversion is needed.
            case 6: UserProfileFragment fragment1 = (UserProfileFragment) fragment;
                    LatLng target = (LatLng) arg;
                    if (map == null)
                        ToastHelper.showToast(fragment1.getContext(), AppResources.string.gps_dialog_alert, fragment1.getContext(), Toast.LENGTH_SHORT);
                    else {
                        fragment1.markerOptions.position(target);
                        final UiSettings settings = map.getUiSettings();
                        settings.setAllGesturesEnabled(false);
                        settings.setMyLocationButtonEnabled(false);
                        settings.setMapToolbarEnabled(false);
                        settings.setZoomControlsEnabled(false);
                        settings.setCompassEnabled(false);
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(target).zoom(map.getCameraPosition().zoom).build()));
                    }
                    break;

            // Interactive case: the map is stored on the MapFragment, a pin marker is placed and
            // listeners are attached. Unlike the other branches, gestures stay enabled.
            default: MapFragment mapFragment = (MapFragment) fragment;
                     Context context = (Context) arg;
                     // Unlike the other codes, a null map is ignored here without a toast.
                     if (map == null) {
                         // no map available, nothing to set up
                     } else {
                         // The map is stored first because every later step in this branch reaches
                         // it through mapFragment.map.
                         mapFragment.map = map;
                         // Falls back to defaultCoordinates while coordinates is null, so the
                         // marker always gets a position.
                         mapFragment.markerOptions.position(mapFragment.coordinates == null ? mapFragment.defaultCoordinates : mapFragment.coordinates);
                         mapFragment.markerOptions.icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.pin));
                         // The Marker returned by addMarker is kept on the fragment, in addition
                         // to the options it was built from.
                         mapFragment.marker = mapFragment.map.addMarker(mapFragment.markerOptions);
                         // A new MapFragmentListener is created here and another one for the
                         // camera-idle listener below. Both wrap the same fragment.
                         mapFragment.map.setOnMyLocationButtonClickListener(new MapFragmentListener(mapFragment));
                         // The pixel value that DisplayUtil.dpToPx returns for 8 is used as the
                         // padding on all four sides.
                         final int padding = DisplayUtil.dpToPx(context, 8);
                         mapFragment.map.setPadding(padding, padding, padding, padding);
                         final UiSettings settings = mapFragment.map.getUiSettings();
                         // Only the buttons, toolbar, zoom controls and compass are turned off.
                         // Gestures stay on, so the user can pan and zoom.
                         settings.setMyLocationButtonEnabled(false);
                         settings.setMapToolbarEnabled(false);
                         settings.setZoomControlsEnabled(false);
                         settings.setCompassEnabled(false);
                         // The camera-idle listener fires each time camera movement stops,
                         // including movement the user starts with gestures.
                         mapFragment.map.setOnCameraIdleListener(new MapFragmentListener(mapFragment));
                     }
        }
    }
}
