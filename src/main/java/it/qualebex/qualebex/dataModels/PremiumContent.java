/*
 * Holds a premium entry's title, renewal flag and start, end and leeway dates. It is read from
 * JSON with timestamps in seconds, or from a Parcel in writeToParcel's order.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.json.JSONObject;

public class PremiumContent implements Parcelable {
   private String title;
   private Date startDate;
   private Date endDate;
   private Date leewayDate;

    boolean isRenewal;

    public static final Creator<PremiumContent> CREATOR = new Creator<PremiumContent>() {
        @Override
        public PremiumContent createFromParcel(Parcel in) {
            return new PremiumContent(in);
        }

        @Override
        public PremiumContent[] newArray(int size) {
            return new PremiumContent[size];
        }
    };

    public PremiumContent(Parcel in) {
        title = in.readString();
        isRenewal = in.readByte() != 0;
        startDate = new Date(in.readLong());
        endDate = new Date(in.readLong());
        leewayDate = new Date(in.readLong());
    }

    public PremiumContent(JSONObject obj) {

        if (obj == null) return;

        title = obj.optString("title");
        isRenewal =  obj.optBoolean("auto_renewal");

        // Seconds become milliseconds, so 5 becomes 5000 ms. A zero or missing timestamp leaves
        // its date null.
        if (obj.optLong("date_start") != 0) {
            startDate = new Date(obj.optLong("date_start") * 1000);
        }

        if (obj.optLong("date_end") != 0) {
            endDate = new Date(obj.optLong("date_end") * 1000);
        }
        if (obj.optLong("date_leeway") != 0) {
            leewayDate = new Date(obj.optLong("date_leeway") * 1000);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getTime is called on all three dates, so each must be non-null here. The Parcel constructor
     * reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (isRenewal ? 1 : 0));
        dest.writeLong(startDate.getTime());
        dest.writeLong(endDate.getTime());
        dest.writeLong(leewayDate.getTime());
    }

    public String getTitle() {
        return title;
    }


}
