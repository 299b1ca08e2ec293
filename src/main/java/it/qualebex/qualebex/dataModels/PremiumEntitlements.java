/*
 * Holds a user's subscription entitlements: an access key, an optional validity window and up to
 * three PremiumContent privilege blocks. It is built from a server JSON object with
 * "authentication" and "privileges" sections, from a Parcel when passed between Android
 * components, or by Gson. writeToParcel and the Parcel constructor must handle the fields in the
 * same order. toJson and fromJson use the Java field names as keys, so fromJson reads what toJson
 * wrote, not the server layout.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Date;

import org.json.JSONObject;

public class PremiumEntitlements implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; it hands each one to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PremiumEntitlements> CREATOR = new Parcelable.Creator<PremiumEntitlements>() {
      @Override
      public PremiumEntitlements createFromParcel(Parcel in) {
        return new PremiumEntitlements(in);
      }

      @Override
      public PremiumEntitlements[] newArray(int size) {
        return new PremiumEntitlements[size];
      }
    };
    private String key;
    private Date startDate, endDate;
    private PremiumContent premiumContent;
    private PremiumContent noAdvContent, newsletterContent;

    public PremiumEntitlements(Parcel in) {
        key = in.readString();
        // 0 marks a missing date
        long start = in.readLong();
        startDate = start != 0 ? new Date(start) : null;
        long end = in.readLong();
        endDate = end != 0 ? new Date(end) : null;
        // Each readParcelable matches a writeParcelable in writeToParcel, in the same order; a
        // null written there is read back as null.
        premiumContent = in.readParcelable(PremiumContent.class.getClassLoader());
        noAdvContent = in.readParcelable(PremiumContent.class.getClassLoader());
        newsletterContent = in.readParcelable(PremiumContent.class.getClassLoader());
    }

    public PremiumEntitlements(@Nullable JSONObject jsonObject) {
        // A null object leaves every field null, including key.
        if (jsonObject == null) return;
        JSONObject authentication = jsonObject.optJSONObject("authentication");
        if (authentication != null) {
            // The key falls back to an empty string when authentication exists but lacks it, and
            // stays null when authentication itself is missing.
            key = authentication.optString("key", "");
            if (authentication.has("date_start") && authentication.optLong("date_start",0) != 0) {
                // The server value is in seconds and Date takes milliseconds, so 1700000000
                // becomes 1700000000000; a zero or absent value leaves the date null.
                startDate = new Date(authentication.optLong("date_start") * 1000L);
            }
            if (authentication.has("date_end") && authentication.optLong("date_end",0) != 0) {
                endDate = new Date(authentication.optLong("date_end") * 1000L);
            }
        }
        // Each privilege block is optional, and an absent one stays null.
        JSONObject privileges = jsonObject.optJSONObject("privileges");
        if (privileges != null) {
            JSONObject premium_content = privileges.optJSONObject("premium_content");
            if (premium_content != null) premiumContent = new PremiumContent(premium_content);
            JSONObject no_ad = privileges.optJSONObject("no_ad");
            if (no_ad != null) noAdvContent = new PremiumContent(no_ad);
            JSONObject newsletter = privileges.optJSONObject("newsletter");
            if (newsletter != null) newsletterContent = new PremiumContent(newsletter);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getKey() {
        return key;
    }

    public PremiumContent getNoAdvContent() {
        return noAdvContent;
    }

    public PremiumContent getPremiumContent() {
        return premiumContent;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        // Writes 0 for a null date, which the Parcel constructor turns back into null.
        dest.writeLong(startDate != null ? startDate.getTime() : 0);
        dest.writeLong(endDate != null ? endDate.getTime() : 0);
        dest.writeParcelable(premiumContent, flags);
        dest.writeParcelable(noAdvContent, flags);
        dest.writeParcelable(newsletterContent, flags);
    }

    public static PremiumEntitlements fromJson(@NonNull String json) {
        return new Gson().fromJson(json, PremiumEntitlements.class);
    }

}
