/*
 * Shows one event inside a scrolling feed as three sections: where it happens, when it runs and a
 * website label, each hidden together with its divider when the event has no data for it. A
 * FeedEventItem carries the EventInfo and optional coordinates and can travel through a Parcel.
 * bind stores the item, and later callbacks read the stored item. onMapReady reads the stored
 * coordinates, so bind must have run first with a non-null location. openMap turns coordinates,
 * street or location text into a directions request and starts an activity that views it.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.n_2;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.core.models.content.EventInfo;
import it.qualebex.qualebex.ui.activities.ActionClickListener;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.callbacks2.CommentSelectionListener;

/**
 * Besides binding views, this holder is the map-ready callback, so it has to keep the last bound
 * item in a field.
 */
public class FeedEventHolder extends ItemHolder implements OnMapReadyCallback {

    public static class FeedEventItem extends ScrollPresenter.ScrollItem implements Parcelable {

        /**
         * Android uses this creator to rebuild items from a Parcel, which lets feed items survive
         * being saved and restored.
         */
        public static final Parcelable.Creator<FeedEventItem> CREATOR = new FeedEventItemCreator();
        public final EventInfo event;
        /**
         * May be null, in which case the where section depends only on the street and location
         * text, and openMap falls back to that text.
         */
        public final LatLng    location;

        public FeedEventItem(Parcel parcel) {
            // Reads must come in the same order that writeToParcel writes, event first and then
            // location; swapping either side would mix up the two values.
            this.event = (EventInfo) parcel.readParcelable(EventInfo.class.getClassLoader());
            this.location = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        }

        public FeedEventItem(EventInfo eventInfo, LatLng latLng) {
            this.event = eventInfo;
            this.location = latLng;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(this.event, i);
            parcel.writeParcelable(this.location, i);
        }
    }

    /**
     * Taken once, when the class loads, from ItemHolder.newType(), so every instance shares the
     * same view type value.
     */
    public static final int FEED_EVENT_TYPE = ItemHolder.newType();
    /**
     * Pattern dd/MM/yyyy with the Italian locale, used both to parse the event's date strings and
     * to write them back out.
     */
    public final SimpleDateFormat    dateFormat;
    public final LinkRedirectCtrl    linkRedirectCtrl;
    public final View                mapButton;
    public final View                labelContainer;
    public final QualeBexTextView    labelText;
    public final View                labelDivider;
    /**
     * Set by bind and read by onMapReady; it is null until the first bind.
     */
    public FeedEventItem             item;
    public final Typeface   typeface;
    public final View whenContainer;
    public final QualeBexTextView    whenText;
    public final View whenDivider;
    public final View whereContainer;
    public final QualeBexTextView    whereText;
    public final View whereDivider;

    public FeedEventHolder(ViewGroup viewGroup, LinkRedirectCtrl linkRedirectCtrl) {
        super(viewGroup, AppResources.layout.item_feed_content_event);
        this.linkRedirectCtrl = linkRedirectCtrl;
        this.whereContainer = this.itemView.findViewById(AppResources.id.feed_content_event_where_container);
        this.whereText = this.itemView.findViewById(AppResources.id.feed_content_event_where);
        this.whenContainer = this.itemView.findViewById(AppResources.id.feed_content_event_when_container);
        this.whenText = this.itemView.findViewById(AppResources.id.feed_content_event_when);
        this.labelContainer = this.itemView.findViewById(AppResources.id.feed_content_event_label_container);
        this.labelText = this.itemView.findViewById(AppResources.id.feed_content_event_label);
        this.mapButton = this.itemView.findViewById(AppResources.id.feed_content_event_map_btn);
        this.whereDivider = this.itemView.findViewById(AppResources.id.feed_content_event_where_divider);
        this.whenDivider = this.itemView.findViewById(AppResources.id.feed_content_event_when_divider);
        this.labelDivider = this.itemView.findViewById(AppResources.id.feed_content_event_label_divider);
        // The semi-bold font is loaded from assets once per holder and applied only to the date
        // span in bind.
        this.typeface = Typeface.createFromAsset(this.itemView.getContext().getAssets(), "fonts/Figtree-SemiBold.ttf");
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
    }

    /* Opens directions to the coordinates if known, otherwise to the street or location text. */
    public final void openMap(EventInfo eventInfo, LatLng latLng) {
        String str;
        // Coordinates win over text: for example, latitude 37.5 and longitude 15.0 give
        // "37.5,15.0". Otherwise the street is used, and the location text only when the street is
        // empty.
        if (latLng != null) {
            str = latLng.latitude + "," + latLng.longitude;
        } else if (!eventInfo.getStreet().isEmpty()) {
            str = eventInfo.getStreet();
        } else {
            str = eventInfo.getLocation();
        }
        // When every source is empty, no activity is started.
        if (!str.isEmpty()) {
            // The chosen text goes into a maps directions address, and an ACTION_VIEW intent is
            // started from the item view's context.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?daddr=" + str));
            this.itemView.getContext().startActivity(intent);
        }
    }

    public void bind(FeedEventItem feedEventItem) {
        String str;
        this.item = feedEventItem;
        EventInfo eventInfo = feedEventItem.event;
        // The where section is hidden only when all three are missing: no coordinates, no location
        // text and no street.
        if (feedEventItem.location == null && eventInfo.getLocation().isEmpty() && eventInfo.getStreet().isEmpty()) {
            this.whereContainer.setVisibility(View.GONE);
            this.whereDivider.setVisibility(View.GONE);
        } else {
            // The street is preferred for the shown text. With coordinates but both texts empty,
            // the section still shows, with empty text and active listeners.
            if (!eventInfo.getStreet().isEmpty()) {
                str = eventInfo.getStreet();
            } else {
                str = eventInfo.getLocation();
            }
            this.whereText.setText(str);
            this.whereContainer.setVisibility(View.VISIBLE);
            this.whereDivider.setVisibility(View.VISIBLE);
            this.whereContainer.setOnClickListener(new ActionClickListener(2, this, feedEventItem, eventInfo));
            this.mapButton.setOnClickListener(new ClickHandler(this, 15));
        }
        // The when section is hidden only when both dates and the hours are empty.
        if (eventInfo.getDateFrom().isEmpty() && eventInfo.getDateTo().isEmpty() && eventInfo.getHours().isEmpty()) {
            this.whenContainer.setVisibility(View.GONE);
            this.whenDivider.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            try {
                String str2 = "";
                // With both dates, the text reads from-label, start, to-label, end, with the
                // labels taken from string resources.
                if (!eventInfo.getDateFrom().isEmpty() && !eventInfo.getDateTo().isEmpty()) {
                    // Parsing and then formatting again rewrites each date in the dd/MM/yyyy
                    // pattern, so a single-digit day or month comes back zero-padded.
                    Date dateFrom = this.dateFormat.parse(eventInfo.getDateFrom());
                    Date dateTo = this.dateFormat.parse(eventInfo.getDateTo());
                    if (dateFrom != null && dateTo != null) {
                        str2 = this.itemView.getContext().getString(AppResources.string.from) + " " + this.dateFormat.format(dateFrom) + " "
                                + this.itemView.getContext().getString(R.string.to) + " " + this.dateFormat.format(dateTo);
                    }
                } else if (!eventInfo.getDateFrom().isEmpty()) {
                    Date date = this.dateFormat.parse(eventInfo.getDateFrom());
                    if (date != null) {
                        str2 = this.dateFormat.format(date);
                    }
                } else if (!eventInfo.getDateTo().isEmpty()) {
                    Date date = this.dateFormat.parse(eventInfo.getDateTo());
                    if (date != null) {
                        str2 = this.dateFormat.format(date);
                    }
                }
                // Only the date part gets the semi-bold span. The hours that follow keep the
                // default style.
                if (!str2.isEmpty()) {
                    SpannableString spannableString = new SpannableString(str2);
                    spannableString.setSpan(new CustomTypefaceSpan(this.typeface), 0, spannableString.length(), 33);
                    spannableStringBuilder.append(spannableString);
                }
                // The hours go after a newline. When no date was built, the text therefore starts
                // with that newline.
                if (!(eventInfo.getHours() == null || eventInfo.getHours().isEmpty())) {
                    spannableStringBuilder.append("\n");
                    spannableStringBuilder.append(eventInfo.getHours());
                }
                this.whenText.setText(spannableStringBuilder);
                this.whenContainer.setVisibility(View.VISIBLE);
                this.whenDivider.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                this.whenContainer.setVisibility(View.GONE);
                this.whenDivider.setVisibility(View.GONE);
            }
        }
        // A non-empty website fills the label and gets a click listener. The return skips the
        // hiding steps below.
        if (!eventInfo.getWebSite().isEmpty()) {
            this.labelText.setText(eventInfo.getWebSite());
            this.labelText.setOnClickListener(new n_2(29, this, eventInfo));
            this.labelContainer.setVisibility(View.VISIBLE);
            this.labelDivider.setVisibility(View.VISIBLE);
            return;
        }
        this.labelContainer.setVisibility(View.GONE);
        this.labelDivider.setVisibility(View.GONE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The marker and camera both use the stored item's location, so this needs a bound item
        // with non-null coordinates.
        googleMap.addMarker(new MarkerOptions().position(this.item.location));
        // With all gestures off, the map acts as a fixed preview, and taps reach only the click
        // listener set next.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.setOnMapClickListener(new CommentSelectionListener(this, 25));
        // The camera jumps straight to the location at zoom level 14, without animation.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(this.item.location).zoom(14.0f).build()));
    }
}
