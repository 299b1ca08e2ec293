/*
 * Holds one filter option parsed from a JSON object: a required title, an optional name, an image
 * and a description. Two filters count as equal when their names match, with two null names also
 * equal, and the name alone is what FiltersGroup uses to reorder lists. Parcels carry name, title,
 * image and description in that order.
 */
package it.qualebex.qualebex.core.models.fiters;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

public class Filter implements Parcelable {

    public static final String CHILDREN_NAME = "children";

    public final String title, image, description;
    public String name;

    public Filter(JSONObject in) throws JSONException {
        // isNull is true both for a missing key and for a JSON null, so either case leaves name
        // null.
        if (!in.isNull("name")) this.name = in.getString("name");
        // getString throws JSONException when title is absent, so a title is required.
        this.title = in.getString("title");
        // optString returns an empty string rather than null when the key is missing.
        this.image = in.optString("image");
        this.description = in.optString("description");
    }

    public Filter(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.description = in.readString();
    }

    public static final Creator<Filter> CREATOR = new ParcelableCreatorFactory(9);

    @Nullable
    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Keeps one entry per filter in list order, including nulls for unnamed filters.
     */
    public static ArrayList<String> parseNames(List<Filter> filters) {
        ArrayList<String> names = new ArrayList<>();

        for (Filter f : filters)
            names.add(f.getName());

        return names;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the name is compared, so filters with different titles but the same name are equal.
        if (obj instanceof Filter)
            return ((Filter) obj).name == null ? name == null : ((Filter) obj).name.equals(name);
        else return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(title);
        parcel.writeString(image);
        parcel.writeString(description);
    }
}
