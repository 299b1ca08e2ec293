/*
 * Builds a read-only user from a server JSON object and moves it through Parcels. The image field
 * folds two server shapes into one URL, and getList turns a JSON array into users in array order.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Another user as lists, feed items and contents show them: id, name, picture and where they
 * live.
 */
public class User implements Parcelable {

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * All fields are final, so a user object never changes after it is built.
     */
    public final String id;
    public final String name;
    public final String image;
    public final String avatar;
    public final boolean hasPicture;
    public final String zone;
    public final String city;

    /**
     * Keys: "id", "name", "image" (an image URL, or an object whose "avatar" is used, as for the
     * session user), "avatar", "has_image", "zone" and "city". Missing strings become "".
     */
    public User(JSONObject json) {
        id = json.optString("id", "");
        name = json.optString("name", "");
        // optJSONObject gives null when image is plain text, so both shapes work:
        // {"image":{"avatar":"a.png"}} gives a.png, and {"image":"b.png"} gives b.png.
        JSONObject imageObject = json.optJSONObject("image");
        image = imageObject != null ? imageObject.optString("avatar", "") : json.optString("image", "");
        avatar = json.optString("avatar", "");
        // optBoolean also accepts the text "true" in any case; anything else gives false.
        hasPicture = json.optBoolean("has_image", false);
        zone = json.optString("zone", "");
        city = json.optString("city", "");
    }

    public User(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        avatar = in.readString();
        hasPicture = in.readByte() != 0;
        zone = in.readString();
        city = in.readString();
    }

    /**
     * Every element must be an object, or JSONException is thrown and no list is built.
     */
    public static ArrayList<User> getList(JSONArray array) throws JSONException {
        ArrayList<User> users = new ArrayList<>();
        // An empty array gives an empty list.
        for (int i = 0; i < array.length(); i++) {
            users.add(new User(array.getJSONObject(i)));
        }
        return users;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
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
        dest.writeString(image);
        dest.writeString(avatar);
        // The flag is written as one byte, 1 for true and 0 for false, and the Parcel constructor
        // reads any non-zero byte as true.
        dest.writeByte((byte) (hasPicture ? 1 : 0));
        dest.writeString(zone);
        dest.writeString(city);
    }
}
