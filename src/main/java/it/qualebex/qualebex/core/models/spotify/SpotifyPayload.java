/*
 * Carries one playback state message: a type string plus paused, buffering, duration and position
 * values taken from a nested "payload" object. It can be built from JSON or rebuilt from a Parcel,
 * and writeToParcel uses the same field order the Parcel constructor reads.
 */
package it.qualebex.qualebex.core.models.spotify;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

public class SpotifyPayload implements Parcelable
{

    public static final Creator<SpotifyPayload> CREATOR = new ParcelableCreatorFactory(13);
    public String  type;
    public boolean paused;
    public boolean buffering;
    public int duration;
    public int position;

    /**
     * Reads in writeToParcel's order; each boolean is one byte where any non-zero value means
     * true.
     */
    public SpotifyPayload(Parcel in) {
        this.type = in.readString();
        this.paused = in.readByte() != 0;
        this.buffering = in.readByte() != 0;
        this.duration = in.readInt();
        this.position = in.readInt();
    }

    /**
     * A null container leaves every field at its default (null type, false, 0); a missing payload
     * object keeps the type but leaves the other fields at their defaults.
     */
    public SpotifyPayload(@Nullable JSONObject jsonContainer) {
        if ( jsonContainer == null ) {
            return;
        }

        type = jsonContainer.optString("type");
        JSONObject detail = jsonContainer.optJSONObject("payload");
        if ( detail == null ) {
            return;
        }

        paused = detail.optBoolean("isPaused");
        buffering = detail.optBoolean("isBuffering");
        duration = detail.optInt("duration");
        position = detail.optInt("position");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);

        // Booleans are written as one byte each, 1 for true and 0 for false.
        dest.writeByte( (byte) (this.paused ? 1 : 0));
        dest.writeByte( (byte) (this.buffering ? 1 : 0));
        dest.writeInt(this.duration);
        dest.writeInt(this.position);
    }
}
