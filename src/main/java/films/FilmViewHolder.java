/*
 * Holds the views of one film grid cell, inflated from the film item layout. The title starts
 * however that layout sets it, and FilmPosterLoadListener makes it visible when the poster fails
 * to load for the film still bound to this holder.
 */
package films;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.filtered.films.FilmsAdapter;

public final class FilmViewHolder extends RecyclerView.ViewHolder {

    /**
     * Poster image target.
     */
    public final ImageView image;

    /**
     * Title shown as a fallback when the poster cannot load.
     */
    public final TextView title;

    /**
     * The adapter that created this holder, kept for the click handler.
     */
    public final FilmsAdapter adapter;

    public FilmViewHolder(final FilmsAdapter adapter, final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_film, parent, false));
        this.adapter = adapter;
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.film_title);

        // Clicks go to a dedicated overlay view rather than itemView, and ClickHandler receives
        // this holder together with code 21.
        final View clickView = itemView.findViewById(R.id.click_view);
        clickView.setOnClickListener(new ClickHandler(this, 21));
    }
}
