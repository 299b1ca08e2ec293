/*
 * A video media item whose playable URLs are the mp4 format of its media path at one of four
 * qualities, with an image thumbnail built from the same URL.
 */
package it.qualebex.qualebex.core.models.content.multimedia;

import android.os.Parcel;
import android.os.Parcelable;

import parcelables.ParcelableCreatorFactory;

public class ContentVideo extends ContentMedia {
    public static final Parcelable.Creator<ContentVideo> CREATOR = new ParcelableCreatorFactory(7);

    public enum Quality {
        HD("hd"),
        SD("sd"),
        VERTICAL_HD("vertical-hd"),
        VERTICAL_SD("vertical-sd");

        private final String value;

        Quality(String value) {
            this.value = value;
        }

        public static String getValue(Quality quality) {
            return quality.value;
        }
    }

    public ContentImage getThumb() {
        // The thumbnail reuses the video's own URI, so the image format helpers rewrite the video
        // path.
        return new ContentImage(getUri());
    }

    public ContentVideo(String uri) {
        super(uri);
    }

    public ContentVideo(Parcel parcel) {
        super(parcel);
    }

    public String getUrl(Quality quality) {
        // HD, for example, inserts the mp4-hd segment before the media id.
        return format("mp4", Quality.getValue(quality));
    }
}
