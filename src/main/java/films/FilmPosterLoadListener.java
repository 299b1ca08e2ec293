package films;

import android.view.View;

import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.utils.ImageLoader;

/**
 * Listener that handles film poster loading failures by showing the title text
 * within the ViewHolder.
 */
public final class FilmPosterLoadListener implements ImageLoader.ImageLoadListener {

    /** The ViewHolder where the poster image is attempted to be loaded. */
    public final FilmViewHolder holder;

    /** The specific film content associated with this poster. */
    public final ContentDetails content;

    /**
     * Constructs a new FilmPosterLoadListener for a specific ViewHolder and film.
     *
     * @param holder The ViewHolder that contains the image view.
     * @param content The film details whose poster is being loaded.
     */
    public FilmPosterLoadListener(final FilmViewHolder holder, final ContentDetails content) {
        this.holder = holder;
        this.content = content;
    }

    /**
     * This method is triggered by the ImageLoader when the image fails to load.
     * It verifies that the ViewHolder hasn't been recycled for another item
     * before showing the title text overlay.
     */
    @Override
    public void onError() {
        // The holder's tag holds the item it is currently bound to. The title is shown only if
        // that item still matches this listener's content, so a recycled holder is not changed.
        if (content.getId().equals(((ContentDetails)holder.itemView.getTag()).getId()))
            holder.title.setVisibility(View.VISIBLE);
    }

    /**
     * This method is triggered by the ImageLoader when the image loads successfully.
     */
    @Override
    public void onSuccess() {
        // do nothing
    }
}
