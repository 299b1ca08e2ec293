/*
 * Turns a Parcel back into an EventInfoHolder.EventInfoItem through its Parcel constructor and
 * makes arrays of that type. Being raw, it gives callers no compile-time check of the element
 * type.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds event details rows read back from a Parcel. The creator is raw because the field that
 * holds it in EventInfoHolder.EventInfoItem is declared with another row type; what it creates are
 * always EventInfoHolder.EventInfoItem rows.
 */
@SuppressWarnings("rawtypes")
public final class EventInfoItemCreator implements Parcelable.Creator {

    @Override
    public EventInfoHolder.EventInfoItem createFromParcel(Parcel in) {
        return new EventInfoHolder.EventInfoItem(in);
    }

    @Override
    public EventInfoHolder.EventInfoItem[] newArray(int size) {
        // The array elements are typed EventInfoItem, so storing any other row type in it throws
        // ArrayStoreException.
        return new EventInfoHolder.EventInfoItem[size];
    }
}
