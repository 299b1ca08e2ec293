/*
 * Holds a set of named attributes parsed from a JSON array, indexed by name for lookups with typed
 * defaults, and moves them across Android parcels. Each entry keeps the raw value both as a string
 * and as a number, so callers pick the view they need. The JSON constructor builds entries through
 * Attribute. writeToParcel and the Parcel constructor agree on a count followed by name, value and
 * number for each entry.
 */
package it.qualebex.qualebex.core.models.content.details;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

public class Attributes implements Parcelable {
    public static final Parcelable.Creator<Attributes> CREATOR = new ParcelableCreatorFactory(1);
    /**
     * Raw map from attribute name to Attribute. A later entry with the same name replaces an
     * earlier one.
     */
    public HashMap attributeMap;

    public int describeContents() {
        return 0;
    }

    public Attributes(Parcel parcel) {
        this.attributeMap = new HashMap();
        // Reads the count first, then each entry's fields in the order writeToParcel wrote them.
        int size = parcel.readInt();
        for (int n = 0; n < size; n++) {
            Attribute attribute = new Attribute(parcel.readString(), parcel.readString(), parcel.readDouble());
            this.attributeMap.put(attribute.name, attribute);
        }
    }

    public Attributes(JSONArray array) {
        try {
            this.attributeMap = new HashMap();
            for (int i = 0; i < array.length(); i++) {
                Attribute attribute = new Attribute(array.getJSONObject(i));
                // Entries whose value is the empty string are dropped, including those with no
                // value key, so hasName is false for them.
                if (!"".equals(attribute.value)) {
                    this.attributeMap.put(attribute.name, attribute);
                }
            }
        } catch (Throwable thrown) {
            // A JSONException from any malformed element escapes unchecked and aborts the whole
            // build.
            throw sneakyThrow(thrown);
        }
    }

    public Attribute getByName(String name) {
        return (Attribute) this.attributeMap.get(name);
    }

    public double getDoubleByName(String name) {
        Attribute attribute = (Attribute) this.attributeMap.get(name);
        // A missing name reads as 0.0, which looks the same as a stored zero. optDoubleByName lets
        // callers choose the fallback instead.
        return attribute != null ? attribute.numericValue : 0.0d;
    }

    public String getStringByName(String name) {
        Attribute attribute = (Attribute) this.attributeMap.get(name);
        return attribute != null ? attribute.value : "";
    }

    public boolean hasName(String name) {
        return this.attributeMap.containsKey(name);
    }

    public double optDoubleByName(String name, double d) {
        // Checks presence first, so a stored value, even 0.0, wins over the fallback d.
        return hasName(name) ? getDoubleByName(name) : d;
    }

    public String optStringByName(String name, String fallback) {
        if (hasName(name)) {
            String stringByName = getStringByName(name);
            // A present entry whose value is null still yields the fallback.
            if (stringByName != null) {
                return stringByName;
            }
        }
        return fallback;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.attributeMap.size());
        // HashMap iteration order is arbitrary, but the reader rebuilds the map by name, so order
        // does not matter.
        for (Object entry : this.attributeMap.values()) {
            Attribute attribute = (Attribute) entry;
            parcel.writeString(attribute.name);
            parcel.writeString(attribute.value);
            parcel.writeDouble(attribute.numericValue);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public static class Attribute {
        public final double numericValue;
        public final String name;
        public final String value;

        public Attribute(JSONObject json) {
            try {
                // The id, model id and model type are read and discarded. getString throws when a
                // key is missing, so these calls require those keys to be present.
                json.getString("id");
                JSONObject model = json.getJSONObject("model");
                model.getString("id");
                this.name = model.getString("name");
                model.getString("type");
                // Both views come from the same value key. A value of "12.5" gives value "12.5"
                // and numericValue 12.5, while non-numeric text keeps numericValue 0.0.
                this.value = json.optString("value", "");
                this.numericValue = json.optDouble("value", 0.0d);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public String getStringValue() {
            return this.value;
        }

        private Attribute(String name, String value, double numericValue) {
            this.name = name;
            this.value = value;
            this.numericValue = numericValue;
        }
    }
}
