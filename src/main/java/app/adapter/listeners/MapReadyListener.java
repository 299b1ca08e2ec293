/*
 * Sets up a GoogleMap once it is ready, for one of seven owners chosen by the int given at
 * construction. Ids 0 to 3 are the map holders of the content, discussion, event and product
 * adapters, 4 and 5 are the sign-up and user profile fragments, and any other id is the channel
 * map fragment. Cases 0 to 5 place the owner's marker at one fixed coordinate, lock the map,
 * centre it at zoom 14 and register the owner's tap listeners. The channel case keeps the map
 * interactive and asks for the last known location. A null map only raises the gps_dialog_alert
 * toast.
 */
package app.adapter.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import util.ToastHelper;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
import it.qualebex.qualebex.dataModels.Gps;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.qualebex.ui.map.ChannelMapFragment;
import it.qualebex.qualebex.ui.map.ChannelMapListener;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.DisplayUtil;
import app.ui.listeners.SignUpProfileCallbacks;
import app.ui.listeners.UserProfileLocationListener;

public final class MapReadyListener implements OnMapReadyCallback {
    // Selects which owner (holder or fragment) this callback serves
    public final int $r8$classId;
    /**
     * The owner object. onMapReady casts it to the type that matches $r8$classId, so pairing an id
     * with the wrong owner throws ClassCastException.
     */
    public final Object f$0;

    public MapReadyListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        int i2 = this.$r8$classId;
        Object obj = this.f$0;
        // Only ids 0 to 5 have their own branch. Every other id, negatives included, is treated as
        // a ChannelMapFragment.
        switch (i2) {
            case 0:
                NewContentAdapter.ContentMapHolder contentMapHolder = (NewContentAdapter.ContentMapHolder) obj;
                // The adapter cases set the map up only when it is non-null. Otherwise they fall
                // through to the toast and leave the holder's map unconfigured.
                if (googleMap != null) {
                    // Marker at a fixed default position
                    LatLng latLng = new LatLng(Double.parseDouble("37.5079"), Double.parseDouble("15.0830"));
                    // The holder's own MarkerOptions is changed in place, so after this call it
                    // keeps the new position and the pin icon.
                    MarkerOptions markerOptions = contentMapHolder.markerOptions;
                    markerOptions.position(latLng);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.pin));
                    googleMap.addMarker(markerOptions);
                    UiSettings uiSettings = googleMap.getUiSettings();
                    // With all gestures off the map cannot be panned, zoomed, tilted or rotated.
                    // It works as a fixed preview that still reports taps through the listeners
                    // set below.
                    uiSettings.setAllGesturesEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setMapToolbarEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    // The camera target is the same LatLng as the marker, so at zoom 14 the marker
                    // sits at the centre of the view. moveCamera jumps there without animation.
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(14.0f).build()));
                    // Separate ContentMapClickListener2 instances take marker and map taps, but
                    // both make the input non-editable and report the row's ContentType.
                    googleMap.setOnMarkerClickListener(new ContentMapClickListener2(contentMapHolder));
                    googleMap.setOnMapClickListener(new ContentMapClickListener2(contentMapHolder));
                    return;
                }
                // The holder keeps no context of its own, so the toast uses the context of its
                // mapView.
                View view = contentMapHolder.mapView;
                Context context = view.getContext();
                ToastHelper.showMessage(view.getContext(), AppResources.string.gps_dialog_alert, context, 0);
                return;
            case 1:
                // Same fixed preview setup as case 0 but for a discussion row.
                // DiscussionMapListener handles both marker and map taps.
                NewDiscussionAdapter.ContentMapHolder contentMapHolder2 = (NewDiscussionAdapter.ContentMapHolder) obj;
                if (googleMap != null) {
                    LatLng latLng2 = new LatLng(Double.parseDouble("37.5079"), Double.parseDouble("15.0830"));
                    MarkerOptions markerOptions2 = contentMapHolder2.markerOptions;
                    markerOptions2.position(latLng2);
                    markerOptions2.icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.pin));
                    googleMap.addMarker(markerOptions2);
                    UiSettings uiSettings2 = googleMap.getUiSettings();
                    uiSettings2.setAllGesturesEnabled(false);
                    uiSettings2.setMyLocationButtonEnabled(false);
                    uiSettings2.setMapToolbarEnabled(false);
                    uiSettings2.setZoomControlsEnabled(false);
                    uiSettings2.setCompassEnabled(false);
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng2).zoom(14.0f).build()));
                    googleMap.setOnMarkerClickListener(new DiscussionMapListener(contentMapHolder2));
                    googleMap.setOnMapClickListener(new DiscussionMapListener(contentMapHolder2));
                    return;
                }
                View view2 = contentMapHolder2.mapView;
                Context context2 = view2.getContext();
                ToastHelper.showMessage(view2.getContext(), AppResources.string.gps_dialog_alert, context2, 0);
                return;
            case 2:
                // Same setup for an event row, with EventMapListener handling both taps.
                NewEventAdapter.ContentMapHolder contentMapHolder3 = (NewEventAdapter.ContentMapHolder) obj;
                if (googleMap != null) {
                    LatLng latLng3 = new LatLng(Double.parseDouble("37.5079"), Double.parseDouble("15.0830"));
                    MarkerOptions markerOptions3 = contentMapHolder3.markerOptions;
                    markerOptions3.position(latLng3);
                    markerOptions3.icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.pin));
                    googleMap.addMarker(markerOptions3);
                    UiSettings uiSettings3 = googleMap.getUiSettings();
                    uiSettings3.setAllGesturesEnabled(false);
                    uiSettings3.setMyLocationButtonEnabled(false);
                    uiSettings3.setMapToolbarEnabled(false);
                    uiSettings3.setZoomControlsEnabled(false);
                    uiSettings3.setCompassEnabled(false);
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng3).zoom(14.0f).build()));
                    googleMap.setOnMarkerClickListener(new EventMapListener(contentMapHolder3));
                    googleMap.setOnMapClickListener(new EventMapListener(contentMapHolder3));
                    return;
                }
                View view3 = contentMapHolder3.mapView;
                Context context3 = view3.getContext();
                ToastHelper.showMessage(view3.getContext(), AppResources.string.gps_dialog_alert, context3, 0);
                return;
            case 3:
                // Same setup for a product row, with ProductMapListener handling both taps.
                NewProductAdapter.ContentMapHolder contentMapHolder4 = (NewProductAdapter.ContentMapHolder) obj;
                if (googleMap != null) {
                    LatLng latLng4 = new LatLng(Double.parseDouble("37.5079"), Double.parseDouble("15.0830"));
                    MarkerOptions markerOptions4 = contentMapHolder4.markerOptions;
                    markerOptions4.position(latLng4);
                    markerOptions4.icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.pin));
                    googleMap.addMarker(markerOptions4);
                    UiSettings uiSettings4 = googleMap.getUiSettings();
                    uiSettings4.setAllGesturesEnabled(false);
                    uiSettings4.setMyLocationButtonEnabled(false);
                    uiSettings4.setMapToolbarEnabled(false);
                    uiSettings4.setZoomControlsEnabled(false);
                    uiSettings4.setCompassEnabled(false);
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng4).zoom(14.0f).build()));
                    googleMap.setOnMarkerClickListener(new ProductMapListener(contentMapHolder4));
                    googleMap.setOnMapClickListener(new ProductMapListener(contentMapHolder4));
                    return;
                }
                View view4 = contentMapHolder4.mapView;
                Context context4 = view4.getContext();
                ToastHelper.showMessage(view4.getContext(), AppResources.string.gps_dialog_alert, context4, 0);
                return;
            case 4:
                // The fragment cases check for null first and return early, then run the same
                // locked, fixed-position setup on the fragment's markerOptions.
                SignUpProfileFragment signUpProfileFragment = (SignUpProfileFragment) obj;
                if (googleMap == null) {
                    Context context5 = signUpProfileFragment.getContext();
                    ToastHelper.showMessage(signUpProfileFragment.getContext(), AppResources.string.gps_dialog_alert, context5, 0);
                    return;
                }
                LatLng latLng5 = new LatLng(Double.parseDouble("37.5079"), Double.parseDouble("15.0830"));
                signUpProfileFragment.markerOptions.position(latLng5);
                signUpProfileFragment.markerOptions.icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.pin));
                googleMap.addMarker(signUpProfileFragment.markerOptions);
                UiSettings uiSettings5 = googleMap.getUiSettings();
                uiSettings5.setAllGesturesEnabled(false);
                uiSettings5.setMyLocationButtonEnabled(false);
                uiSettings5.setMapToolbarEnabled(false);
                uiSettings5.setZoomControlsEnabled(false);
                uiSettings5.setCompassEnabled(false);
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng5).zoom(14.0f).build()));
                // The two taps are told apart by the id given to SignUpProfileCallbacks: 3 for a
                // marker tap and 4 for a map tap.
                googleMap.setOnMarkerClickListener(new SignUpProfileCallbacks(signUpProfileFragment, 3));
                googleMap.setOnMapClickListener(new SignUpProfileCallbacks(signUpProfileFragment, 4));
                return;
            case 5:
                UserProfileFragment userProfileFragment = (UserProfileFragment) obj;
                if (googleMap == null) {
                    Context context6 = userProfileFragment.getContext();
                    ToastHelper.showMessage(userProfileFragment.getContext(), AppResources.string.gps_dialog_alert, context6, 0);
                    return;
                }
                LatLng latLng6 = new LatLng(Double.parseDouble("37.5079"), Double.parseDouble("15.0830"));
                userProfileFragment.markerOptions.position(latLng6);
                userProfileFragment.markerOptions.icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.pin));
                googleMap.addMarker(userProfileFragment.markerOptions);
                UiSettings uiSettings6 = googleMap.getUiSettings();
                uiSettings6.setAllGesturesEnabled(false);
                uiSettings6.setMyLocationButtonEnabled(false);
                uiSettings6.setMapToolbarEnabled(false);
                uiSettings6.setZoomControlsEnabled(false);
                uiSettings6.setCompassEnabled(false);
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng6).zoom(14.0f).build()));
                // Both marker and map taps on the user profile map go to
                // UserProfileLocationListener.
                googleMap.setOnMarkerClickListener(new UserProfileLocationListener(userProfileFragment));
                googleMap.setOnMapClickListener(new UserProfileLocationListener(userProfileFragment));
                return;
            default:
                // Unlike cases 0 to 5, this branch never turns gestures off, so the channel map
                // can be panned and zoomed. It also adds no marker here.
                ChannelMapFragment channelMapFragment = (ChannelMapFragment) obj;
                if (googleMap == null) {
                    Context context7 = channelMapFragment.getContext();
                    ToastHelper.showMessage(channelMapFragment.getContext(), AppResources.string.gps_dialog_alert, context7, 0);
                    return;
                }
                // The map is stored first because the padding, UI settings and listener calls
                // below go through channelMapFragment.map.
                channelMapFragment.map = googleMap;
                // ChannelMapListener takes one id per role here: 2 for the my-location button, 3
                // for camera idle, 4 for marker taps and 5 for the last-location result.
                googleMap.setOnMyLocationButtonClickListener(new ChannelMapListener(channelMapFragment, 2));
                QualeBexSession instance = QualeBexSession.getInstance(channelMapFragment.getActivity());
                boolean loggedIn = instance.isLoggedIn();
                // userLatLng stays null unless the user is logged in and the saved Gps has both a
                // latitude and a longitude. In that case fallbackLatLng is set to null.
                LatLng userLatLng = null;
                if (loggedIn && instance.getUser().getGps() != null) {
                    Gps gps = instance.getUser().getGps();
                    if (gps.getLatitude() != null && gps.getLongitude() != null) {
                        // The coordinates are stored as strings. A value that is not numeric makes
                        // parseDouble throw NumberFormatException, which ends this callback before
                        // the padding and listeners are set.
                        userLatLng = new LatLng(Double.parseDouble(gps.getLatitude()), Double.parseDouble(gps.getLongitude()));
                    }
                }
                channelMapFragment.fallbackLatLng = userLatLng;
                // One value from DisplayUtil.dpToPx with 8 pads all four sides of the map equally.
                int dpToPx = DisplayUtil.dpToPx(channelMapFragment.getContext(), 8);
                channelMapFragment.map.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
                UiSettings uiSettings7 = channelMapFragment.map.getUiSettings();
                uiSettings7.setMyLocationButtonEnabled(false);
                uiSettings7.setMapToolbarEnabled(false);
                uiSettings7.setZoomControlsEnabled(false);
                uiSettings7.setCompassEnabled(false);
                channelMapFragment.map.setOnCameraIdleListener(new ChannelMapListener(channelMapFragment, 3));
                channelMapFragment.map.setOnMarkerClickListener(new ChannelMapListener(channelMapFragment, 4));
                // getActivity is null while the fragment is detached, and the last-location
                // request is then skipped. The success listener is tied to the activity, so it is
                // dropped when that activity stops.
                if (channelMapFragment.getActivity() != null) {
                    LocationServices.getFusedLocationProviderClient(channelMapFragment.getActivity()).getLastLocation().addOnSuccessListener(channelMapFragment.getActivity(), new ChannelMapListener(channelMapFragment, 5));
                }
                return;
        }
    }
}
