/*
 * Parses one ad placement from the ad server's JSON, filling absent optional keys with defaults,
 * and carries it between components as a Parcelable. The parcel form must mirror writeToParcel
 * field for field, including a three-state marker for filled and a per-entry type marker for
 * format, so a size given in dp and one given as a percentage survive the trip unchanged.
 */
package it.qualebex.qualebex.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad placement from the ad server: where it goes (index), what it shows (HTML, or an AdMob
 * unit id, or an Outbrain slot), its impression trackers, and how it behaves (rendered, locked,
 * preloaded, size).
 */
public class AdResponse implements Parcelable {

    /**
     * Type strings are compared ignoring case, so an upper-case type from the server still
     * matches.
     */
    public static final String TYPE_ADMOB = "admob";
    public static final String TYPE_OUTBRAIN = "outbrain";

    /**
     * Used by Android to rebuild the ad from a parcel through the parcel constructor.
     */
    public static final Parcelable.Creator<AdResponse> CREATOR = new Parcelable.Creator<AdResponse>() {
        @Override
        public AdResponse createFromParcel(Parcel source) {
            return new AdResponse(source);
        }

        @Override
        public AdResponse[] newArray(int size) {
            return new AdResponse[size];
        }
    };

    public final String id;
    public final String type;
    public final int index;
    public final String html;
    public final String impression;
    public final String adUnitId;
    public final boolean render;
    public final boolean locked;
    public final boolean preload;
    /**
     * Null while the server has not said whether the slot is filled; the page load decides then.
     */
    public final Boolean filled;
    /**
     * Width at 0 and height at 1: an Integer is a size in dp, a String such as "50%" a share of
     * the screen.
     */
    public final ArrayList<Object> format;

    /**
     * Keys: "id", "type" ("admob", "outbrain" or any other for HTML ads), "index", "html",
     * "impression", "ad_unit_id", "render" (default true), "locked", "preload", "filled"
     * (optional) and "format" ([width, height]). A missing "index" throws, so the ad is skipped.
     */
    public AdResponse(JSONObject json) throws JSONException {
        id = json.optString("id", "");
        type = json.optString("type", "");
        // getInt also accepts a numeric string such as "3"; a missing or non-numeric value throws
        // JSONException.
        index = json.getInt("index");
        html = json.optString("html", "");
        impression = json.optString("impression", "");
        adUnitId = json.optString("ad_unit_id", "");
        // render defaults to true, so an ad without the key is drawn.
        render = json.optBoolean("render", true);
        locked = json.optBoolean("locked", false);
        preload = json.optBoolean("preload", false);
        // has is checked first because optBoolean would turn a missing key into false and lose the
        // unknown state.
        filled = json.has("filled") ? json.getBoolean("filled") : null;
        format = new ArrayList<>();
        JSONArray size = json.optJSONArray("format");
        // A format array of any other length leaves format empty.
        if (size != null && size.length() == 2) {
            for (int i = 0; i < 2; i++) {
                // Example: [320.7, "50%"] becomes [320, "50%"], since intValue drops the fraction.
                Object value = size.get(i);
                // Whole numbers are dp, anything else is kept as text (a percentage).
                format.add(value instanceof Number ? (Object) ((Number) value).intValue() : value.toString());
            }
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    public AdResponse(Parcel in) {
        id = in.readString();
        type = in.readString();
        index = in.readInt();
        html = in.readString();
        impression = in.readString();
        adUnitId = in.readString();
        render = in.readByte() != 0;
        locked = in.readByte() != 0;
        preload = in.readByte() != 0;
        byte filledFlag = in.readByte();
        // -1 reads back as null, 1 as true and 0 as false.
        filled = filledFlag == -1 ? null : filledFlag != 0;
        format = new ArrayList<>();
        int count = in.readInt();
        // Each entry is read as its marker int followed by the value, in list order.
        for (int i = 0; i < count; i++) {
            // 0 marks a dp size, 1 a text size.
            format.add(in.readInt() == 0 ? (Object) in.readInt() : in.readString());
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<Object> getFormat() {
        return format;
    }

    public String getHtml() {
        return html;
    }

    public String getId() {
        return id;
    }

    public String getImpression() {
        return impression;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAdmob() {
        return TYPE_ADMOB.equalsIgnoreCase(type);
    }

    /**
     * May be null; unboxing it into a boolean without a check throws.
     */
    public Boolean isFilled() {
        return filled;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isOutbrain() {
        return TYPE_OUTBRAIN.equalsIgnoreCase(type);
    }

    public boolean isRender() {
        return render;
    }

    /**
     * A preloaded ad loads its HTML as soon as its page is built instead of when the page is shown.
     */
    public boolean needsPreload() {
        return preload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeInt(index);
        dest.writeString(html);
        dest.writeString(impression);
        dest.writeString(adUnitId);
        dest.writeByte((byte) (render ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (preload ? 1 : 0));
        // The same three-state byte the parcel constructor decodes.
        dest.writeByte((byte) (filled == null ? -1 : filled ? 1 : 0));
        dest.writeInt(format.size());
        for (Object value : format) {
            // Only Integer entries get marker 0; anything else is written as its text, which
            // covers every value the JSON constructor can store.
            if (value instanceof Integer) {
                dest.writeInt(0);
                dest.writeInt((Integer) value);
            } else {
                dest.writeInt(1);
                dest.writeString(value.toString());
            }
        }
    }
}
