/*
 * Reads the event details of a feed item from its attributes object and carries them through
 * Parcels. Dates become Date objects through parseDate, which accepts either epoch seconds or
 * day/month/year text; the other values stay as the server's text. The Parcel form writes each
 * date as its millisecond time, with -1 for none, and the Parcel constructor reads the values back
 * in exactly the order writeToParcel writes them.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The event or product details of a feed item, read from its "attributes" object (attribute name
 * to value): dates, street, price, free entry and the video id.
 */
public class FeedEventInfo implements Parcelable {

    public static final Parcelable.Creator<FeedEventInfo> CREATOR = new Parcelable.Creator<FeedEventInfo>() {
        @Override
        public FeedEventInfo createFromParcel(Parcel source) {
            return new FeedEventInfo(source);
        }

        @Override
        public FeedEventInfo[] newArray(int size) {
            return new FeedEventInfo[size];
        }
    };

    public final Date dateFrom;
    public final Date dateTo;
    public final String street;
    public final String price;
    public final String free;
    public final String video;

    /**
     * Names: "Data inizio", "Data fine" (Unix seconds or "dd/MM/yyyy"; null when missing or
     * unreadable), "Indirizzo", "Prezzo", "Gratis" and "Video" (missing texts become "").
     */
    public FeedEventInfo(JSONObject attributes) {
        dateFrom = parseDate(attributes.optString("Data inizio", ""));
        dateTo = parseDate(attributes.optString("Data fine", ""));
        street = attributes.optString("Indirizzo", "");
        price = attributes.optString("Prezzo", "");
        free = attributes.optString("Gratis", "");
        video = attributes.optString("Video", "");
    }

    public FeedEventInfo(Parcel in) {
        long from = in.readLong();
        // -1 is the mark writeToParcel uses for a missing date.
        dateFrom = from == -1 ? null : new Date(from);
        long to = in.readLong();
        dateTo = to == -1 ? null : new Date(to);
        // Keep this order in step with writeToParcel; a swap would silently put one text into
        // another field.
        street = in.readString();
        price = in.readString();
        free = in.readString();
        video = in.readString();
    }

    public static Date parseDate(String value) {
        if (value.isEmpty()) {
            return null;
        }
        // An all-digit value is taken as seconds, so "120" becomes 120000 milliseconds. A digit
        // string too long for a long throws NumberFormatException, which is not caught here.
        if (value.matches("\\d+")) {
            return new Date(Long.parseLong(value) * 1000);
        }
        try {
            // Each call builds its own formatter, as SimpleDateFormat is not thread-safe. The
            // pattern puts the day first, and text it cannot read gives null.
            return new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    /**
     * "si" (any case) means free.
     */
    public String getFree() {
        return free;
    }

    public String getPrice() {
        return price;
    }

    public String getStreet() {
        return street;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dateFrom != null ? dateFrom.getTime() : -1);
        dest.writeLong(dateTo != null ? dateTo.getTime() : -1);
        dest.writeString(street);
        dest.writeString(price);
        dest.writeString(free);
        dest.writeString(video);
    }
}
