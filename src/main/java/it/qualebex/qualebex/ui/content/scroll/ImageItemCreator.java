/*
 * Turns a Parcel back into an ImageHolder.ImageItem by delegating to its Parcel constructor, and
 * makes typed arrays of it.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds article image rows read back from a Parcel.
 */
public final class ImageItemCreator implements Parcelable.Creator<ImageHolder.ImageItem> {

    @Override
    public ImageHolder.ImageItem createFromParcel(Parcel in) {
        return new ImageHolder.ImageItem(in);
    }

    @Override
    public ImageHolder.ImageItem[] newArray(int size) {
        return new ImageHolder.ImageItem[size];
    }
}
