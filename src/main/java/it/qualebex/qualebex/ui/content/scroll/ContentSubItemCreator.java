/*
 * Parcelable creator for ContentBillingHolder.ContentSubItem that calls its Parcel constructor and
 * returns typed arrays of the requested size.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds paywall subscription rows read back from a Parcel.
 */
public final class ContentSubItemCreator implements Parcelable.Creator<ContentBillingHolder.ContentSubItem> {

    @Override
    public ContentBillingHolder.ContentSubItem createFromParcel(Parcel in) {
        return new ContentBillingHolder.ContentSubItem(in);
    }

    @Override
    public ContentBillingHolder.ContentSubItem[] newArray(int size) {
        return new ContentBillingHolder.ContentSubItem[size];
    }
}
