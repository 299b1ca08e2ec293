/*
 * Base for images and videos addressed by a media URL, with helpers that parse that URL and
 * rebuild it with or without a format segment. Subclasses call format with their own format names.
 * writeAllToParcel and readAll move a mixed list by writing a kind tag before each item, so the
 * reader picks the right class. fromAttachmentJson creates the matching subclass from an
 * attachment's MIME type.
 */
package it.qualebex.qualebex.core.models.content.multimedia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.rest.APICtrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class ContentMedia implements Parcelable {
    public final String uri;

    public int describeContents() {
        return 0;
    }

    public ContentMedia(Parcel parcel) {
        this.uri = parcel.readString();
    }

    public ContentMedia(String uri) {
        this.uri = uri;
    }

    public String getFormat() {
        // Group 2 is the optional segment after /~media. For
        // .../~media/horizontal-hi/123/photo.jpg it is /horizontal-hi, and the text between the
        // slash and the dash gives horizontal. With no match the result is empty.
        Matcher matcher = Pattern.compile("(.*)/~media(/.*)?/(\\d*)/(.*)").matcher(this.uri);
        String formatGroup = null;
        while (matcher.find()) {
            formatGroup = matcher.group(2);
        }
        return formatGroup != null ? formatGroup.substring(formatGroup.indexOf("/") + 1, formatGroup.indexOf("-")) : "";
    }

    public String getUri() {
        return this.uri;
    }

    public String media() {
        Matcher matcher = Pattern.compile("(.*)/~media(/.*)?/(\\d*)/(.*)").matcher(this.uri);
        String base = null;
        String mediaId = null;
        String fileName = null;
        // The loop keeps the last match's groups: prefix, numeric id and file name.
        while (matcher.find()) {
            base = matcher.group(1);
            mediaId = matcher.group(3);
            fileName = matcher.group(4);
        }
        if (base == null || mediaId == null || fileName == null) {
            // A URL that does not match the media pattern is returned unchanged.
            return this.uri;
        }
        String baseUrlProtocol = APICtrl.getBaseUrlProtocol(base);
        // Drops any format segment. .../~media/horizontal-hi/123/photo.jpg becomes the prefix as
        // returned by APICtrl.getBaseUrlProtocol, plus /~media/123/photo.jpg.
        return baseUrlProtocol + "/~media/" + mediaId + "/" + fileName;
    }

    public String format(String formatName, String quality) {
        Matcher matcher = Pattern.compile("(.*)/~media(/.*)?/(\\d*)/(.*)").matcher(this.uri);
        String base = null;
        String mediaId = null;
        String fileName = null;
        while (matcher.find()) {
            base = matcher.group(1);
            mediaId = matcher.group(3);
            fileName = matcher.group(4);
        }
        if (base == null || mediaId == null || fileName == null) {
            return this.uri;
        }
        String baseUrlProtocol = APICtrl.getBaseUrlProtocol(base);
        // Inserts formatName-quality before the id, replacing any existing format segment.
        // format("square", "mid") on the example above yields /~media/square-mid/123/photo.jpg
        // after the prefix.
        return baseUrlProtocol + "/~media/" + formatName + "-" + quality + "/" + mediaId + "/" + fileName;
    }

    public static void writeAllToParcel(@Nullable ArrayList<ContentMedia> arrayList, Parcel parcel, int i) {
        // The presence int comes first so readAll can return null instead of an empty list.
        parcel.writeInt(arrayList == null ? 0 : 1);
        if (arrayList != null) {
            parcel.writeInt(arrayList.size());
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ContentMedia contentMedia = (ContentMedia) it.next();
                // Any subclass other than ContentVideo is tagged image.
                parcel.writeString(contentMedia instanceof ContentVideo ? "video" : "image");
                parcel.writeParcelable(contentMedia, i);
            }
        }
    }

    public static ArrayList<ContentMedia> readAll(Parcel parcel) {
        if (parcel.readInt() == 0) {
            return null;
        }
        ArrayList<ContentMedia> arrayList = new ArrayList<>();
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            // Reads the kind tag written before each item and passes that class's loader to
            // readParcelable. The tag read and the item read must stay in this order.
            arrayList.add((ContentMedia) parcel.readParcelable((parcel.readString().equals("video") ? ContentVideo.class : ContentImage.class).getClassLoader()));
        }
        return arrayList;
    }

    public static ContentMedia fromAttachmentJson(JSONObject json) {
        try {
            String mimeType = json.optString("mime_type", "");
            String mediaUri = json.getString("uri");
            // Decides by MIME prefix, and other types return null. A missing uri key makes
            // getString throw, and that exception is rethrown unchecked.
            if (mimeType.startsWith("image")) {
                return new ContentImage(mediaUri);
            }
            if (mimeType.startsWith("video")) {
                return new ContentVideo(mediaUri);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uri);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
