/*
 * Holds no state, so a single instance can serve every restore; what is read, and in which order,
 * is up to PriceItem's Parcel constructor, and newArray only allocates an empty typed array.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a FeedPriceHolder.PriceItem from a Parcel through its Parcel constructor.
 */
public final class PriceItemCreator implements Parcelable.Creator<FeedPriceHolder.PriceItem> {

    @Override
    public FeedPriceHolder.PriceItem createFromParcel(Parcel source) {
        return new FeedPriceHolder.PriceItem(source);
    }

    @Override
    public FeedPriceHolder.PriceItem[] newArray(int size) {
        return new FeedPriceHolder.PriceItem[size];
    }
}
