/*
 * Extracts an event's display fields from an Attributes collection by attribute name and carries
 * them as a Parcel. All values are strings kept as the attributes give them, except the rating,
 * which is clamped and normalized once at construction.
 */
package it.qualebex.qualebex.core.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.content.details.Attributes;

/**
 * The event details of a content item, read from its attributes: dates ("dd/MM/yyyy") and hours,
 * place and street, price or free entry, artist, web site and the editorial rating.
 */
public class EventInfo implements Parcelable {

    public static final Parcelable.Creator<EventInfo> CREATOR = new Parcelable.Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel source) {
            return new EventInfo(source);
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };

    public final String dateFrom;
    public final String dateTo;
    public final String hours;
    public final String location;
    public final String street;
    public final String price;
    public final String free;
    public final String artist;
    public final String webSite;
    /**
     * Always between 0 and 1 after construction.
     */
    public final double rating;

    /**
     * Every value defaults to "". The rating is clamped to 0..10 and scaled to 0..1, as for films.
     */
    public EventInfo(Attributes attributes) {
        // Looks up each value by the attribute's Italian name, so a renamed attribute silently
        // falls back to "".
        dateFrom = attributes.optStringByName("Data inizio", "");
        dateTo = attributes.optStringByName("Data fine", "");
        hours = attributes.optStringByName("Orario", "");
        location = attributes.optStringByName("Luogo", "");
        street = attributes.optStringByName("Indirizzo", "");
        price = attributes.optStringByName("Prezzo", "");
        free = attributes.optStringByName("Gratis", "");
        artist = attributes.optStringByName("Artista", "");
        webSite = attributes.optStringByName("Sito web", "");
        // Worked values: 7.5 gives 0.75, 12 is clamped to 10 and gives 1.0, and -3 is clamped to 0
        // and gives 0.
        rating = Math.min(Math.max(attributes.optDoubleByName("Voto Redazione", 0), 0), 10) / 10;
    }

    public EventInfo(Parcel in) {
        // Reads the nine strings and then the rating, in the order writeToParcel writes them.
        dateFrom = in.readString();
        dateTo = in.readString();
        hours = in.readString();
        location = in.readString();
        street = in.readString();
        price = in.readString();
        free = in.readString();
        artist = in.readString();
        webSite = in.readString();
        rating = in.readDouble();
    }

    public String getArtist() {
        return artist;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    /**
     * "si" (any case) means free entry.
     */
    public String getFree() {
        return free;
    }

    public String getHours() {
        return hours;
    }

    public String getLocation() {
        return location;
    }

    public String getPrice() {
        return price;
    }

    public double getRating() {
        return rating;
    }

    public String getStreet() {
        return street;
    }

    public String getWebSite() {
        return webSite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateFrom);
        dest.writeString(dateTo);
        dest.writeString(hours);
        dest.writeString(location);
        dest.writeString(street);
        dest.writeString(price);
        dest.writeString(free);
        dest.writeString(artist);
        dest.writeString(webSite);
        dest.writeDouble(rating);
    }
}
