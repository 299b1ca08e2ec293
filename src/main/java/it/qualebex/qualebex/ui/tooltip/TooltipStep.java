/*
 * Holds one tour step (anchor, string resource ids for title and description, position text,
 * version and id) and carries it between fragments as a Parcelable. toJson turns a step into the
 * completion record stored in preferences, and TooltipData, built directly or through fromJson,
 * reads such records back. Each pair of parcel methods writes and reads its fields in the same
 * order, and the pairs must stay matched.
 */
package it.qualebex.qualebex.ui.tooltip;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

/**
 * Describes a single step of the tool-tips tour
 */
@SuppressWarnings("WeakerAccess")
public class TooltipStep implements Parcelable {
    public static final Creator<TooltipStep> CREATOR = new ParcelableCreatorFactory(19);
    public final TooltipAnchor anchor;
    public @StringRes
    int title;
    public @StringRes
    int description;
    public String info;

    public String version;
    public String id;

    /**
     * Completion record read back from preferences; name holds the step id and done mirrors the
     * stored isDone.
     */
    public static class TooltipData implements Parcelable {
        public static final Creator<TooltipData> CREATOR = new TooltipDataCreator();
        public String name;
        public String version;
        public String date;
        public boolean done;

        public TooltipData(JSONObject json) {
            JSONObject jsonNested = null;
            try {
                // toJson hands a JSONObject to Gson, which serializes its internal map field, so
                // stored records nest the values under nameValuePairs; when that key is absent,
                // every field stays null or false.
                jsonNested = json.getJSONObject("nameValuePairs");
            } catch (JSONException ignored) {
            }
            if (jsonNested != null) {
                this.name = jsonNested.optString("name", "");
                this.version = jsonNested.optString("version", "");
                this.date = jsonNested.optString("date", "");
                this.done = jsonNested.optBoolean("isDone", false);
            }
        }

        public TooltipData(Parcel parcel) {
            this.name = parcel.readString();
            this.version = parcel.readString();
            this.date = parcel.readString();
            this.done = parcel.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.name);
            parcel.writeString(this.version);
            parcel.writeString(this.date);
            parcel.writeByte((byte) (this.done ? 1 : 0));
        }

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public boolean isDone() {
            return done;
        }
    }

    public TooltipStep(Parcel source) {
        // Reads in the same order that writeToParcel writes: anchor, title, description, info,
        // version, id.
        this.anchor = source.readParcelable(TooltipAnchor.class.getClassLoader());
        this.title = source.readInt();
        this.description = source.readInt();
        this.info = source.readString();
        this.version = source.readString();
        this.id = source.readString();
    }

    public TooltipStep(String id, @NonNull View anchorView, @StringRes int title, @StringRes int description, String info, String version) {
        // The anchor is built from the view here, so a step needs a non-null view at construction.
        this.anchor = new TooltipAnchor(anchorView);
        this.title = title;
        this.description = description;
        this.info = info;
        this.version = version;
        this.id = id;

    }

    public static TooltipData fromJson(@NonNull String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Nested records go through TooltipData(JSONObject); any other text, valid or not,
            // goes to Gson, which maps keys onto field names, so a flat record needs "done" rather
            // than "isDone".
            if (obj.has("nameValuePairs")) {
                return new TooltipData(obj);
            }
        } catch (JSONException ignored) {
        }
        return new Gson().fromJson(json, TooltipData.class);
    }

    public static String toJson(@NonNull TooltipStep step) {
        JSONObject obj = new JSONObject();
        // Each call stamps the current time as month/day/year and 24-hour time; isDone is always
        // true, so each record marks a step as completed, e.g. name HOME_TIP with version 1.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ITALY);
        Date date = new Date();
        try {
            obj.put("name", step.id);
            obj.put("version", step.version);
            obj.put("isDone", true);
            obj.put("date", dateFormat.format(date));
        } catch (JSONException ignored) {
        }

        // Gson is given the JSONObject itself, which produces the nameValuePairs wrapper that the
        // readers expect.
        return new Gson().toJson(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.anchor, flags);
        parcel.writeInt(this.title);
        parcel.writeInt(this.description);
        parcel.writeString(this.info);
        parcel.writeString(this.version);
        parcel.writeString(this.id);
    }
}
