/*
 * Displays a trailer preview row. bind loads the mid-quality original version of the item's image
 * when there is one. It then gives the overlay click view a listener built from this holder and
 * the whole item, URL included. FilmTrailerItem holds the trailer URL and preview image and
 * parcels them as URL, then image.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.utils.ImageLoader;

public class FilmTrailerHolder extends ItemHolder {

    public static final int FILM_TRAILER_TYPE = newType();

    public final ImageView previewImage;
    public final View clickView;

    public FilmTrailerHolder(ViewGroup parent) {
        super(parent, R.layout.item_content_film_trailer);

        previewImage = itemView.findViewById(R.id.film_video_preview);
        clickView = itemView.findViewById(R.id.click_view);
    }

    public void bind(FilmTrailerItem item) {
        // With no image the preview is not loaded, but the click listener is still attached with
        // the item.
        if (item.image != null) {
            ImageLoader.load(item.image.getOriginal(ContentImage.Quality.MID), previewImage);
        }

        View.OnClickListener clickListener = new com.google.android.material.snackbar.n_2(25, this, item);

        // Taps are handled by clickView, not by the preview image itself.
        clickView.setOnClickListener(clickListener);
    }

    public static class FilmTrailerItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public final String url;
        public final ContentImage image;

        public FilmTrailerItem(String url, ContentImage image) {
            this.url = url;
            this.image = image;
        }

        public FilmTrailerItem(Parcel parcel) {
            url = parcel.readString();
            image = parcel.readParcelable(ContentImage.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeParcelable(image, flags);
        }

        public static final Creator<FilmTrailerItem> CREATOR =
                new FilmTrailerItemCreator();
    }
}
