/*
 * Turns a Parcel back into a FilmCoverHolder.FilmCoverImage through its Parcel constructor, and
 * makes arrays of that exact type when a typed array is read.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds film cover rows read back from a Parcel.
 */
public final class FilmCoverImageCreator implements Parcelable.Creator<FilmCoverHolder.FilmCoverImage> {

    @Override
    public FilmCoverHolder.FilmCoverImage createFromParcel(Parcel in) {
        return new FilmCoverHolder.FilmCoverImage(in);
    }

    @Override
    public FilmCoverHolder.FilmCoverImage[] newArray(int size) {
        return new FilmCoverHolder.FilmCoverImage[size];
    }
}
