/*
 * Holds one selectable subscription choice: a name, title and label, default and disabled flags,
 * and a mutable checked state. Instances come from an org.json object, from a JSON string through
 * Gson, or from a Parcel. They go back out through Gson or writeToParcel.
 */
package it.qualebex.qualebex.core.models;

import app.logging.StringHelpersKt;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

public class SubscriptionOption implements Parcelable {

    public final String name;
    public final String title;
    public final String label;
    public final boolean defaultFlag;
    public final boolean disabled;
    /**
     * The only mutable field; the JSONObject constructor never sets it, so options built that way
     * start unchecked.
     */
    public boolean checked;

    public static final Parcelable.Creator<SubscriptionOption> CREATOR = new Creator<SubscriptionOption>() {
        @Override
        public SubscriptionOption createFromParcel(Parcel source) {
            return new SubscriptionOption(source);
        }

        @Override
        public SubscriptionOption[] newArray(int size) {
            return new SubscriptionOption[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three strings, then the
     * default, disabled and checked flags as one byte each. Reordering either side shifts every
     * later value.
     */
    public SubscriptionOption(Parcel in) {
        name = in.readString();
        title = in.readString();
        label = in.readString();
        defaultFlag = in.readByte() != 0;
        disabled = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public static SubscriptionOption fromJson(@NonNull String json) {
        // Fallback returned when Gson rejects the text: empty strings and false flags, because
        // every optString and optBoolean falls back to its default on an empty object.
        SubscriptionOption subscriptionOption = new SubscriptionOption(new JSONObject());
        try {
            subscriptionOption = new Gson().fromJson(json, SubscriptionOption.class);
        } catch (JsonSyntaxException e) {
            StringHelpersKt.logDebug("Gson failed ", e.getMessage(), "SubscriptionOption");
        }
        return subscriptionOption;
    }

    /**
     * Missing keys become empty strings or false; the default flag is read from the key named
     * default.
     */
    public SubscriptionOption(JSONObject json) {
        name = json.optString("name", "");
        title = json.optString("title", "");
        label = json.optString("label", "");
        defaultFlag = json.optBoolean("default", false);
        disabled = json.optBoolean("disabled", false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(label);
        dest.writeByte((byte) (defaultFlag ? 1 : 0));
        dest.writeByte((byte) (disabled ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
