/*
 * Adds image URL builders on top of ContentMedia. Each picks a crop format (horizontal, vertical,
 * square or original) and a quality level, then passes them to format to rewrite the media path.
 * getOptimizedUrl chooses both from the target size.
 */
package it.qualebex.qualebex.core.models.content.multimedia;

import android.os.Parcel;
import android.os.Parcelable;

import parcelables.ParcelableCreatorFactory;

public class ContentImage extends ContentMedia {

    public static final Parcelable.Creator<ContentImage> CREATOR = new ParcelableCreatorFactory(6);

    public String getFormatFromServer() {
        return getUri();
    }

    public String getOriginalImageFormat() {
        return getFormat();
    }

    public String getMedia() {
        return media();
    }

    public enum Quality {
        MID("mid"),
        HIGH("hi");

        private final String value;

        Quality(String s) {
            this.value = s;
        }

        public static String getValue(Quality quality) {
            return quality.value;
        }
    }

    public ContentImage(String uri) {
        super(uri);
    }

    public ContentImage(Parcel parcel) {
        super(parcel);
    }

    public String getOriginal(Quality quality) {
        return format("original", Quality.getValue(quality));
    }

    public String getOptimizedUrl(int width, int height) {
        float widthF;
        Quality quality;
        // Either side above 300 selects hi: 400x200 is hi, while 300x300 is mid.
        if (height > 300 || width > 300) {
            quality = Quality.HIGH;
        } else {
            quality = Quality.MID;
        }
        widthF = width;
        // The float division gives the aspect ratio. 400x200 gives 2.0, above 1.3, so landscape;
        // 150x300 gives 0.5, below 0.7, so portrait; anything from 0.7 to 1.3 is square. A zero
        // height with a positive width gives infinity and so landscape. 0x0 gives NaN, which fails
        // both tests and ends square.
        double d = widthF / height;
        if (d > 1.3d) {
            return getLandscape(quality);
        }
        if (d < 0.7d) {
            return getPortrait(quality);
        }
        return getSquare(quality);
    }

    public String getLandscape(Quality quality) {
        return format("horizontal", Quality.getValue(quality));
    }

    public String getPortrait(Quality quality) {
        return format("vertical", Quality.getValue(quality));
    }

    public String getSquare(Quality quality) {
        return format("square", Quality.getValue(quality));
    }
}
