/*
 * Models the like state of one content item and carries it between Android components as a Parcel.
 * A status reply for a known item and an entry of the user's like list produce the same object,
 * but they default "enabled" differently. Only enabled can change after construction, so the item
 * and the permission stay fixed while the like is toggled.
 */
package it.qualebex.qualebex.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The like (bookmark) state of one content item: which item, whether the user has liked it, and
 * whether liking it is allowed at all.
 */
public class Like implements Parcelable {

    /**
     * Rebuilds a Like through the Parcel constructor, so the read order there must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<Like> CREATOR = new Parcelable.Creator<Like>() {
        @Override
        public Like createFromParcel(Parcel source) {
            return new Like(source);
        }

        @Override
        public Like[] newArray(int size) {
            return new Like[size];
        }
    };

    public final ContentId id;
    public final boolean canLike;
    /**
     * The only mutable field; setEnabled flips it locally when the user toggles the like.
     */
    public boolean enabled;

    /**
     * A status reply for a known item: "enabled" (default false) and "can_like" (default true).
     */
    public Like(ContentId id, JSONObject json) {
        this.id = id;
        this.enabled = json.optBoolean("enabled", false);
        this.canLike = json.optBoolean("can_like", true);
    }

    /**
     * An entry of the user's like list, which names its item through "object_id" and
     * "object_domain"; being listed means liked unless "enabled" says otherwise.
     */
    public Like(JSONObject json) {
        this.id = new ContentId(json.optString("object_id", ""), json.optString("object_domain", ""));
        // Here a missing "enabled" gives true, unlike the status constructor, because an item in
        // the like list is liked.
        this.enabled = json.optBoolean("enabled", true);
        this.canLike = json.optBoolean("can_like", true);
    }

    public Like(Parcel in) {
        // Reads id, enabled and canLike in the same order as writeToParcel writes them; any change
        // must be made on both sides.
        id = in.readParcelable(ContentId.class.getClassLoader());
        enabled = in.readByte() != 0;
        canLike = in.readByte() != 0;
    }

    public boolean canLike() {
        return canLike;
    }

    public ContentId getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(id, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (canLike ? 1 : 0));
    }
}
