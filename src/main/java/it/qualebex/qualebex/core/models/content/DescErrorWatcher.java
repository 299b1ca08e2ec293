/*
 * Acts as a Parcelable.Creator for FilmInfo.CinemaRoom, building rooms through its Parcel
 * constructor and creating typed arrays of them.
 */
package it.qualebex.qualebex.core.models.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of a film's cinema rooms.
 */
public class DescErrorWatcher implements Parcelable.Creator<FilmInfo.CinemaRoom> {

    @Override
    public FilmInfo.CinemaRoom createFromParcel(Parcel source) {
        // CinemaRoom's Parcel constructor must read what its own writeToParcel wrote.
        return new FilmInfo.CinemaRoom(source);
    }

    @Override
    public FilmInfo.CinemaRoom[] newArray(int size) {
        return new FilmInfo.CinemaRoom[size];
    }
}
