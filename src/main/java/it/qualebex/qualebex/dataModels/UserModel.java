/*
 * Holds a user profile in final fields that can be built three ways: from a server JSONObject,
 * from a Gson string via fromJson, or from a Parcel when it is passed between Android components.
 * The JSONObject constructor gives empty-string and false defaults for missing keys; the Gson path
 * does not. writeToParcel and the Parcel constructor must walk the fields in exactly the same
 * order, because Parcel values carry no names. toJson and fromJson map by Java field names instead
 * of the keys the JSONObject constructor reads. Most getters return fields as they are, while
 * getName and getZone build display text.
 */
package it.qualebex.qualebex.dataModels;

import app.logging.StringHelpersKt;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

public class UserModel implements Parcelable {

    /**
     * Text values, including year and the numeric-looking score and rank below, are kept as
     * strings exactly as received. In JSON-built instances a missing key becomes an empty string,
     * while Gson-built instances may leave such fields null.
     */
    private final String id, user_name, first_name, last_name, display_name, year, gender, email, token;
    private final boolean show_last_name, has_password, has_image, show_year, hide_zone;
    private final String city, street, number, province, street_number;
    private final Gps gps;
    private final String link, avatar, biography, type;
    private final UserImage image;
    private final String zone;
    private final String score;
    private final String rank, created_at;

    /**
     * Reads fields in the same order writeToParcel writes them: nine identity strings, city and
     * street, five flags as bytes, then location, media, profile and ranking values. Adding,
     * removing or moving a field on one side only shifts every later read and corrupts the rebuilt
     * object.
     */
    public UserModel(Parcel in) {
        this.id             = in.readString();
        this.user_name      = in.readString();
        this.first_name     = in.readString();
        this.last_name      = in.readString();
        this.display_name   = in.readString();
        this.year           = in.readString();
        this.gender         = in.readString();
        this.email          = in.readString();
        this.token          = in.readString();

        this.city           = in.readString();
        this.street         = in.readString();

        // Each flag travels as one byte, and any non-zero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        this.show_last_name = in.readByte() != 0;
        this.show_year      = in.readByte() != 0;
        this.hide_zone      = in.readByte() != 0;

        this.has_password   = in.readByte() != 0;
        this.has_image      = in.readByte() != 0;

        this.street_number  = in.readString();
        this.number         = in.readString();
        this.province       = in.readString();
        // Nested parcelables are read with their own class loader; a null written by
        // writeParcelable reads back as null here.
        this.gps            = in.readParcelable(Gps.class.getClassLoader());
        this.link           = in.readString();
        this.avatar         = in.readString();
        this.image          = in.readParcelable(UserImage.class.getClassLoader());

        this.score          = in.readString();
        this.biography      = in.readString();
        this.type           = in.readString();
        this.created_at     = in.readString();

        this.rank           = in.readString();
        this.zone           = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel; it only delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }
        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
    /**
     * The write order here is the contract that the Parcel constructor reads back, so any change
     * must be made in both places at the same position.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_name);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.display_name);
        dest.writeString(this.year);
        dest.writeString(this.gender);
        dest.writeString(this.email);
        dest.writeString(this.token);

        dest.writeString(this.city);
        dest.writeString(this.street);

        // Booleans are encoded as 1 or 0 bytes because the constructor reads them back with
        // readByte.
        dest.writeByte((byte) (show_last_name ? 1 : 0));
        dest.writeByte((byte) (show_year ? 1 : 0));
        dest.writeByte((byte) (hide_zone ? 1 : 0));

        dest.writeByte((byte) (has_password ? 1 : 0));
        dest.writeByte((byte) (has_image ? 1 : 0));

        dest.writeString(this.street_number);
        dest.writeString(this.number);
        dest.writeString(this.province);
        dest.writeParcelable (this.gps, flags);
        dest.writeString(this.link);
        dest.writeString(this.avatar);
        dest.writeParcelable (this.image, flags);

        dest.writeString(this.score);
        dest.writeString(this.biography);
        dest.writeString(this.type);
        dest.writeString(this.created_at);

        dest.writeString(this.rank);
        dest.writeString(this.zone);
    }

    /**
     * Builds the model from a server response object. A key that is absent from the response
     * yields an empty string or false rather than null.
     */
    public UserModel(JSONObject user) {
        this.id             = user.optString ("id", "");
        this.user_name      = user.optString ("user_name", "");
        this.first_name     = user.optString ("first_name", "");
        this.last_name      = user.optString ("last_name", "");
        this.display_name   = user.optString ("display_name", "");
        this.year           = user.optString ("year", "");
        this.gender         = user.optString ("gender", "");

        // Email is read from the key e_mail, while the Gson-based toJson and fromJson pair uses
        // the field name email.
        this.email          = user.optString ("e_mail", "");
        this.token          = user.optString ("token", "");

        this.link           = user.optString("link", "");
        this.avatar         = user.optString("avatar", "");
        this.zone           = user.optString("zone", "");

        this.city           = user.optString("city", "");
        this.score          = user.optString("score", "");
        this.rank           = user.optString("rank", "");
        this.created_at     = user.optString("created_at", "");
        this.street_number  = user.optString("street_number", "");
        this.number         = user.optString("number", "");
        this.street         = user.optString("street", "");
        this.province       = user.optString("province", "");

        this.biography      = user.optString("biography", "");
        this.type           = user.optString("type", "");

        this.show_last_name = user.optBoolean("show_last_name", false);
        this.has_password   = user.optBoolean("has_password", false);
        this.has_image      = user.optBoolean("has_image", false);
        this.show_year      = user.optBoolean("show_year", false);
        this.hide_zone      = user.optBoolean("hide_zone", false);

        // The image holder is always created, even when the response has no image object, so
        // getImage on a JSON-built user returns an empty string rather than null.
        final JSONObject img = user.optJSONObject("image");
        UserModel.UserImage image = new UserModel.UserImage();
        image.avatar = img != null ? img.optString("avatar", "") : "";
        image.portrait = img != null ? img.optString("portrait", "") : "";
        this.image = image;

        // optJSONObject returns null when gps is absent or is not an object, and that null is
        // handed to Gps unchanged.
        final JSONObject location = user.optJSONObject("gps");
        this.gps = new Gps(location);
    }

    /**
     * Serialises through Gson reflection, so the keys are the Java field names (user_name,
     * show_last_name, email rather than e_mail), and image and gps are written as nested objects.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Starts from a default user built from an empty JSONObject and replaces it with Gson's
     * result. When the string is malformed, the exception is logged and that default user is
     * returned. Gson does not run the JSONObject constructor, so keys missing from data leave
     * fields without the empty-string defaults.
     */
    public static UserModel fromJson(@NonNull final String data) {
        UserModel user = new UserModel(new JSONObject());
        try {
            Gson gson = new Gson();
            user = gson.fromJson(data, UserModel.class);
        } catch (JsonSyntaxException e) {
            StringHelpersKt.logDebug("Gson failed ", e.getLocalizedMessage(),"UserModel");
        }
        return user;
    }

    public String getId() {
        return id;
    }
    public String getUserName() {
        return user_name;
    }

    /**
     * Joins the two parts with one space, so a JSON-built user with neither name gives a single
     * space.
     */
    public String getName() {
        return first_name + " " + last_name;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public String getDisplayName() {
        return display_name;
    }

    public String getYear() {
        return year;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the avatar of the nested image holder, which is separate from the top-level avatar
     * field returned by getAvatar. It is null only when the holder itself is null, as can happen
     * for a Gson- or Parcel-built user.
     */
    public String getImage() {
        if (null != image) {
            return image.avatar;
        } else {
            return null;
        }
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns only the street value; the street number and the number have their own getters.
     */
    public String getAddress() {
        return street;
    }

    public String getStreetNumber() {
        return street_number;
    }

    public String getNumber() {
        return number;
    }

    public String getProvince() {
        return province;
    }

    public Gps getGps() {
        return gps;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getScore() {
        return score;
    }

    public String getRank() {
        return rank;
    }

    public boolean isShowLastName() {
        return show_last_name;
    }

    public boolean isHasPassword() {
        return has_password;
    }

    public boolean isHasImage() {
        return has_image;
    }

    public boolean isShowYear() {
        return show_year;
    }

    public boolean isHideZone() {
        return hide_zone;
    }

    public String getBiography() {
        return biography;
    }

    public String getType() {
        return type;
    }

    public String getCreatedAt() {
        return created_at;
    }

    /**
     * Picks the first non-empty value among zone, city and province and prefixes it with a space.
     * For example, zone "" and city "Roma" give " Roma". When all three are null or empty, it
     * returns the fixed phrase "la tua zona" with no leading space.
     */
    public String getZone() {
        return zone != null && zone.length() > 0
                ? " " + zone
                : city != null && city.length() > 0
                ? " " + city
                : province != null && province.length() > 0
                ? " " + province
                : "la tua zona";
    }

    /**
     * A public, mutable pair of image strings. It is parceled as avatar then portrait, and CREATOR
     * reads them back in that same order.
     */
    public static class UserImage implements Parcelable {
        public String avatar, portrait;

        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeString(this.portrait);
        }

        public static final Parcelable.Creator<UserModel.UserImage> CREATOR = new Parcelable.Creator<UserModel.UserImage>() {
            @Override
            public UserModel.UserImage createFromParcel(Parcel in) {
                UserModel.UserImage image = new UserModel.UserImage();
                image.avatar = in.readString();
                image.portrait = in.readString();
                return image;
            }
            @Override
            public UserModel.UserImage[] newArray(int size) {
                return new UserModel.UserImage[size];
            }
        };
    }
}
