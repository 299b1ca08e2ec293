/*
 * Turns a Parcel back into a FilmInfoHolder.FilmInfoItem by delegating to its Parcel constructor,
 * and makes typed arrays of it when a Parcel reads an array.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds film info rows read back from a Parcel.
 */
public final class FilmInfoItemCreator implements Parcelable.Creator<FilmInfoHolder.FilmInfoItem> {

    @Override
    public FilmInfoHolder.FilmInfoItem createFromParcel(Parcel in) {
        return new FilmInfoHolder.FilmInfoItem(in);
    }

    @Override
    public FilmInfoHolder.FilmInfoItem[] newArray(int size) {
        return new FilmInfoHolder.FilmInfoItem[size];
    }
}
