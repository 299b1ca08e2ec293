/*
 * Immutable value for one widget row. The field constructor fills it from its values, and the
 * Parcel constructor rebuilds it from writeToParcel's output when a tapped row reaches
 * MainActivity. The two parcel methods must keep the same field order and types, with the date
 * written as a long. The base url and the id are derived from reference through ContentCtrl on
 * every call.
 */
package it.qualebex.qualebex.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.controllers.ContentCtrl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One news item shown by the home-screen widget. The widget list is stored as JSON through
 * {@link DataItems}, and a tapped item travels to MainActivity as a parcel. The reference is the
 * item's API url, from which the content's base url and id are read.
 */
public class WidgetItemNews implements Parcelable {

    /**
     * Used by Parcel and by Intent extras to rebuild items and arrays of items.
     */
    public static final Creator<WidgetItemNews> CREATOR = new Creator<WidgetItemNews>() {
        @Override
        public WidgetItemNews createFromParcel(Parcel in) {
            return new WidgetItemNews(in);
        }

        @Override
        public WidgetItemNews[] newArray(int size) {
            return new WidgetItemNews[size];
        }
    };

    /**
     * Written to the parcel when the item has no publish date.
     */
    private static final long NO_DATE = Long.MIN_VALUE;

    private final String title;
    private final String reference;
    private final String category;
    private final String icon;
    private final Date publishDate;
    private final String thumb;
    private final String lead;
    private final String author;

    public WidgetItemNews(String title, String reference, String category, String icon, Date publishDate,
                          String thumb, String lead, String author) {
        this.title = title;
        this.reference = reference;
        this.category = category;
        this.icon = icon;
        this.publishDate = publishDate;
        this.thumb = thumb;
        this.lead = lead;
        this.author = author;
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    public WidgetItemNews(Parcel in) {
        this.title = in.readString();
        this.reference = in.readString();
        this.category = in.readString();
        this.icon = in.readString();
        // Example: a stored 1000 is read back as new Date(1000), while NO_DATE gives a null date.
        long publishTime = in.readLong();
        this.publishDate = publishTime != NO_DATE ? new Date(publishTime) : null;
        this.thumb = in.readString();
        this.lead = in.readString();
        this.author = in.readString();
    }

    /**
     * Base url of the API the item comes from.
     */
    public String getBaseUrl() {
        return ContentCtrl.getContentBaseUrl(reference);
    }

    /**
     * Id of the content, as given in the reference url.
     */
    public String getId() {
        return ContentCtrl.getContentId(reference);
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to declare.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, and readString returns them as null.
        dest.writeString(title);
        dest.writeString(reference);
        dest.writeString(category);
        dest.writeString(icon);
        dest.writeLong(publishDate != null ? publishDate.getTime() : NO_DATE);
        dest.writeString(thumb);
        dest.writeString(lead);
        dest.writeString(author);
    }

    /**
     * Container of the stored widget list.
     */
    public static class DataItems {

        /**
         * Starts as an empty list, so a new container holds no items rather than null. setItems
         * replaces it with the list given, without copying it.
         */
        private List<WidgetItemNews> items = new ArrayList<>();

        public List<WidgetItemNews> getItems() {
            return items;
        }

        public void setItems(List<WidgetItemNews> items) {
            this.items = items;
        }
    }
}
