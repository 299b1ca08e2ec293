/*
 * Binds an EventInfoItem into a list row that shows an event's rating, place, dates and hours,
 * price, website and artist, and hides each section whose data is empty. bind stores the item on
 * the holder, because onMapReady and the map click read eventItem.location and eventItem.eventInfo
 * from it later. When coordinates are present, bind starts the embedded MapView by hand and this
 * holder receives the map in onMapReady. There it places a marker on a fixed-zoom, gesture-free
 * map whose tap opens directions through openInMaps. EventInfoItem carries the event data and
 * optional coordinates and is parcelled field by field in a fixed order.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import util.ToastHelper;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.core.models.content.EventInfo;
import it.qualebex.qualebex.ui.activities.ActionClickListener;

public class EventInfoHolder extends ItemHolder implements OnMapReadyCallback {

    /**
     * Row view type id, assigned once from newType() when the class is loaded.
     */
    public static final int EVENT_INFO_TYPE = newType();

    public final RatingBar ratingBar;

    public final View placeLayout;
    public final TextView locationText;
    public final TextView streetText;

    public final View whenLayout;
    public final TextView fromToText;
    public final TextView hoursText;

    public final View priceLayout;
    public final TextView priceText;

    public final View otherInfoLayout;
    public final View websiteLayout;
    public final TextView websiteText;
    public final View artistLayout;
    public final TextView artistText;

    /**
     * Set by bind and read later by onMapReady and the map click, so those callbacks use the most
     * recently bound item.
     */
    public EventInfoItem eventItem;

    public final LinkRedirectCtrl linkRedirectCtrl;

    public EventInfoHolder(ViewGroup parent, LinkRedirectCtrl linkRedirectCtrl) {
        super(parent, R.layout.item_content_event_info);

        this.linkRedirectCtrl = linkRedirectCtrl;

        ratingBar = itemView.findViewById(R.id.rating_bar);

        placeLayout = itemView.findViewById(R.id.place_layout);
        locationText = itemView.findViewById(R.id.location_text);
        streetText = itemView.findViewById(R.id.street_text);

        whenLayout = itemView.findViewById(R.id.when_layout);
        fromToText = itemView.findViewById(R.id.from_to_text);
        hoursText = itemView.findViewById(R.id.hours_text);

        priceLayout = itemView.findViewById(R.id.price_layout);
        priceText = itemView.findViewById(R.id.price_text);

        otherInfoLayout = itemView.findViewById(R.id.other_info_layout);
        websiteLayout = itemView.findViewById(R.id.website_layout);
        websiteText = itemView.findViewById(R.id.website_text);
        artistLayout = itemView.findViewById(R.id.artist_layout);
        artistText = itemView.findViewById(R.id.artist_text);
    }

    public void bind(EventInfoItem eventItem) {
        this.eventItem = eventItem;

        EventInfo eventInfo = eventItem.eventInfo;

        // The rating is multiplied by 5 before it is set on the bar; for example, 0.8 becomes 4.0.
        float rating = (float) eventInfo.getRating() * 5;
        ratingBar.setRating(rating);

        LatLng location = eventItem.location;
        // The place section is hidden only when there are no coordinates and both the location and
        // street strings are empty. These getters must return non-null strings, because isEmpty is
        // called on them here and below.
        if (location == null && eventInfo.getLocation().isEmpty() && eventInfo.getStreet().isEmpty()) {
            placeLayout.setVisibility(View.GONE);
        } else {
            String locationStr = eventInfo.getLocation();
            setTextOrHide(locationText, locationStr);

            String streetStr = eventInfo.getStreet();
            setTextOrHide(streetText, streetStr);

            // The MapView needs its lifecycle calls made by hand: onCreate with an empty Bundle,
            // getMapAsync, which later calls onMapReady on this holder, and onStart.
            MapView mapView = itemView.findViewById(R.id.map_view);
            if (location != null) {
                mapView.onCreate(new Bundle());
                mapView.getMapAsync(this);
                mapView.onStart();
            } else {
                mapView.setVisibility(View.GONE);
            }

            placeLayout.setOnClickListener(new ActionClickListener(1, this, eventItem, eventInfo));
        }

        if (eventInfo.getDateFrom().isEmpty() && eventInfo.getDateTo().isEmpty() && eventInfo.getHours().isEmpty()) {
            whenLayout.setVisibility(View.GONE);
        } else {
            String fromToStr;
            // With both dates set, the line reads from-label, dateFrom, to-label, dateTo; for
            // example, dates A and B give "<from> A <to> B". With only one date set, that date is
            // shown on its own.
            if (!eventInfo.getDateFrom().isEmpty() && !eventInfo.getDateTo().isEmpty()) {
                fromToStr = itemView.getContext().getString(R.string.from) + " " + eventInfo.getDateFrom() + " "
                        + itemView.getContext().getString(R.string.to) + " " + eventInfo.getDateTo();
            } else {
                if (!eventInfo.getDateFrom().isEmpty()) {
                    fromToStr = eventInfo.getDateFrom();
                } else if (!eventInfo.getDateTo().isEmpty()) {
                    fromToStr = eventInfo.getDateTo();
                } else {
                    // Reached only when both dates are empty but hours are not, so setTextOrHide
                    // then hides the date line and only the hours show.
                    fromToStr = "";
                }
            }

            setTextOrHide(fromToText, fromToStr);

            String hoursStr = eventInfo.getHours();
            setTextOrHide(hoursText, hoursStr);
        }

        if (!eventInfo.getPrice().isEmpty()) {
            priceText.setText(eventInfo.getPrice());
        } else {
            priceLayout.setVisibility(View.GONE);
        }

        // The whole other-info block is hidden when both website and artist are empty; otherwise
        // the website row and the artist row are each shown or hidden on their own.
        if (eventInfo.getArtist().isEmpty() && eventInfo.getWebSite().isEmpty()) {
            otherInfoLayout.setVisibility(View.GONE);
        } else {
            if (!eventInfo.getWebSite().isEmpty()) {
                websiteText.setText(eventInfo.getWebSite());
                websiteLayout.setOnClickListener(new com.google.android.material.snackbar.n_2(23, this, eventInfo));
            } else {
                websiteLayout.setVisibility(View.GONE);
            }

            if (!eventInfo.getArtist().isEmpty()) {
                artistText.setText(eventInfo.getArtist());
            } else {
                artistLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only ever hides the view: for non-empty text it sets the text without changing visibility.
     * The text must be non-null, since isEmpty is called on it.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (text.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    @Override
    public void onMapReady(@Nullable GoogleMap googleMap) {
        // A null map leads to a short toast with the GPS alert string, and no marker or camera is
        // set.
        if (googleMap == null) {
            ToastHelper.showToast(itemView.getContext(), R.string.gps_dialog_alert, itemView.getContext(), Toast.LENGTH_SHORT);
            return;
        }

        // eventItem.location is non-null here, because bind only requests the map when coordinates
        // exist.
        googleMap.addMarker(new MarkerOptions().position(eventItem.location));
        // All gestures are disabled, so the map stays static, but map clicks still reach the
        // listener set below.
        googleMap.getUiSettings().setAllGesturesEnabled(false);

        googleMap.setOnMapClickListener(latLng -> openInMaps(eventItem.eventInfo, eventItem.location));
        // The camera is centred on the event's coordinates at zoom 14.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(eventItem.location).zoom(14).build()));
    }

    /**
     * Destination priority: coordinates as "lat,lng" (for example, 1.5 and 2.25 give "1.5,2.25"),
     * then the street, then the location name. If the chosen value is empty, no activity is
     * started.
     */
    public final void openInMaps(EventInfo eventInfo, LatLng location) {
        String destination;
        if (location != null) {
            destination = location.latitude + "," + location.longitude;
        } else if (!eventInfo.getStreet().isEmpty()) {
            destination = eventInfo.getStreet();
        } else {
            destination = eventInfo.getLocation();
        }

        if (!destination.isEmpty()) {
            // The destination is appended to the daddr query of the maps URL and opened with an
            // ACTION_VIEW intent from the item view's context.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + destination));
            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * Scroll list item holding the event data and its coordinates; a null location leaves the map
     * hidden and sends openInMaps to the text fields.
     */
    public static class EventInfoItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public final EventInfo eventInfo;
        public final LatLng location;

        public EventInfoItem(EventInfo eventInfo, LatLng location) {
            this.eventInfo = eventInfo;
            this.location = location;
        }

        public EventInfoItem(Parcel parcel) {
            // Fields are read in the same order writeToParcel writes them: eventInfo first, then
            // location.
            eventInfo = parcel.readParcelable(EventInfo.class.getClassLoader());
            location = parcel.readParcelable(LatLng.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(eventInfo, flags);
            dest.writeParcelable(location, flags);
        }

        public static final Creator<AuthorHolder.AuthorItem> CREATOR =
                new EventInfoItemCreator();
    }
}
