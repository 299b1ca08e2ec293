/*
 * Serves as a Parcelable.Creator: createFromParcel hands the Parcel to the item's constructor, and
 * newArray gives a typed array of the asked size.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a FeedEventHolder.FeedEventItem from a Parcel through its Parcel constructor.
 */
public final class FeedEventItemCreator implements Parcelable.Creator<FeedEventHolder.FeedEventItem> {

    @Override
    public FeedEventHolder.FeedEventItem createFromParcel(Parcel source) {
        return new FeedEventHolder.FeedEventItem(source);
    }

    @Override
    public FeedEventHolder.FeedEventItem[] newArray(int size) {
        // The array's slots start as null.
        return new FeedEventHolder.FeedEventItem[size];
    }
}
