/*
 * Shows a post's gallery by handing its ContentGallery to a FeedGalleryViewController built on the
 * row's view. bind does nothing else: the controller draws the images and the counter.
 * FeedGalleryItem keeps only the inner ContentGallery of a Gallery body part and passes it through
 * a Parcel as a nested Parcelable.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.body.Gallery;
import it.qualebex.qualebex.core.models.content.multimedia.ContentGallery;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.feed.controller.FeedGalleryViewController;

/**
 * Image carousel of a community post, with an "n/total" counter.
 */
public class FeedGalleryHolder extends ItemHolder {

    public static int FEED_GALLERY_TYPE = ItemHolder.newType();

    public final FeedGalleryViewController galleryController;

    public FeedGalleryHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_feed_content_gallery);
        // One controller per row view, created with the holder and reused for every item bound to
        // this row.
        galleryController = new FeedGalleryViewController(itemView);
    }

    public void bind(FeedGalleryItem item) {
        galleryController.loadGallery(item.gallery);
    }

    /**
     * The images of the carousel.
     */
    public static class FeedGalleryItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<FeedGalleryItem> CREATOR = new Creator<FeedGalleryItem>() {
            @Override
            public FeedGalleryItem createFromParcel(Parcel source) {
                return new FeedGalleryItem(source);
            }

            @Override
            public FeedGalleryItem[] newArray(int size) {
                return new FeedGalleryItem[size];
            }
        };

        public final ContentGallery gallery;

        public FeedGalleryItem(Gallery gallery) {
            // Only the inner ContentGallery is kept, not the Gallery wrapper, so nothing else of
            // the body part survives a Parcel.
            this.gallery = gallery.getGallery();
        }

        public FeedGalleryItem(Parcel in) {
            // The class loader of ContentGallery is needed to rebuild the nested Parcelable
            // written by writeParcelable below.
            gallery = in.readParcelable(ContentGallery.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(gallery, flags);
        }
    }
}
