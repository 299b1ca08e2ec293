/*
 * Loads a content's landscape image at medium quality into the feed's header image and gives it a
 * ClickHandler built from the content. When the content has no image, the view is left exactly as
 * it was.
 */
package it.qualebex.qualebex.ui.feed.controller;

import android.view.View;
import android.widget.ImageView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.utils.ImageLoader;

public class FeedImageViewController {

    //region View Holder
    public final ImageView headImage;
    //endregion

    public FeedImageViewController(final View view) {
        headImage = view.findViewById(R.id.feed_head_image);
    }

    public void load(final ContentDetails content) {
        // With no image, neither the picture nor an earlier click listener on this view is
        // replaced.
        if (content.getImage() != null) {
            final String imgUrl = content.getImage().getLandscape(ContentImage.Quality.MID);

            ImageLoader.load(imgUrl, headImage);

            headImage.setOnClickListener(new ClickHandler(content, 12));
        }
    }
}
