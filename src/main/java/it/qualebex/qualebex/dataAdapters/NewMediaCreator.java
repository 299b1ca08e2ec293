/*
 * Lets Android rebuild NewMedia entries, and arrays of them, from a Parcel by handing each parcel
 * to NewMedia's own constructor.
 */
package it.qualebex.qualebex.dataAdapters;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of the media entries of an upload form.
 */
public class NewMediaCreator implements Parcelable.Creator<NewContentMediaAdapter.NewMedia> {

    @Override
    public NewContentMediaAdapter.NewMedia createFromParcel(Parcel source) {
        // That constructor must read values in the same order NewMedia writes them.
        return new NewContentMediaAdapter.NewMedia(source);
    }

    @Override
    public NewContentMediaAdapter.NewMedia[] newArray(int size) {
        return new NewContentMediaAdapter.NewMedia[size];
    }
}
