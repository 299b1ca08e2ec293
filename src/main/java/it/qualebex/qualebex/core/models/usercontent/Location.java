/*
 * Stores an address and coordinates read from the upload JSON, and passes them between components
 * as a Parcelable. The parcel constructor and writeToParcel must keep the same field order.
 */
package it.qualebex.qualebex.core.models.usercontent;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Where a user's content is placed: the address parts sent with the upload and the coordinates.
 */
public class Location implements Parcelable {

    /**
     * Android looks this field up by name to rebuild Location objects from a parcel.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public final String streetName;
    public final String streetNumber;
    public final String city;
    public final String province;
    public final double latitude;
    public final double longitude;

    /**
     * Keys as in the upload: "street_name", "street_number", "city", "province", "latitude" and
     * "longitude"; missing strings become "" and missing coordinates 0.
     */
    public Location(JSONObject json) {
        streetName = json.optString("street_name", "");
        streetNumber = json.optString("street_number", "");
        city = json.optString("city", "");
        province = json.optString("province", "");
        // optDouble also falls back to 0 when the value cannot be read as a number, so a bad
        // coordinate looks the same as a missing one.
        latitude = json.optDouble("latitude", 0);
        longitude = json.optDouble("longitude", 0);
    }

    public Location(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them: four strings, then two
        // doubles. Changing one side without the other shifts every later field.
        streetName = in.readString();
        streetNumber = in.readString();
        city = in.readString();
        province = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(streetName);
        dest.writeString(streetNumber);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
