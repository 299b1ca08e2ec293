package it.qualebex.qualebex.ui.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import app.feed.listeners2.DispatchClickListener;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.qualebex.utils.PrettyDistanceConverter;
import it.qualebex.qualebex.utils.PrettyTimeConverter;

/**
 * Holder per la lista della mappa
 */
public class MapListHolder extends RecyclerView.ViewHolder {
    public final View divider;

    public final TextView titleView;
    public final TextView subtitleView;

    public final ImageView imageView;

    /**
     * This is updated on every bind so a click reports the item currently shown.
     */
    public ContentDetails details;

    public interface OnClickListener {
        /**
         * Listener on click
         *
         * @param resource Risorsa allegata
         */
        void onClick(ContentDetails resource);
    }

    /**
     * Inizializza l'holder della lista
     *
     * @param parent The group list
     * @param listener The click listener
     */
    public MapListHolder(ViewGroup parent, @Nullable final OnClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_small_article, parent, false));
        // The listener may be null. The dispatcher reads details at click time, not at
        // construction.
        itemView.setOnClickListener(new DispatchClickListener(17, this, listener));

        divider = itemView.findViewById(AppResources.id.small_article_divider);
        imageView = itemView.findViewById(AppResources.id.small_article_image);
        titleView = itemView.findViewById(AppResources.id.small_article_title);
        subtitleView = itemView.findViewById(AppResources.id.small_article_subtitle);
    }

    /**
     * Bind del contenuto nella lista
     *
     * @param content Contenuto da interpretare
     * @param last    Flag di visibilità del divisore
     * @param ipos    Posizione di riferimento per la distanza
     */
    public void bind(final ContentDetails content, boolean last, LatLng ipos) {
        details = content;
        // The divider is shown only when last is true, and hidden otherwise.
        divider.setVisibility(last ? View.VISIBLE : View.GONE);

        titleView.setText(content.getTitle());

        final String timeFromNow = PrettyTimeConverter.timeFromNow(content.getCreated()).toString();
        final String timeMeter;

        // The distance is appended only when both the reference and the item location exist,
        // giving time, a middle dot, then distance.
        if (ipos != null && content.getLocation() != null) {
            timeMeter = timeFromNow + " \u00B7 " + PrettyDistanceConverter.meterDistance(ipos, content.getLocation());
        } else {
            timeMeter = timeFromNow;
        }

        subtitleView.setText(timeMeter);

        // The image is loaded last, after the text fields are set.
        ImageLoader.load(content.getImage(), imageView);
    }
}
