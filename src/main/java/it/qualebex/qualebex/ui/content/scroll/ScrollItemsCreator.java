/*
 * Supplies the Parcelable creator for ScrollPresenter.ScrollItems, so a whole list of rows can be
 * rebuilt from a Parcel and an array of the right type can be created for it.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ScrollPresenter.ScrollItems list from a Parcel through its Parcel constructor.
 */
public final class ScrollItemsCreator implements Parcelable.Creator<ScrollPresenter.ScrollItems> {

    @Override
    public ScrollPresenter.ScrollItems createFromParcel(Parcel source) {
        return new ScrollPresenter.ScrollItems(source);
    }

    @Override
    public ScrollPresenter.ScrollItems[] newArray(int size) {
        // Only allocates the array; its slots stay null until createFromParcel fills them.
        return new ScrollPresenter.ScrollItems[size];
    }
}
