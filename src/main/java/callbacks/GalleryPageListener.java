/*
 * ViewPager page listener that writes the position counter into the indicators text view of
 * FeedGalleryViewController, using the gallery's image count as the total.
 */
package callbacks;

import androidx.viewpager.widget.ViewPager;

import it.qualebex.qualebex.core.models.content.multimedia.ContentGallery;
import it.qualebex.qualebex.ui.feed.controller.FeedGalleryViewController;

/**
 * Keeps the "n/total" counter of a feed gallery in step with the page shown.
 */
public final class GalleryPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final FeedGalleryViewController controller;
    /**
     * The total is read on each page change, so it follows the gallery's current image list.
     */
    public final ContentGallery gallery;

    public GalleryPageListener(FeedGalleryViewController controller, ContentGallery gallery) {
        this.controller = controller;
        this.gallery = gallery;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages count from 0, the counter from 1: the third page of five shows "3/5".
        controller.indicators.setText((position + 1) + "/" + gallery.getImages().size());
    }
}
