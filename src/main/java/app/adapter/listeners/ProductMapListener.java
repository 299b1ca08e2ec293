/*
 * Both callbacks run the same two steps on the shared holder, so the map behaves alike whether the
 * user taps empty ground or an existing marker. The listener keeps no state of its own beyond the
 * holder it was built with.
 */
package app.adapter.listeners;

import android.text.InputType;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

/**
 * Gives map taps and marker taps on the product form map the same effect: lock the form input and
 * report the item's ContentType tag, so the place picker opens again.
 */
public final class ProductMapListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    /**
     * Row holder whose form input, form listener and item view drive both callbacks; the item
     * view's tag must hold a NewContent.ContentType, or the cast in each callback fails.
     */
    public final NewProductAdapter.ContentMapHolder holder;

    public ProductMapListener(NewProductAdapter.ContentMapHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        holder.formInput.setInputType(InputType.TYPE_NULL);
        holder.formListener.onItemSelected((NewContent.ContentType) holder.itemView.getTag());
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        holder.formInput.setInputType(InputType.TYPE_NULL);
        holder.formListener.onItemSelected((NewContent.ContentType) holder.itemView.getTag());
        // The marker click is consumed, so the map's default marker handling does not run.
        return true;
    }
}
