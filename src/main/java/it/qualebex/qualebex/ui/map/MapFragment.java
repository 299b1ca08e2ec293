package it.qualebex.qualebex.ui.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.adapter.listeners.MapReadyHandler;
import app.ui.listeners.MultiActionClickListener;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.listener.PermissionRequestListener;
import it.qualebex.qualebex.ui.utils.CustomMapView;

public class MapFragment extends SupportMapFragment {

    public final static int unusedFlag = 0;


    /**
     * Coordinate
     */
    public LatLng coordinates;
    /**
     * Programmato
     */
    public boolean programmaticMove;
    /**
     * Coordinate predefinite
     */
    public final LatLng defaultCoordinates = new LatLng(Double.parseDouble("37.5079"), Double.parseDouble("15.0830"));

    /**
     * Listener di permesso
     */
    public PermissionRequestListener permissionListener;
    /**
     * Listener di nuova posizione
     */
    public OnNewPositionListener newPositionListener;
    /**
     * Mappa personalizzata
     */
    public CustomMapView mapView;
    /**
     * Mappa di Google
     */
    public GoogleMap map;
    /**
     * Bottone per il device
     */
    public View deviceButton;
    /**
     * Marker da aggiungere (in posizione)
     */
    public MarkerOptions markerOptions;
    /**
     * Marker
     */
    public Marker marker;

    /**
     * Imposta i marker dell'utente sulla mappa
     *
     * @param animated Flag per l'animazione
     */
    public void showUserMarkers(boolean animated) {
        // Without known coordinates the camera targets the default position and the device button
        // loses its background.
        LatLng reference = coordinates;

        if (coordinates != null) {
            deviceButton.setAlpha(1f);
        } else {
            deviceButton.setBackground(null);
            reference = defaultCoordinates;
        }

        // The animated path keeps the current zoom. The other path also animates but forces zoom
        // 14 and flags the move as programmatic, so the camera listener can tell it from a user
        // drag.
        if (animated) {
            updateMapPosition(reference);
        } else {
            programmaticMove = true;
            final CameraPosition cameraPosition = new CameraPosition
                    .Builder()
                    .target(reference)
                    .zoom(14).build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        // This is set on every call, replacing any earlier camera move listener.
        map.setOnCameraMoveListener(new MapFragmentListener(this));
    }

    /**
     * Restituisce le coordinate predefinite
     *
     * @return Coordinate predefinite
     */
    @NonNull
    public LatLng getDefCoordinates() {
        return defaultCoordinates;
    }

    /**
     * Inizializza la mappa
     */
    public void initMap() {
        // The map view's lifecycle is started by hand, created with the fragment arguments and
        // resumed at once.
        mapView.onCreate(getArguments());
        mapView.onResume();

        final Context context = getContext();

        if (context != null) {
            MapsInitializer.initialize(context);
            // Without a context the map is never requested, and map stays unset.
            mapView.getMapAsync(new MapReadyHandler(7, this, context));
        }
    }

    /**
     * Metodo on attach override
     *
     * @param context Contesto
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the host context does not implement PermissionRequestListener, the listener stays
            // null.
            permissionListener = (PermissionRequestListener) context;
        } catch (Exception e) {
            permissionListener = null;
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
        final FrameLayout v = (FrameLayout) super.onCreateView(inflater, vg, savedInstanceState);
        final View btnLayout =
                inflater.inflate(AppResources.layout.view_top_action_map_buttons, v, true);

        // btnLayout is the root v because attachToRoot is true, so the lookup searches the whole
        // fragment view.
        mapView = btnLayout.findViewById(AppResources.id.map_view);
        deviceButton = btnLayout.findViewById(AppResources.id.go_to_device_btn);
        deviceButton.setOnClickListener(new MultiActionClickListener(this, 8));

        // onMapRead fires during view creation, before getMapAsync has delivered the map, and only
        // if the listener was set before this point.
        if (newPositionListener != null) {
            newPositionListener.onMapRead();
        }

        // The pin options are created fresh with each view, ready for placing a marker.
        markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.pin));
        return v;
    }

    /**
     * Restituisce il listener per i permessi
     *
     * @return Listener per i permessi
     */
    public PermissionRequestListener requestPermission() {
        return permissionListener;
    }

    /**
     * Inizializza le coordinate
     *
     * @param coordinates Coordinate da settare
     */
    public void setCoordinates(LatLng coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Listener per le nuove posizioni
     *
     * @param newPositionListener Listener da agganciare alla mappa
     */
    public void setOnNewPositionListener(final OnNewPositionListener newPositionListener) {
        this.newPositionListener = newPositionListener;
    }

    /**
     * Metodo per l'aggiornamento della posizione mappa
     *
     * @param latLng posizione sulla mappa in coordinate
     */
    public void updateMapPosition(LatLng latLng) {
        // A null position leaves the camera where it is.
        if (latLng == null) {
            return;
        }

        // This needs map to be set already and keeps the current zoom level.
        final CameraPosition cameraPosition = new CameraPosition.Builder().zoom(
                map.getCameraPosition().zoom).target(latLng).build();

        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Listener per la nuova posizione
     */
    public interface OnNewPositionListener {

        /**
         * Listener per l'ottenimento della posizione da GPS
         */
        void onGpsPosition();

        /**
         * Listener dell'evento di lettura della mappa
         */
        void onMapRead();

        /**
         * Listener dell'evento di nuova posizione sulla mappa
         *
         * @param pos Posizione dell'evento
         */
        void onNewPosition(LatLng pos);
    }
}
