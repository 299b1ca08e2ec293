/*
 * Shows a content's head image as a list row. bind loads the mid-quality landscape version of the
 * item's image into the ImageView and attaches a ClickHandler that carries the item. ImageItem
 * keeps only the ContentImage taken from an Image and parcels that single value.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.body.Image;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.utils.ImageLoader;

public class FeedImageHolder extends ItemHolder {

    public static int IMAGE_TYPE = newType();

    public final ImageView headImage;

    public FeedImageHolder(ViewGroup parent) {
        super(parent, R.layout.item_feed_content_image);

        headImage = itemView.findViewById(R.id.feed_head_image);
    }

    public void bind(ImageItem imageItem) {
        // bind expects a non-null image, because getLandscape is called on it directly.
        String imageUrl = imageItem.image.getLandscape(ContentImage.Quality.MID);
        ImageLoader.load(imageUrl, headImage);

        headImage.setOnClickListener(new ClickHandler(imageItem, 8));
    }

    public static class ImageItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public final ContentImage image;

        public ImageItem(Image image) {
            // Only the source image is kept; the Image's other data, such as its title, is dropped
            // and so is not written to a Parcel either.
            this.image = image.getSource();
        }

        public ImageItem(Parcel parcel) {
            image = parcel.readParcelable(ContentImage.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(image, flags);
        }

        public static final Creator<ImageItem> CREATOR =
                new FeedImageItemCreator();
    }
}
