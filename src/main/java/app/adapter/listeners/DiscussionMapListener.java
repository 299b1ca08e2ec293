/*
 * Gives the same handling to a map tap and a marker tap on a
 * NewDiscussionAdapter.ContentMapHolder's map. formInput is made non-editable, then the
 * ContentType tag of the row's itemView is passed to the holder's listener. One class covers both
 * GoogleMap events, so one type can be registered as the marker listener and as the map-click
 * listener.
 */
package app.adapter.listeners;

import android.text.InputType;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

public final class DiscussionMapListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    public final NewDiscussionAdapter.ContentMapHolder f$0;

    public DiscussionMapListener(NewDiscussionAdapter.ContentMapHolder contentMapHolder) {
        this.f$0 = contentMapHolder;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public final void onMapClick(LatLng latLng) {
        NewDiscussionAdapter.ContentMapHolder contentMapHolder = this.f$0;
        contentMapHolder.formInput.setInputType(InputType.TYPE_NULL);
        // The row type is read from the itemView tag, and any other tag type fails the cast.
        NewContent.ContentType tag = (NewContent.ContentType) contentMapHolder.itemView.getTag();
        contentMapHolder.listener.onItemSelected(tag);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        NewDiscussionAdapter.ContentMapHolder contentMapHolder = this.f$0;
        contentMapHolder.formInput.setInputType(InputType.TYPE_NULL);
        NewContent.ContentType tag = (NewContent.ContentType) contentMapHolder.itemView.getTag();
        contentMapHolder.listener.onItemSelected(tag);
        // true consumes the marker click, so the map skips its default marker behaviour.
        return true;
    }
}
