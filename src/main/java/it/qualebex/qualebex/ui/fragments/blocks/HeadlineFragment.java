/*
 * Binds a headline block: bind takes only the first news item, shows its landscape picture or a
 * placeholder, sets its title, optional HTML summary and relative time, then hands the container
 * to the BlockFragment like and click helpers. Other items in the block are never shown.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.utils.DateUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

/**
 * Opening block of the home: the first news item of the block shown large, with its picture,
 * title, summary and time, and the like footer.
 */
public class HeadlineFragment extends BlockFragment {

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_headline;
    }

    @Override
    public void bind(Block data) {
        View view = getView();
        // Nothing is drawn before the view exists or when the block has no items; the get(0) below
        // relies on this check.
        if (view == null || data.getNewsItems().isEmpty())
            return;

        toolbar.setTitle(data.getTitle(), CNToolbar.GRAVITY_LEFT);
        setAction(data.getAction(), false);

        BlockItemNews news = data.getNewsItems().get(0);
        View container = view.findViewById(AppResources.id.headline_container);

        ImageView imageView = view.findViewById(AppResources.id.headline_image);
        View placeholder = view.findViewById(AppResources.id.headline_placeholder);
        ContentImage image = news.getImage();
        // Picture and placeholder are switched as a pair in both branches, so binding a different
        // item never leaves both or neither visible.
        if (image != null) {
            ImageLoader.load(image.getLandscape(ContentImage.Quality.HIGH), imageView);
            imageView.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            placeholder.setVisibility(View.VISIBLE);
        }

        ((TextView) container.findViewById(AppResources.id.title)).setText(news.getTitle());

        QualeBexTextView descriptionView = container.findViewById(AppResources.id.description);
        // The summary is parsed as HTML and hidden when null or empty, so an item with no
        // description leaves no blank gap.
        if (news.getDescription() != null && !news.getDescription().isEmpty()) {
            descriptionView.setCroppedText(Html.fromHtml(news.getDescription()));
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        TextView timeView = container.findViewById(AppResources.id.time_news);
        timeView.setText(DateUtils.getRelativeTimeSpanString(news.getDate()));

        // Like footer and click are bound on the same container, so a tap anywhere in it opens the
        // item.
        bindLike(container, news, true, true);
        bindClick(container, news);
    }
}
