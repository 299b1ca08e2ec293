/*
 * Holds a premium user profile with a newsletter email, an account email and an enabled flag. It
 * is filled from server JSON or from a Parcel, and writeToParcel must use the same field order as
 * the Parcel constructor.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class PremiumProfile implements Parcelable {

    public static final Parcelable.Creator<PremiumProfile> CREATOR = new Parcelable.Creator<PremiumProfile>() {
      @Override
      public PremiumProfile createFromParcel(Parcel in) {
        return new PremiumProfile(in);
      }

      @Override
      public PremiumProfile[] newArray(int size) {
        return new PremiumProfile[size];
      }
    };
    private String newsletterEmail, userEmail;
    private boolean isEnabled;

    public PremiumProfile(Parcel in) {
        newsletterEmail = in.readString();
        userEmail = in.readString();
        isEnabled = in.readByte() != 0;
    }

    public PremiumProfile(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) return;
        // newsletterEmail comes from the top-level e_mail and is empty when that key is absent.
        // userEmail stays null unless a user object exists.
        newsletterEmail = jsonObject.optString("e_mail");
        JSONObject user = jsonObject.optJSONObject("user");
        if (user != null) {
            userEmail = user.optString("e_mail","");
        }
        // Defaults to false when enabled is missing or cannot be read as a boolean.
        isEnabled = jsonObject.optBoolean("enabled", false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNewsletterEmail() {
        return newsletterEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsletterEmail);
        dest.writeString(userEmail);
        dest.writeByte((byte) (isEnabled ? 1 : 0));
    }

}
