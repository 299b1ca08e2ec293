/*
 * Sends a tap on the map and a tap on a marker of a NewContentAdapter.ContentMapHolder to the same
 * action. The holder's inputView is made non-editable, then the ContentType stored as the row's
 * itemView tag goes to formListener.onItemSelected. The class implements both map listener
 * interfaces, so it can be registered for either event.
 */
package app.adapter.listeners;

import android.text.InputType;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

public final class ContentMapClickListener2 implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    public final NewContentAdapter.ContentMapHolder f$0;

    public ContentMapClickListener2(NewContentAdapter.ContentMapHolder contentMapHolder) {
        this.f$0 = contentMapHolder;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public final void onMapClick(LatLng latLng) {
        NewContentAdapter.ContentMapHolder contentMapHolder = this.f$0;
        // The input type is set to TYPE_NULL before the item is reported as selected.
        contentMapHolder.inputView.setInputType(InputType.TYPE_NULL);
        // The row type travels as the itemView tag. A tag that is not a ContentType makes this
        // cast throw ClassCastException.
        NewContent.ContentType tag = (NewContent.ContentType) contentMapHolder.itemView.getTag();
        contentMapHolder.formListener.onItemSelected(tag);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        NewContentAdapter.ContentMapHolder contentMapHolder = this.f$0;
        contentMapHolder.inputView.setInputType(InputType.TYPE_NULL);
        NewContent.ContentType tag = (NewContent.ContentType) contentMapHolder.itemView.getTag();
        contentMapHolder.formListener.onItemSelected(tag);
        // Returning true marks the marker click as consumed, so the map does not run its own
        // marker handling, such as centring the camera or opening an info window.
        return true;
    }
}
