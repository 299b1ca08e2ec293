/*
 * Parcelable creator for AdvHolder.AdvItem that calls its Parcel constructor and returns typed
 * arrays of the requested size.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ad rows read back from a Parcel.
 */
public final class AdvItemCreator implements Parcelable.Creator<AdvHolder.AdvItem> {

    @Override
    public AdvHolder.AdvItem createFromParcel(Parcel in) {
        return new AdvHolder.AdvItem(in);
    }

    @Override
    public AdvHolder.AdvItem[] newArray(int size) {
        return new AdvHolder.AdvItem[size];
    }
}
