/*
 * Binds a latest news block into five fixed rows: bind first sets the header picture from item 0,
 * then walks rowIds, filling row i with item i's title and relative time and wiring its tap
 * through BlockFragment.bindClick. Items after the fifth are not shown.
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
import it.qualebex.qualebex.ui.utils.DateUtils;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.List;

/**
 * The latest five news items as a list of titles with their times; the picture of the first item
 * heads the block. Rows without an item are hidden.
 */
public class LatestNewsFragment extends BlockFragment {

    /**
     * Row ids from top to bottom; row i shows item i, so the first row and the header picture show
     * the same item.
     */
    public final int[] rowIds = new int[]{
            AppResources.id.latest_news_first,
            AppResources.id.latest_news_two,
            AppResources.id.latest_news_three,
            AppResources.id.latest_news_four,
            AppResources.id.latest_news_five
    };

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_latest_news;
    }

    @Override
    public void bind(Block data) {
        View view = getView();
        // Returns early when the view is gone or the list is empty, since items.get(0) would throw
        // on an empty list.
        if (view == null || data.getNewsItems().isEmpty())
            return;

        toolbar.setTitle(data.getTitle(), CNToolbar.GRAVITY_LEFT);
        setAction(data.getAction(), false);

        List<BlockItemNews> items = data.getNewsItems();

        BlockItemNews first = items.get(0);
        ImageView imageView = view.findViewById(AppResources.id.latest_news_image);
        View placeholder = view.findViewById(AppResources.id.latest_news_placeholder);
        View imageContainer = view.findViewById(AppResources.id.latest_news_container_image);
        // Only the placeholder is switched here; the image view stays as laid out, and with no
        // image the placeholder is shown over it.
        if (first.getImage() != null) {
            ImageLoader.load(first.getImage().getLandscape(ContentImage.Quality.HIGH), imageView);
            placeholder.setVisibility(View.GONE);
        } else {
            placeholder.setVisibility(View.VISIBLE);
        }
        // The picture belongs to the first news item, so it opens that item too.
        bindClick(imageContainer, first);

        for (int i = 0; i < rowIds.length; i++) {
            View row = view.findViewById(rowIds[i]);
            // Missing rows are GONE so the block shrinks; with three items, rows four and five
            // take no space.
            if (i >= items.size()) {
                row.setVisibility(View.GONE);
                continue;
            }

            BlockItemNews news = items.get(i);
            row.setVisibility(View.VISIBLE);
            ((TextView) row.findViewById(AppResources.id.title)).setText(news.getTitle());
            ((TextView) row.findViewById(AppResources.id.time_news)).setText(DateUtils.getRelativeTimeSpanString(news.getDate()));
            bindClick(row, news);
        }
    }
}
