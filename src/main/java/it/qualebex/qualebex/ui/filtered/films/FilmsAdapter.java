/*
 * Binds film posters into a RecyclerView from a plain list that its owner fills through clear and
 * addAll. Each bind either hides the title and loads the portrait image through ImageLoader with a
 * FilmPosterLoadListener, or shows the title when there is no image. The film is stored as the
 * row's tag so a late poster callback can tell whether the row still shows its film.
 */
package it.qualebex.qualebex.ui.filtered.films;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import films.FilmPosterLoadListener;
import films.FilmViewHolder;

import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Posters of the films list. The title is shown only when a film has no poster or its poster fails
 * to load; a tap opens the film.
 */
public class FilmsAdapter extends RecyclerView.Adapter<FilmViewHolder> {

    public final ArrayList<ContentDetails> items = new ArrayList<>();

    /**
     * Changes only the list; no notify call is made here.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Appends after any items already held; no notify call is made here.
     */
    public void addAll(List<ContentDetails> films) {
        items.addAll(films);
    }

    @NonNull
    @Override
    public FilmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilmViewHolder(this, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FilmViewHolder holder, int position) {
        ContentDetails film = items.get(position);
        // The poster listener compares this tag with its own film before showing the title.
        holder.itemView.setTag(film);
        // The text is set even while hidden, so it is ready if the poster listener shows it.
        holder.title.setText(film.getTitle());
        // Clears a recycled row's earlier poster before the new load.
        holder.image.setImageDrawable(null);

        if (film.getImage() != null) {
            holder.title.setVisibility(View.GONE);
            ImageLoader.load(film.getImage().getPortrait(ContentImage.Quality.MID), holder.image, new FilmPosterLoadListener(holder, film));
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, matching the stable ids turned on in FilmsFragment.
        return position;
    }
}
