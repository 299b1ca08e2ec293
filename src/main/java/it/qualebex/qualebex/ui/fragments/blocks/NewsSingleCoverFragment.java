/*
 * Binds a single cover block from the first news item only: picture or placeholder, a tinted
 * category badge, title and optional subtitle, then the shared BlockFragment like and click
 * helpers on the same container. Any further items are ignored.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.utils.ImageLoader;

/**
 * Single news block with a full-width cover picture under which the category, title and subtitle
 * of the block's first news item are shown.
 */
public class NewsSingleCoverFragment extends BlockFragment {

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_single_cover;
    }

    @Override
    public void bind(Block data) {
        View view = getView();
        // The empty check guards get(0); without it a block with no items would throw.
        if (view == null || data.getNewsItems().isEmpty())
            return;

        toolbar.setTitle(data.getTitle(), CNToolbar.GRAVITY_LEFT);
        setAction(data.getAction(), false);

        BlockItemNews news = data.getNewsItems().get(0);
        // All lookups after this one are made inside the single item container rather than the
        // whole block view.
        View container = view.findViewById(AppResources.id.single_item_container);

        ImageView imageView = container.findViewById(AppResources.id.item_single_image);
        View placeholder = container.findViewById(AppResources.id.item_single_placeholder);
        // Only the placeholder is switched; the image view is left as laid out.
        if (news.getImage() != null) {
            ImageLoader.load(news.getImage().getLandscape(ContentImage.Quality.HIGH), imageView);
            placeholder.setVisibility(View.GONE);
        } else {
            placeholder.setVisibility(View.VISIBLE);
        }

        TextView categoryView = container.findViewById(AppResources.id.item_single_category);
        // Only a null category hides the badge; an empty string still shows the badge with no
        // text.
        if (news.getCategory() != null) {
            // Premium items get the dossier tint, the others the primary colour, as in the other
            // single blocks.
            DrawableCompat.setTint(categoryView.getBackground(), ContextCompat.getColor(view.getContext(),
                    news.isPremium() ? AppResources.color.dossier_ui_03 : AppResources.color.colorPrimary));
            categoryView.setText(news.getCategory());
            categoryView.setVisibility(View.VISIBLE);
        } else {
            categoryView.setVisibility(View.GONE);
        }

        ((TextView) container.findViewById(AppResources.id.item_single_title)).setText(news.getTitle());

        TextView subtitleView = container.findViewById(AppResources.id.item_single_subtitle);
        // Null and empty descriptions are treated alike, and the text is reset to empty so a
        // rebound view keeps no earlier subtitle.
        boolean hasSubtitle = news.getDescription() != null && !news.getDescription().isEmpty();
        subtitleView.setText(hasSubtitle ? news.getDescription() : "");
        subtitleView.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);

        // Like and click go on the whole container, so the picture, badge and texts all open the
        // item.
        bindLike(container, news, true, true);
        bindClick(container, news);
    }
}
