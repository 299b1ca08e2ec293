/*
 * Holds a user's public profile as parsed from the API or copied from the logged-in UserModel, and
 * carries it as a Parcel. The JSON constructor accepts either a bare profile or a reply wrapping
 * it in "response". It fills every string with a default, so later reads do not need null checks
 * on fields from JSON. parseDate is shared with Comment, and it always returns a date, so
 * writeToParcel can call getTime on it directly.
 */
package it.qualebex.qualebex.core.models.comment;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.dataModels.UserModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The public profile of a user as comments, feed items and the profile screen show it: name and
 * display title, where they live, their year, biography, picture and when they joined.
 */
public class CommentAuthor implements Parcelable {

    public static final Parcelable.Creator<CommentAuthor> CREATOR = new Parcelable.Creator<CommentAuthor>() {
        @Override
        public CommentAuthor createFromParcel(Parcel source) {
            return new CommentAuthor(source);
        }

        @Override
        public CommentAuthor[] newArray(int size) {
            return new CommentAuthor[size];
        }
    };

    public final String id;
    public final String name;
    public final String title;
    public final String year;
    public final String zone;
    public final String city;
    public final String biography;
    public final boolean hasPicture;
    public final String pictureUrl;
    public final String imageUrl;
    /**
     * The time of parsing when the join date is missing or unreadable, as for contents.
     */
    public final Date createdAt;

    /**
     * Reads a profile object, or the "response" object of a profile reply. Keys: "id", "name",
     * "title" (defaults to the name), "year", "zone", "city", "biography", "has_image",
     * "image" {"avatar", "portrait"} and "created_at" (local "yyyy-MM-dd'T'HH:mm:ss"). Missing
     * strings become "".
     */
    public CommentAuthor(JSONObject json) {
        // Unwraps "response" when it is an object; otherwise the object passed is itself the
        // profile.
        JSONObject data = json.optJSONObject("response") != null ? json.optJSONObject("response") : json;
        id = data.optString("id", "");
        name = data.optString("name", "");
        // Defaults the title to the name read just before, so the order of these two lines
        // matters.
        title = data.optString("title", name);
        year = data.optString("year", "");
        zone = data.optString("zone", "");
        city = data.optString("city", "");
        biography = data.optString("biography", "");
        hasPicture = data.optBoolean("has_image", false);
        JSONObject image = data.optJSONObject("image");
        pictureUrl = image != null ? image.optString("avatar", "") : "";
        // Falls back to the avatar: {"avatar":"a"} with no "portrait" gives "a" for both, and no
        // "image" at all gives "" for both.
        imageUrl = image != null ? image.optString("portrait", pictureUrl) : pictureUrl;
        createdAt = parseDate(data.optString("created_at", ""));
    }

    /**
     * The logged-in user as the author of a comment just posted.
     */
    public CommentAuthor(UserModel user) {
        // Name and title both take the display name, since the session user has no separate title
        // here.
        id = user.getId();
        name = user.getDisplayName();
        title = user.getDisplayName();
        year = user.getYear();
        zone = user.getZone();
        city = user.getCity();
        biography = user.getBiography();
        hasPicture = user.isHasImage();
        pictureUrl = user.getImage();
        imageUrl = user.getImage();
        // Goes through parseDate, so a missing or unreadable stored date becomes now.
        createdAt = parseDate(user.getCreatedAt());
    }

    public CommentAuthor(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them.
        id = in.readString();
        name = in.readString();
        title = in.readString();
        year = in.readString();
        zone = in.readString();
        city = in.readString();
        biography = in.readString();
        hasPicture = in.readByte() != 0;
        pictureUrl = in.readString();
        imageUrl = in.readString();
        createdAt = new Date(in.readLong());
    }

    /**
     * Reads a local "yyyy-MM-dd'T'HH:mm:ss" date; a missing or unreadable value gives now. A
     * session user restored from storage may have no date at all, hence the null case.
     */
    public static Date parseDate(String value) {
        if (value == null) {
            return new Date();
        }
        try {
            // Parses in the device's time zone with a fresh formatter on each call.
            // SimpleDateFormat.parse reads from the start and ignores trailing text, so
            // "2020-01-02T03:04:05Z" still parses. An empty string throws ParseException and gives
            // now.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).parse(value);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public String getBiography() {
        return biography;
    }

    public String getCity() {
        return city;
    }

    public Date getCreated_at() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    /**
     * The full-size picture, shown when the profile picture is opened.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * The avatar-size picture.
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }

    public String getZone() {
        return zone;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(year);
        dest.writeString(zone);
        dest.writeString(city);
        dest.writeString(biography);
        dest.writeByte((byte) (hasPicture ? 1 : 0));
        dest.writeString(pictureUrl);
        dest.writeString(imageUrl);
        // createdAt is never null here, because parseDate always returns a Date.
        dest.writeLong(createdAt.getTime());
    }
}
