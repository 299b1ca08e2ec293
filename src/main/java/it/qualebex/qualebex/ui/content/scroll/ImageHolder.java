/*
 * Shows an inline body image with an optional title. bind sets the title and hides it when empty,
 * then checks the image URL given by the server. A URL with one particular SVG file-name ending
 * collapses the whole row to zero height and GONE. Any other URL is loaded with an
 * ImageSizeCallback that receives this holder and the row's layout params, and the image gets a
 * ClickHandler. ImageItem keeps the source ContentImage and the title and parcels them title
 * first.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.body.Image;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.utils.ImageLoader;

public class ImageHolder extends ItemHolder {

    public static int IMAGE_TYPE = newType();

    public final TextView titleView;
    public final ImageView imageView;

    public ImageHolder(ViewGroup parent) {
        super(parent, R.layout.item_content_image);

        imageView = itemView.findViewById(R.id.image_view);
        titleView = itemView.findViewById(R.id.image_title);
    }

    public void bind(ImageItem imageItem) {
        titleView.setText(imageItem.title);
        // Visibility is set both ways, so a reused row shows the title again when the new item has
        // one; the title must be non-null.
        titleView.setVisibility(imageItem.title.isEmpty() ? View.GONE : View.VISIBLE);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // With no image or no server URL, nothing is loaded and the row keeps the visibility and
        // height it last had.
        if (imageItem.image != null && imageItem.image.getFormatFromServer() != null) {
            if (imageItem.image.getFormatFromServer().endsWith("made_with_flourish.svg")) {
                // Height 0 together with GONE collapses the row so it takes no space in the list.
                lp.height = 0;
                itemView.setLayoutParams(lp);
                itemView.setVisibility(View.GONE);
            } else {
                // Makes the row visible again in case an earlier bind of this holder hid it for a
                // skipped image.
                itemView.setVisibility(View.VISIBLE);
                String imageUrl = imageItem.image.getFormatFromServer();
                // The callback gets the same layout params object that the skip branch sets to
                // height 0.
                ImageSizeCallback callback = new ImageSizeCallback(this, lp);

                ImageLoader.load(imageUrl, imageView, callback);
                imageView.setOnClickListener(new ClickHandler(imageItem, 9));
            }
        }
    }

    public static class ImageItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public final ContentImage image;
        public final String title;

        public ImageItem(Image image) {
            this.image = image.getSource();
            this.title = image.getTitle();
        }

        public ImageItem(Parcel parcel) {
            // The title is read before the image, matching the order used by writeToParcel.
            title = parcel.readString();
            image = parcel.readParcelable(ContentImage.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeParcelable(image, flags);
        }

        public static final Creator<ImageItem> CREATOR =
                new ImageItemCreator();
    }
}
