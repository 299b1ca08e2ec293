/*
 * Covers two uses of location. The map channel reads the device's last known position, shows
 * markers for the news near it, and opens an article from a marker's card; when the permission is
 * refused it leaves the app on MainActivity with the settings offer. The upload's place picker,
 * MapActivity, follows a simulated GPS fix, searches an address and returns the confirmed place to
 * NewContentActivity. Robolectric's location manager shadow supplies both positions, and
 * AppHost.DeviceGeocoder.knows must register an address before the code that looks it up runs.
 * openChannelsTab starts the main screen with no user and opens tab 2, the channels screen.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.NewContentActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.fragments.UploadFragment;
import it.qualebex.qualebex.ui.map.ChannelMapFragment;
import it.qualebex.qualebex.ui.map.MapActivity;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * The map channel's markers around the device and their articles (without the location
 * permission, no map but the offer of the settings), and the place picker of an upload with the
 * device's position, the address search and the confirmed place.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void theMapShowsTheNewsAroundTheDeviceAndAMarkerOpensItsArticle() {
        // The device was last in Acireale.
        Location acireale = new Location(LocationManager.GPS_PROVIDER);
        // Set on the location manager before the channels tab opens, so the map finds it as the
        // last known position; setTime gives the fix the current time.
        acireale.setLatitude(37.6124);
        acireale.setLongitude(15.1660);
        acireale.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, acireale);
        openChannelsTab();
        assertTrue(host.tap("Mappa"));
        // The "Mappa" tap passes through MainActivity before the map channel opens, so both are
        // followed in that order.
        host.follow(MainActivity.class);
        ChannelActivity map = host.follow(ChannelActivity.class);
        // Markers appear only after the fragment is attached and the news around the position have
        // arrived.
        assertTrue(host.runUntil(() -> map.mapFragment.isAdded() && !map.mapFragment.markersById.isEmpty()));
        ChannelMapFragment fragment = map.mapFragment;
        // Compared as sorted sets, so the order of the markers does not matter.
        assertEquals(new TreeSet<>(Arrays.asList("7105", "7106")), new TreeSet<>(fragment.markersById.keySet()));

        // A marker's tap shows its article's card, and the card opens the article.
        Point point = fragment.map.getProjection().toScreenLocation(fragment.markersById.get("7105").getPosition());
        // The projection gives the marker's point within the map view; adding the view's window
        // position gives the window coordinates tapAt expects.
        int[] mapAt = new int[2];
        fragment.mapView.getLocationInWindow(mapAt);
        host.tapAt(mapAt[0] + point.x, mapAt[1] + point.y);
        // visible turns true when the marker's card is on screen.
        assertTrue(host.runUntil(() -> map.mapViewCtrl.visible));
        assertTrue(host.tap("Laboratorio di ceramica per bambini"));
        host.follow(ContentActivity.class);
        // The article has loaded once text from its body, "Biblioteca comunale", is on screen.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Biblioteca comunale")));
    }

    @Test
    public void withoutTheLocationPermissionTheMapStaysClosedAndTheSettingsAreOffered() {
        MainActivity main = openChannelsTab();
        assertTrue(host.tap("Mappa"));
        // The user refuses on the permission screen.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // One PERMISSION_DENIED per requested permission, so both arrays have the same length.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        host.settle(3000);
        // The top screen is still MainActivity: the map channel never opened.
        assertTrue(host.top() instanceof MainActivity);
        host.shows("Useremo la tua posizione per mostrarti le notizie della tua zona.", "Consenti", "Non ora");
    }

    private MainActivity openChannelsTab() {
        // null: the main screen starts with no signed-in user.
        MainActivity main = host.startMain(null);
        host.settle(5000);
        // Tab 2 is the channels screen.
        main.<TabLayout>findViewById(AppResources.id.main_bottom_tabs).getTabAt(2).view.performClick();
        host.settle(5000);
        return main;
    }

    @Test
    public void thePickerGoesToTheDeviceFindsAnAddressAndReturnsThePlace() {
        host.startMain(server.store.signIn("42"));
        NewContentActivity screen = (NewContentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), NewContentActivity.class));
        // Retried until the category list is on screen and the tap on "Rifiuti" succeeds.
        assertTrue(host.runUntil(() -> host.tap("Rifiuti")));
        host.settle(3000);
        UploadFragment form = (UploadFragment) screen.getSupportFragmentManager().findFragmentById(AppResources.id.activity_content_container);
        RecyclerView rows = form.getView().findViewById(AppResources.id.new_content_recycler);
        // Row 2 holds the place field; it is scrolled into view because
        // findViewHolderForAdapterPosition gives null for a row not laid out.
        rows.scrollToPosition(2);
        host.settle(1000);
        // Clicking the row's text field opens MapActivity, the place picker.
        findEditText(rows.findViewHolderForAdapterPosition(2).itemView).performClick();
        MapActivity map = host.follow(MapActivity.class);
        host.settle(3000);

        // My position: the device is in piazza Duomo.
        AppHost.DeviceGeocoder.knows("Piazza Duomo", "1", "Catania", 37.5025, 15.0873);
        // The address is registered before this click, so the reverse lookup of the coming fix
        // finds it.
        map.findViewById(AppResources.id.go_to_device_btn).performClick();
        // After the permission screen, the GPS is asked for updates.
        host.settle(2000);
        // Same coordinates as the registered address, so the lookup answers "Piazza Duomo".
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5025);
        here.setLongitude(15.0873);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        assertTrue(host.runUntil(() -> map.addressView.getText().toString().contains("Piazza Duomo")));
        // pendingLatLng holds the point the picker would return, here the device's fix.
        assertEquals(new LatLng(37.5025, 15.0873), map.pendingLatLng);

        // The address search: the geocoder's place is listed, and picking it moves the map there.
        AppHost.DeviceGeocoder.knows("Via Crociferi", "18", "Catania", 37.5047, 15.0853);
        // No rows before any search.
        assertEquals(0, map.bottomSheet.adapter.getItemCount());
        EditText search = map.findViewById(AppResources.id.bottom_navigation_container).findViewById(AppResources.id.search_edit);
        search.setText("Via Crociferi");
        // IME_ACTION_SEARCH acts as the keyboard's search key on the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The row's text joins street, number and town as "Via Crociferi 18, Catania".
        assertTrue(host.runUntil(() -> host.tap("Via Crociferi 18, Catania")));
        assertTrue(host.runUntil(() -> new LatLng(37.5047, 15.0853).equals(map.pendingLatLng)));

        // Confirmed, the place goes back to the form, which takes its address.
        map.findViewById(AppResources.id.map_address_confirm_btn).performClick();
        host.settle(3000);
        // The confirmed place comes back as RESULT_OK with latitude and longitude extras, compared
        // within 1e-6.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals(37.5047, shadowOf(map).getResultIntent().getDoubleExtra(UploadFragment.LOCATION_PICK_LATITUDE, 0), 1e-6);
        assertEquals(15.0853, shadowOf(map).getResultIntent().getDoubleExtra(UploadFragment.LOCATION_PICK_LONGITUDE, 0), 1e-6);
        // position is set once the form has taken the result, with the street from the geocoder.
        assertTrue(host.runUntil(() -> screen.position != null));
        assertEquals("Via Crociferi", screen.position.getThoroughfare());
    }

    /**
     * Depth-first: returns the first EditText under the view, itself included, or null when there
     * is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
