/*
 * Base type of home-block items. Both factories build a BlockItemNews, and write delegates to the
 * subclass's writeToParcel, so what write produces is what parse(Parcel) expects to read.
 */
package it.qualebex.qualebex.core.models.homeitems;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An item of a home block. News items are the only kind, so parsing from JSON or from a parcel
 * always gives a BlockItemNews.
 */
public abstract class BlockItem implements Parcelable {

    public static BlockItem parse(String baseUrl, JSONObject json) {
        // Any JSON object becomes a news item; no type field is checked.
        return new BlockItemNews(baseUrl, json);
    }

    public static BlockItem parse(Parcel in) {
        return new BlockItemNews(in);
    }

    public abstract String getBaseUrl();

    public abstract String getTitle();

    /**
     * Writes the item so that parse(Parcel) reads it back.
     */
    public void write(Parcel dest, int flags) {
        writeToParcel(dest, flags);
    }
}
