/*
 * Draws a post's main image by passing the post details of an ImageItem to a
 * FeedImageViewController built on the row's view. ImageItem gets its details and its Parcel
 * handling from ContentDetailsItem, and adds only a creator of its own type.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.scroll.ContentDetailsItem;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.feed.controller.FeedImageViewController;

/**
 * Main picture of a community post, shown wide; a tap opens it in the gallery.
 */
public class FeedImageHeadHolder extends ItemHolder {

    public static int IMAGE_TYPE = ItemHolder.newType();

    public final FeedImageViewController imageController;

    public FeedImageHeadHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_feed_image);
        imageController = new FeedImageViewController(itemView);
    }

    public void bind(ImageItem item) {
        // The whole ContentDetails is passed, and the choice of which picture to draw is left to
        // the controller.
        imageController.load(item.details);
    }

    /**
     * The post whose main image is shown.
     */
    public static class ImageItem extends ContentDetailsItem {

        /**
         * Needed so that an ImageItem, not a plain ContentDetailsItem, comes back from a Parcel.
         */
        public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
            @Override
            public ImageItem createFromParcel(Parcel source) {
                return new ImageItem(source);
            }

            @Override
            public ImageItem[] newArray(int size) {
                return new ImageItem[size];
            }
        };

        public ImageItem(ContentDetails details) {
            super(details);
        }

        public ImageItem(Parcel in) {
            super(in);
        }
    }
}
