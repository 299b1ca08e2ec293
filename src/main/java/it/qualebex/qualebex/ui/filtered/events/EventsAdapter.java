/*
 * Fills the rows of an events list from the ContentDetails items held by LikeItemsAdapter, whose
 * holder also binds part of each row through super.bind. onCreateViewHolder inflates one
 * EventHolder per row and onBindViewHolder hands it the item at that position. bind then sets the
 * picture, title, dates, place and free badge, hiding each view whose data is missing. The static
 * eventDates builds the date line from EventInfo and needs the view only for its Context.
 */
package it.qualebex.qualebex.ui.filtered.events;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.EventInfo;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.likedislike.LikeItemsAdapter;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.uielements.CoreActivity;

import java.util.List;

/**
 * Rows of the events list: picture, title, dates, place and the free badge of each event, with the
 * like footer shared with the other content lists. A tap opens the event.
 */
public class EventsAdapter extends LikeItemsAdapter<EventsAdapter.EventHolder> {

    /**
     * Kept as CoreActivity so each EventHolder can pass it to its LikeItemHolder super
     * constructor.
     */
    public final CoreActivity activity;

    public EventsAdapter(CoreActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Returns the superclass's own list, not a copy, so changes through it change what is bound.
     */
    public List<ContentDetails> getContents() {
        return contents;
    }

    @NonNull
    @Override
    public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull EventHolder holder, int position) {
        holder.bind(contents.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position and not the event.
        return position;
    }

    /**
     * One event of the list.
     */
    public class EventHolder extends LikeItemsAdapter<EventHolder>.LikeItemHolder {

        public final EventsAdapter adapter = EventsAdapter.this;
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView dateView;
        public final TextView whereView;
        public final View whereIcon;
        public final View freeView;

        public EventHolder(ViewGroup parent) {
            // Inflated with attachToRoot false, since RecyclerView adds the row view itself; the
            // activity is passed on to LikeItemHolder.
            super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_event, parent, false), activity);
            imageView = itemView.findViewById(AppResources.id.item_event_image);
            titleView = itemView.findViewById(AppResources.id.event_title);
            dateView = itemView.findViewById(AppResources.id.event_date);
            whereView = itemView.findViewById(AppResources.id.event_where);
            whereIcon = itemView.findViewById(AppResources.id.event_where_icon);
            freeView = itemView.findViewById(AppResources.id.event_free);
            // Taps are taken on click_view rather than the whole row; ClickHandler receives this
            // holder and the value 20 as given.
            itemView.findViewById(AppResources.id.click_view).setOnClickListener(new ClickHandler(this, 20));
        }

        @Override
        public void bind(ContentDetails content) {
            // LikeItemHolder.bind runs first, before this holder sets its own views.
            super.bind(content);

            // Cleared first, so a recycled row never shows the previous event's picture.
            imageView.setImageDrawable(null);
            // Only items with an image load one, at the landscape MID size; the others keep the
            // blank view.
            if (content.getImage() != null)
                ImageLoader.load(content.getImage().getLandscape(ContentImage.Quality.MID), imageView);

            titleView.setText(content.getTitle());

            EventInfo eventInfo = content.getEventInfo();
            // An event without EventInfo keeps only picture and title; every info view is hidden
            // and the method returns early.
            if (eventInfo == null) {
                dateView.setVisibility(View.GONE);
                whereView.setVisibility(View.GONE);
                whereIcon.setVisibility(View.GONE);
                freeView.setVisibility(View.GONE);
                return;
            }

            String dates = eventDates(eventInfo, itemView);
            dateView.setText(dates);
            // Visibility is set both ways because a recycled row may still carry GONE from an
            // earlier event.
            dateView.setVisibility(dates.isEmpty() ? View.GONE : View.VISIBLE);

            // The location wins when it has text; otherwise the street is used, even when that is
            // null or empty. Example: location "" and street "Via Roma" show "Via Roma".
            String place = eventInfo.getLocation() != null && !eventInfo.getLocation().isEmpty() ? eventInfo.getLocation() : eventInfo.getStreet();
            // Icon and text share one flag, so the icon never shows beside an empty place.
            boolean hasPlace = place != null && !place.isEmpty();
            whereView.setText(place);
            whereView.setVisibility(hasPlace ? View.VISIBLE : View.GONE);
            whereIcon.setVisibility(hasPlace ? View.VISIBLE : View.GONE);

            // The free badge is shown only for the value "si", ignoring case.
            freeView.setVisibility("si".equalsIgnoreCase(eventInfo.getFree()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * "from <date> to <date>" when both dates are set, otherwise the one that is set, or "" when
     * neither is.
     */
    public static String eventDates(EventInfo eventInfo, View view) {
        String from = eventInfo.getDateFrom();
        String to = eventInfo.getDateTo();
        boolean hasFrom = from != null && !from.isEmpty();
        boolean hasTo = to != null && !to.isEmpty();

        // Equal dates skip the range and fall through to the single date: from "12/05" and to
        // "12/05" give "12/05", while from "12/05" and to "14/05" give the from text, "12/05", the
        // to text and "14/05", joined by spaces.
        if (hasFrom && hasTo && !from.equals(to))
            return view.getContext().getString(AppResources.string.from) + " " + from + " " + view.getContext().getString(R.string.to) + " " + to;
        if (hasFrom)
            return from;
        if (hasTo)
            return to;
        // The empty result lets bind hide the date view.
        return "";
    }
}
