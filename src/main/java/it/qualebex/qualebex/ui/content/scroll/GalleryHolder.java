/*
 * Turns the Gallery block of an article body into a list row. GalleryItem keeps only the
 * ContentGallery taken from the block, so it can be parcelled. The holder stores the gallery it
 * bound last and hands it to a GalleryViewController that is built once over the row.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.body.Gallery;
import it.qualebex.qualebex.core.models.content.multimedia.ContentGallery;
import it.qualebex.qualebex.ui.content.GalleryViewController;

/**
 * Gallery of the article body: a title and a horizontal strip of images; a tap on an image opens
 * the full-screen gallery.
 */
public class GalleryHolder extends ItemHolder {

    /**
     * View type taken once from the shared counter when the class loads.
     */
    public static int GALLERY_TYPE = ItemHolder.newType();

    public final GalleryViewController galleryController;

    /**
     * The gallery bound last, null before the first bind.
     */
    public ContentGallery gallery;

    public GalleryHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_content_gallery);
        // One controller per holder, reused by every bind.
        galleryController = new GalleryViewController(itemView);
    }

    public void bind(GalleryItem item) {
        // Stored before loading, so code holding this holder can read which gallery the row now
        // shows.
        gallery = item.gallery;
        galleryController.loadGallery(item.gallery);
    }

    public static class GalleryItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<GalleryItem> CREATOR = new Creator<GalleryItem>() {
            @Override
            public GalleryItem createFromParcel(Parcel in) {
                return new GalleryItem(in);
            }

            @Override
            public GalleryItem[] newArray(int size) {
                return new GalleryItem[size];
            }
        };

        public final ContentGallery gallery;

        public GalleryItem(Gallery gallery) {
            // Only the ContentGallery inside the block is kept; the Gallery itself is not stored,
            // and gallery must not be null.
            this.gallery = gallery.getGallery();
        }

        public GalleryItem(Parcel in) {
            // Reads back what writeToParcel writes, using ContentGallery's class loader to find
            // its creator.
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
