/*
 * Base of the list items that hold a ContentDetails. The details are the whole Parcel form: they
 * are written with writeParcelable and read back with the ContentDetails class loader.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.content.ContentDetails;

/**
 * A row item that carries the details of the content, or of the post, the row shows. Each row
 * keeps its own item class and CREATOR.
 */
public abstract class ContentDetailsItem extends ScrollPresenter.ScrollItem implements Parcelable {

    public final ContentDetails details;

    public ContentDetailsItem(ContentDetails details) {
        this.details = details;
    }

    public ContentDetailsItem(Parcel in) {
        // Subclasses call this from their Parcel constructor, so any fields they add must be read
        // after super(in).
        details = in.readParcelable(ContentDetails.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(details, flags);
    }
}
