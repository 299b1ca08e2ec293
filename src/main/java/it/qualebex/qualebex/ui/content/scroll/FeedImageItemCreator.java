/*
 * Turns a Parcel back into a FeedImageHolder.ImageItem by calling its Parcel constructor, and
 * makes arrays of that type when a Parcel reads an array.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds feed header image rows read back from a Parcel.
 */
public final class FeedImageItemCreator implements Parcelable.Creator<FeedImageHolder.ImageItem> {

    @Override
    public FeedImageHolder.ImageItem createFromParcel(Parcel in) {
        return new FeedImageHolder.ImageItem(in);
    }

    @Override
    public FeedImageHolder.ImageItem[] newArray(int size) {
        return new FeedImageHolder.ImageItem[size];
    }
}
