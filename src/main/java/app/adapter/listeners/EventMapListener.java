/*
 * One object serves as both the map-click and the marker-click listener of a ContentMapHolder.
 * Each callback sets the holder's text field to TYPE_NULL, then calls the holder's listener with
 * the item view's tag.
 */
package app.adapter.listeners;

import android.text.InputType;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

/**
 * Gives map taps and marker taps on the event form map the same effect: lock the form input and
 * report the item's ContentType tag, so the place picker opens again.
 */
public final class EventMapListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    public final NewEventAdapter.ContentMapHolder holder;

    public EventMapListener(NewEventAdapter.ContentMapHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // TYPE_NULL stops the soft keyboard for this field, so the picker opens without it.
        holder.editText.setInputType(InputType.TYPE_NULL);
        // The cast needs the item view's tag to be a NewContent.ContentType; any other tag throws
        // ClassCastException.
        holder.listener.onItemSelected((NewContent.ContentType) holder.itemView.getTag());
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        holder.editText.setInputType(InputType.TYPE_NULL);
        holder.listener.onItemSelected((NewContent.ContentType) holder.itemView.getTag());
        // The marker click is consumed, so the map's default marker handling does not run.
        return true;
    }
}
