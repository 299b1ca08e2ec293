package it.qualebex.qualebex.ui.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dialog.BottomMapSheetDialog;
import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.listener.BottomSheetMapListener;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.MapUtil;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Classe delle mappe C.N
 */
public class MapActivity extends PermissionsActivity implements BottomSheetMapListener {
    public static final int defaultResult = 0;

    /**
     * Flag di richiesta posizione
     */
    public boolean locationRequested = false;

    /**
     * Dialogo bottom sheet
     */
    public BottomMapSheetDialog bottomSheet;
    /**
     * Fragment della mappa C.N
     */
    public MapFragment mapFragment;
    /**
     * Analytics
     */
    public QualeBexAnalytics analytics;
    /**
     * Executor della mappa
     */
    public ExecutorService executor;
    /**
     * Handler per l'esecutore
     */
    public Handler handler;
    /**
     * Callback di richiesta
     */
    public MapLocationCallback locationCallback;
    /**
     * Geocoder
     */
    public Geocoder geocoder;
    /**
     * Luogo "in pending"
     */
    public LatLng pendingLatLng;

    /**
     * Elemento testuale contenente l'indirizzo
     */
    public TextView addressView;
    /**
     * Contenitore dell'indirizzo
     */
    public View addressContainer;

    /**
     * Metodo per ottenere la posizione. Aggiornamento continuo e non.
     */
    public void getFromLocation() {
        // The builder's high accuracy priority is overridden by balanced power, and the
        // Long.MAX_VALUE interval by 60000 ms, one update per minute.
        final LocationRequest locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, Long.MAX_VALUE)
                .setWaitForAccurateLocation(false)
                .setIntervalMillis(60000)
                .setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).build();

        // The callback is kept in a field so onDestroy can remove it.
        locationCallback = new MapLocationCallback(this);

        // A null looper means callbacks use the calling thread's looper, so this needs a thread
        // that has one.
        LocationServices.getFusedLocationProviderClient(getContext()).requestLocationUpdates(locationRequest, locationCallback, null);
    }

    /**
     * Ottiene la posizione a partire da coordinate latitudinali/longitudinali
     *
     * @param latLng Coordinate "gps"
     */
    public void getFromLocation(final LatLng latLng) {
        // Reverse geocoding runs on the single-thread executor, off the main thread and in
        // submission order.
        executor.execute(new ReactionResponseListener(this, latLng, 0));
    }

    /**
     * Metodo per ottenere la posizione a partire dall'indirizzo
     *
     * @param address Indirizzo da ricercare
     */
    public void getFromLocation(final String address) {
        // Address lookups share the same executor, so they queue behind coordinate lookups.
        executor.execute(new FetchIdsCallback(this, address, 0));
    }

    /**
     * Metodo di avvio dell'activity
     *
     * @param context Contesto
     * @param title   Titolo del fragment mappa
     */
    public static void start(final Context context, final String title) {
        final Intent intent = new Intent(context, MapActivity.class);
        // The title travels under the "TITLE" extra.
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }


    /**
     * Imposta il risultato predefinito prima di tornare indietro
     */
    @Override
    public void onBackPressed() {
        // The default result is set before super runs, because that call finishes the activity.
        setResult(defaultResult);

        super.onBackPressed();
    }

    /**
     * @param savedInstanceState Stato di ciclo vita della activity
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_map);
        ((QualeBexTextView) findViewById(AppResources.id.bottom_toolbar_title_center)).setText(getString(AppResources.string.map));

        findViewById(AppResources.id.bottom_toolbar_back_btn).setOnClickListener(new ToolbarClickListener(this, 0));
        findViewById(AppResources.id.map_address_confirm_btn).setOnClickListener(new ToolbarClickListener(this, 1));

        final LinearLayout rootView = findViewById(AppResources.id.bottom_navigation_container);
        bottomSheet = new BottomMapSheetDialog(this, rootView, this);

        // The executor and handler must exist before any getFromLocation overload that takes an
        // argument is called.
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());

        this.geocoder = new Geocoder(getContext(), Locale.getDefault());

        this.analytics = QualeBexAnalytics.getInstance(getContext());
        this.addressView = findViewById(AppResources.id.map_address);
        this.addressContainer = findViewById(AppResources.id.map_address_container);

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        bottomSheet.show();
        // The task runs 300 ms after the bottom sheet is shown.
        handler.postDelayed(new app.callbacks2.CommentsScrollTask(this, 28), 300);

        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(AppResources.id.fragment_cn_map);

        if (mapFragment != null) {
            mapFragment.setOnNewPositionListener(new MapPositionListener(this));
        }
    }

    /**
     * Override onDestroy(...) per lo stop updates
     */
    @Override
    public void onDestroy() {
        // Location updates are removed before super.onDestroy while the context is still usable.
        if (locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(getContext()).removeLocationUpdates(locationCallback);
        }

        super.onDestroy();

        // The fragment's lifecycle calls are forwarded by hand after the activity's own.
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    /**
     * Memoria in basso
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mapFragment != null) {
            mapFragment.onLowMemory();
        }
    }

    /**
     * Metodo onPause(...) richiamato
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mapFragment != null) {
            mapFragment.onPause();
        }
    }

    /**
     * Richiesta dei permessi
     */
    public void onPermissionRequest() {
        // Only ACCESS_FINE_LOCATION is requested.
        mapFragment.requestPermission().requestPermissionCallback(new ToggleLikeCallback(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}));
    }

    /**
     * Mostra il fragment della mappa (onResume)
     */
    @Override
    public void onResume() {
        super.onResume();

        analytics.trackScreen(this, "Choose Place Screen");

        if (mapFragment != null) {
            mapFragment.onResume();
        }
    }

    /**
     * Richiama l'indirizzo con callback
     *
     * @param address Indirizzo in callback
     */
    @Override
    public void onSearchResult(Address address) {
        final LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        mapFragment.updateMapPosition(latLng);
        addressView.setText(MapUtil.getAddress(this, address));

        bottomSheet.hide();
    }

    /**
     * onSlide(...) richiamato a scorrimento
     *
     * @param offset Offset scroller
     */
    @Override
    public void onSlide(int offset) {
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) addressContainer.getLayoutParams();
        // The address box follows the sheet. For example, offset 800, peek 200 and height 100 give
        // a top margin of 700.
        params.topMargin = (offset - bottomSheet.getPeekHeight()) + (params.height);
        addressContainer.setLayoutParams(params);
    }

    /**
     * Ferma tutte le richieste (onStop)
     */
    @Override
    public void onStop() {
        super.onStop();
        // Pending requests are cancelled whenever the activity stops.
        cancelAllRequests();
    }

    /**
     * Richiama "onTypeSearch"
     *
     * @param address Indirizzo testuale da ricercare
     */
    @Override
    public void onTypeSearch(String address) {
        getFromLocation(address);
    }
}
