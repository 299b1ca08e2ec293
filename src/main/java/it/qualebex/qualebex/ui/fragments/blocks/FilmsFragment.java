/*
 * Binds a films block into its fixed layout: bind sets the title and action, then fills the four
 * poster slots in order, item i going to slot i, and wires each slot's tap through the
 * BlockFragment click helper. Items after the fourth are ignored.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.List;

/**
 * Home block of the films in the cinemas: up to four posters side by side, each opening its film;
 * the block's action opens the full films list. A film without a poster shows its title.
 */
public class FilmsFragment extends BlockFragment {

    /**
     * Slot ids in display order; the array length of four caps how many films are shown.
     */
    public final int[] filmIds = new int[]{
            AppResources.id.film_one,
            AppResources.id.film_two,
            AppResources.id.film_three,
            AppResources.id.film_four
    };

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_films;
    }

    @Override
    public void bind(Block data) {
        View view = getView();
        if (view == null)
            return;

        toolbar.setTitle(data.getTitle(), CNToolbar.GRAVITY_LEFT);
        setAction(data.getAction(), false);

        List<BlockItemNews> items = data.getNewsItems();

        for (int i = 0; i < filmIds.length; i++) {
            View slot = view.findViewById(filmIds[i]);
            // Empty slots are made INVISIBLE rather than GONE, so they still take their space in
            // the row; with two films, slots three and four stay blank.
            if (i >= items.size()) {
                slot.setVisibility(View.INVISIBLE);
                continue;
            }

            BlockItemNews film = items.get(i);
            slot.setVisibility(View.VISIBLE);

            ImageView poster = slot.findViewById(AppResources.id.film_image);
            TextView title = slot.findViewById(AppResources.id.film_title);
            title.setText(film.getTitle());

            // The title is hidden whenever a poster is loaded, so text appears only for films that
            // have no image.
            if (film.getImage() != null) {
                ImageLoader.load(film.getImage().getPortrait(ContentImage.Quality.MID), poster);
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }

            bindClick(slot, film);
        }
    }
}
