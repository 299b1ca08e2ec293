/*
 * Holds no state: createFromParcel calls the Parcel constructor of FeedVideoHolder.FeedVideoItem,
 * which decides what is read, and newArray only allocates a typed array of the given size.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of FeedVideoHolder.FeedVideoItem.
 */
public final class FetchIdsCallback implements Parcelable.Creator<FeedVideoHolder.FeedVideoItem> {

    @Override
    public FeedVideoHolder.FeedVideoItem createFromParcel(Parcel source) {
        return new FeedVideoHolder.FeedVideoItem(source);
    }

    @Override
    public FeedVideoHolder.FeedVideoItem[] newArray(int size) {
        return new FeedVideoHolder.FeedVideoItem[size];
    }
}
