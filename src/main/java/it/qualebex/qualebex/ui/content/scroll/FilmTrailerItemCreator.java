/*
 * Turns a Parcel back into a FilmTrailerHolder.FilmTrailerItem by calling its Parcel constructor,
 * and makes arrays of that type when a Parcel reads a typed array.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds film trailer rows read back from a Parcel.
 */
public final class FilmTrailerItemCreator implements Parcelable.Creator<FilmTrailerHolder.FilmTrailerItem> {

    @Override
    public FilmTrailerHolder.FilmTrailerItem createFromParcel(Parcel in) {
        return new FilmTrailerHolder.FilmTrailerItem(in);
    }

    @Override
    public FilmTrailerHolder.FilmTrailerItem[] newArray(int size) {
        return new FilmTrailerHolder.FilmTrailerItem[size];
    }
}
