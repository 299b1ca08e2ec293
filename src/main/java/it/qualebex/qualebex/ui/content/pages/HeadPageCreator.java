/*
 * createFromParcel hands off to HeadPage's Parcel constructor, which must read fields in the order
 * they were written.
 */
package it.qualebex.qualebex.ui.content.pages;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the head page of a paginated article from the arguments of its fragment.
 */
public final class HeadPageCreator implements Parcelable.Creator<HeadPageFragment.HeadPage> {

    @Override
    public HeadPageFragment.HeadPage createFromParcel(Parcel in) {
        return new HeadPageFragment.HeadPage(in);
    }

    @Override
    public HeadPageFragment.HeadPage[] newArray(int size) {
        return new HeadPageFragment.HeadPage[size];
    }
}
