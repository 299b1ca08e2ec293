/*
 * Holds an item's reaction count and the user's own reaction, and carries them as a Parcel. Both
 * values are final once read from JSON or from a Parcel.
 */
package it.qualebex.qualebex.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The reaction state of one item: how many reactions it has and whether the user is one of them.
 */
public class Reaction implements Parcelable {

    /**
     * Creates instances through the Parcel constructor, which must read what writeToParcel wrote.
     */
    public static final Parcelable.Creator<Reaction> CREATOR = new Parcelable.Creator<Reaction>() {
        @Override
        public Reaction createFromParcel(Parcel source) {
            return new Reaction(source);
        }

        @Override
        public Reaction[] newArray(int size) {
            return new Reaction[size];
        }
    };

    public final int reactions;
    public final boolean reaction;

    /**
     * Keys: "reactions" (count, default 0) and "reaction" (default false).
     */
    public Reaction(JSONObject json) {
        reactions = json.optInt("reactions", 0);
        reaction = json.optBoolean("reaction", false);
    }

    /**
     * Reads the count and then the flag byte, in the order writeToParcel writes them; a non-zero
     * byte means true.
     */
    public Reaction(Parcel in) {
        reactions = in.readInt();
        reaction = in.readByte() != 0;
    }

    public int getReactions() {
        return reactions;
    }

    public boolean isReaction() {
        return reaction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reactions);
        dest.writeByte((byte) (reaction ? 1 : 0));
    }
}
