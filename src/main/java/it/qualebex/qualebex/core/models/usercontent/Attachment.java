/*
 * Describes one attached file by title, MIME type and URI, read from JSON or a Parcel. It
 * classifies the file as an image or a video from the MIME type prefix.
 */
package it.qualebex.qualebex.core.models.usercontent;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

public class Attachment implements Parcelable
{
    public static final Creator<Attachment> CREATOR = new ParcelableCreatorFactory(14);
    public String title;
    public String mimeType;
    public String uri;

    public Attachment(Parcel in) {
        title = in.readString();
        mimeType = in.readString();
        uri = in.readString();
    }

    /**
     * A null object leaves all three fields null.
     */
    public Attachment(JSONObject jsonItem) {
        if ( jsonItem == null ) {
            return;
        }

        title = jsonItem.optString("title");
        // optString gives "" for a missing key, so an attachment built from JSON has a non-null
        // type; "" makes isSupported false.
        mimeType = jsonItem.optString("mime_type");
        uri = jsonItem.optString("uri");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }
    /**
     * Needs a non-null mimeType; isSupported is the check that tests for null first.
     */
    public boolean isImage() {
        return mimeType.startsWith("image");
    }

    public boolean isSupported() {
        // "video/mp4" gives true, "application/pdf" gives false, and a null type gives false.
        return mimeType != null && ( mimeType.startsWith("image") || mimeType.startsWith("video") );
    }

    public boolean isVideo() {
        return mimeType.startsWith("video");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(mimeType);
        dest.writeString(uri);
    }
}
