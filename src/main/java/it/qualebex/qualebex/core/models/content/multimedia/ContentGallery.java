/*
 * Groups a titled list of images so a gallery can be moved through Android parcels, with the title
 * written before the images on both sides.
 */
package it.qualebex.qualebex.core.models.content.multimedia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelables.ParcelableCreatorFactory;

public class ContentGallery implements Parcelable {
    public static final Parcelable.Creator<ContentGallery> CREATOR = new ParcelableCreatorFactory(5);
    public final ArrayList<ContentImage> images;
    public final String title;

    public int describeContents() {
        return 0;
    }

    public ContentGallery(Parcel parcel) {
        this.title = parcel.readString();
        this.images = parcel.createTypedArrayList(ContentImage.CREATOR);
    }

    public ContentGallery(String title, ArrayList<ContentImage> images) {
        this.title = title;
        // Stores the caller's list itself, so later changes to it show through getImages.
        this.images = images;
    }

    public String getTitle() {
        return this.title;
    }

    public ArrayList<ContentImage> getImages() {
        return this.images;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeTypedList(this.images);
    }
}
