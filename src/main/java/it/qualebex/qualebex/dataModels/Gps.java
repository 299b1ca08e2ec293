/*
 * Holds a position as the server's latitude and longitude text and moves it two ways: as a Parcel,
 * and as Gson JSON text that toJson writes and fromJson reads back.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

/**
 * A saved position as the server sends it: latitude and longitude as text. Both are null when no
 * position is known.
 */
public class Gps implements Parcelable {

    public static final Parcelable.Creator<Gps> CREATOR = new Parcelable.Creator<Gps>() {
        @Override
        public Gps createFromParcel(Parcel source) {
            return new Gps(source);
        }

        @Override
        public Gps[] newArray(int size) {
            return new Gps[size];
        }
    };

    private final String latitude;
    private final String longitude;

    /**
     * A null object, as for a user without "gps", gives a Gps without coordinates; so does a
     * missing key.
     */
    public Gps(JSONObject location) {
        // has() is checked first, so a missing key stays null instead of becoming the empty text
        // optString would return.
        latitude = location != null && location.has("latitude") ? location.optString("latitude") : null;
        longitude = location != null && location.has("longitude") ? location.optString("longitude") : null;
    }

    public Gps(Parcel in) {
        // Read in the order writeToParcel writes.
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * Reads what toJson wrote; text that is not a stored Gps gives null.
     */
    public static Gps fromJson(String json) {
        try {
            // Gson fills the private fields by name and skips the static CREATOR; a coordinate
            // absent from the text stays null.
            return new Gson().fromJson(json, Gps.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String toJson() {
        // Gson leaves null coordinates out of the text by default, and fromJson restores them as
        // null.
        return new Gson().toJson(this);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
