/*
 * Represents one purchased premium item, built from a JSON object that gives timestamps in
 * seconds, or rebuilt from a Parcel. The JSON constructor turns timestamps into Date values, maps
 * the channel text onto the Channel enum, and collects a list of domain strings. writeToParcel and
 * the Parcel constructor share one field order.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PremiumBought implements Parcelable {
    private String id;
    private String name;
    private String title;
    private String description;
    private String status;
    private String order;
    private String price;
    private Date date;
    private Channel channel;
    private Date startDate;
    private Date endDate;

    /**
     * Final and filled in place by both constructors; getDomains returns this same list, not a
     * copy.
     */
    private final List<String> domains = new ArrayList<>();
    boolean isRenewal;

    public static final Creator<PremiumBought> CREATOR = new Creator<PremiumBought>() {
        @Override
        public PremiumBought createFromParcel(Parcel in) {
            return new PremiumBought(in);
        }

        @Override
        public PremiumBought[] newArray(int size) {
            return new PremiumBought[size];
        }
    };

    /**
     * Reads fields in writeToParcel's order. Channel.valueOf throws for a name that is not in the
     * enum.
     */
    public PremiumBought(Parcel in) {
        id = in.readString();
        name = in.readString();
        title = in.readString();
        description = in.readString();
        date = new Date(in.readLong());
        status = in.readString();
        price = in.readString();
        channel = Channel.valueOf(in.readString());
        order = in.readString();
        in.readStringList(domains);
        isRenewal = in.readByte() != 0;
        startDate = new Date(in.readLong());
        endDate = new Date(in.readLong());
    }

    public PremiumBought(JSONObject obj) {

        // With a null object every field stays unset, channel included, and domains stays empty.
        if (obj == null) return;
        id = obj.optString("id");
        name = obj.optString("name");
        title = obj.optString("title");
        description = obj.optString("description");
        status = obj.optString("status");
        order = obj.optString("order");
        price = obj.optString("price");
        // Timestamps are in seconds and become milliseconds, so 90 becomes 90000 ms after the
        // epoch. A missing or zero value, which optLong reports as 0, leaves the date null.
        if (obj.optLong("date") != 0) {
            date = new Date(obj.optLong("date") * 1000);
        }
        try {
            // Upper-casing with Locale.ROOT turns "android" into ANDROID whatever the device
            // locale. An empty, missing or unknown value makes valueOf throw, and the channel
            // falls back to NONE.
            channel = PremiumBought.Channel.valueOf(obj.optString("channel").toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            channel = Channel.NONE;
        }

        JSONArray array = obj.optJSONArray("domains");
        if (array != null) {
            // If reading an element throws JSONException, the loop stops and the domains added so
            // far are kept.
            try {
                for (int i = 0; i < array.length(); i++) {
                    domains.add((String) array.get(i));
                }
            } catch (JSONException ignored) {
            }
        }

        // A missing auto_renewal key reads as false.
        isRenewal = obj.optBoolean("auto_renewal");

        if (obj.optLong("date_start") != 0) {
            startDate = new Date(obj.optLong("date_start") * 1000);
        }

        if (obj.optLong("date_end") != 0) {
            endDate = new Date(obj.optLong("date_end") * 1000);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Calls getTime on date, startDate and endDate and name() on channel, so all of them must be
     * set before writing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(date.getTime());
        dest.writeString(status);
        dest.writeString(price);
        dest.writeString(channel.name());
        dest.writeString(order);
        dest.writeStringList(domains);
        dest.writeByte((byte) (isRenewal ? 1 : 0));
        dest.writeLong(startDate.getTime());
        dest.writeLong(endDate.getTime());
    }

    public enum Channel {
        ANDROID,
        IOS,
        WEB,
        NONE,
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder() {
        return order;
    }

    public String getPrice() {
        return price;
    }

    public Date getDate() {
        return date;
    }

    public Channel getChannel() {
        return channel;
    }

    public List<String> getDomains() {
        return domains;
    }

}
