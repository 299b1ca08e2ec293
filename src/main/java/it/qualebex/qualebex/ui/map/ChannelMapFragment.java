package it.qualebex.qualebex.ui.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.adapter.listeners.MapReadyListener;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.dataModels.MapMarkerModel;
import it.qualebex.qualebex.ui.listener.PermissionRequestListener;
import it.qualebex.qualebex.ui.utils.CustomMapView;

import java.util.HashMap;
import java.util.List;

/**
 * Classe mappa canali
 */
public class ChannelMapFragment extends SupportMapFragment
{
	public final static int unusedFlag = 0;
	
	/**
	 * Posizione predefinita
	 */
	public final LatLng defaultPosition = new LatLng(Double.parseDouble("37.5079"), Double.parseDouble("15.0830"));
	/**
	 * Marker, insieme di tutti i marker
	 */
	public final HashMap<String, Marker> markersById = new HashMap<>();
	
	/**
	 * Coordinate di ricerca
	 */
	public LatLng searchLatLng = null;
	/**
	 * Coordinate preferenziali
	 */
	public LatLng fallbackLatLng;

	/**
	 * Listener per i permessi
	 */
	public PermissionRequestListener permissionListener;
	/**
	 * Listener per le nuove posizioni
	 */
	public ChannelMapCallback newPositionListener;
	/**
	 * Listener per gli articoli
	 */
	public ArticleClickListener articleClickListener;
	/**
	 * Mappa personalizzata
	 */
	public CustomMapView mapView;
	/**
	 * Mappa di Google
	 */
	public GoogleMap map;
	/**
	 * Bottone per la Home
	 */
	public View homeButton;
	/**
	 * Bottone per il device
	 */
	public View deviceButton;
	/**
	 * Marker selezionato
	 */
	public Marker selectedMarker;
	/**
	 * Flag per la selezione in animazione
	 */
	public boolean selectionAnimating;


	/**
	 * Aggiunge un articolo alla mappa
	 *
	 * @param news - News da aggiungere
	 */
	public void addArticles(final List<ContentDetails> news) {
		// pos and marker are reused on every pass. Each marker is stored under its article id, so
		// a repeated id replaces the earlier map entry while the older marker stays drawn.
		LatLng pos;
		Marker marker;

		for (final ContentDetails details : news) {
			// Articles with no location are skipped and get no marker.
			if (details.getLocation() != null) {
				pos = MapMarkerModel.builder()
						.latitude(details.getLocation().latitude)
						.longitude(details.getLocation().longitude)
						.title(details.getTitle())
						.id(details.getId())
						.getPosition();

				// A marker is added only when the builder yields a non-null position.
				if (pos != null) {
					marker = map.addMarker(new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromResource(AppResources.drawable.news_marker_unsel)));
					markersById.put(details.getId(), marker);
				}
			}
		}
	}

	/**
	 * Metodo per animare la mappa
	 *
	 * @param center - Centro in coordinate
	 */
	public final void animateToPosition(final LatLng center) {
		// Zoom is fixed at 14 whatever the current zoom is. selectArticle instead keeps the
		// current zoom.
		final CameraPosition cameraPosition = new CameraPosition.Builder().target(center).zoom(14).build();
		map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState)
	{
		// This cast relies on the map fragment's root view being a FrameLayout.
		final FrameLayout v =(FrameLayout) super.onCreateView(inflater, vg, savedInstanceState);
		// With attachToRoot set to true, inflate returns the root, so btnLayout is the same view
		// as v.
		final View btnLayout = inflater.inflate(AppResources.layout.view_action_map_buttons, v, true);

		mapView = v.findViewById(AppResources.id.map_view);
		homeButton = btnLayout.findViewById(AppResources.id.go_to_home_btn);
		deviceButton = btnLayout.findViewById(AppResources.id.go_to_device_btn);

		deviceButton.setOnClickListener(new FragmentClickListener(this, 0));
		// The map view's lifecycle is driven by hand here: it is created with the fragment
		// arguments and resumed at once.
		mapView.onCreate(getArguments());
		mapView.onResume();

		// Without a context the map is never initialised and getMapAsync is never called, so map
		// stays unset.
		if (getContext() != null) {
			MapsInitializer.initialize(getContext());
			mapView.getMapAsync(new MapReadyListener(this, 6));
		}

		return v;
	}
	
	/**
	 * Ottiene le coordinate dell'indirizzo scelto
	 *
	 * @return Coordinate scelte
	 */
	@Nullable
	public LatLng getSearchLatLng()
	{
		// A search position wins. The fallback is used only while none is set, and the result is
		// null if both are unset.
		return searchLatLng == null ? fallbackLatLng : searchLatLng;
	}

	/**
	 * Richiama la classe genitore e inizializza l'interfaccia dei permessi
	 *
	 * @param context Contesto
	 */
	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);
		// If the host context does not implement PermissionRequestListener, the cast fails and the
		// listener stays null.
		try {
			permissionListener = (PermissionRequestListener) context;
		}
		catch (final Exception e) {
			permissionListener = null;
		}
	}

	/**
	 * Ottiene la posizione corrente sull'evento onResume
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		if(!permissionListener.isGpsEnabled()){
			permissionListener.showGpsDialog(null);
			// With GPS off, the search position is reset to a fresh copy of the default on every
			// resume.
			searchLatLng = new LatLng(defaultPosition.latitude, defaultPosition.longitude);
		}else if(getActivity() != null){
			// The last known location goes to ChannelMapListener, bound to the activity's
			// lifecycle.
			LocationServices.getFusedLocationProviderClient(getActivity()).getLastLocation().addOnSuccessListener(getActivity(), new ChannelMapListener(this, 0));
		}
	}

	/**
	 * Seleziona l'articolo e apre la visuale
	 *
	 * @param articleId      Id articolo toccato
	 * @param shouldCentered Flag se la mappa dovesse centrarlo
	 */
	public void selectArticle(@Nullable final String articleId, final boolean shouldCentered) {
		// The previous marker is always reverted first, so a null or unknown id leaves nothing
		// selected.
		if (selectedMarker != null) {
			selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(AppResources.drawable.news_marker_unsel));
		}

		selectedMarker = null;

		if (articleId == null) {
			return;
		}

		// An id with no stored marker leaves selectedMarker null.
		if (markersById.containsKey(articleId)) {
			final Marker newMarker = markersById.get(articleId);

			if (newMarker != null) {
				newMarker.setIcon(BitmapDescriptorFactory.fromResource(AppResources.drawable.news_marker_sel));
			}

			selectedMarker = newMarker;
		}

		if (shouldCentered && selectedMarker != null) {
			// The flag is raised before the camera starts moving. The move keeps the current zoom.
			selectionAnimating = true;
			final CameraPosition position = new CameraPosition.Builder().zoom(map.getCameraPosition().zoom).target(selectedMarker.getPosition()).build();
			map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
		}
	}

	/**
	 * Listener per il posizionamento sull'articolo
	 *
	 * @param listener - Listener da agganciare alla mappa
	 */
	public void setOnArticleClickListener(final ArticleClickListener listener) {
		articleClickListener = listener;
	}

	/**
	 * Listener da agganciare alla mappa
	 *
	 * @param listener - Listener da agganciare alla mappa
	 */
	public void setOnNewPositionListener(final ChannelMapCallback listener) {
		newPositionListener = listener;
	}
}
