/*
 * Splits one JSON object of filters into a single-choice list and a multi-choice list and can
 * rebuild both from a Parcel. The constructor parses the array under the first key found from
 * singleChoiceKeys, then the array under the first key found from multiChoiceKeys, removing each
 * key from the caller's object. Every remaining key whose value is a filter object becomes an
 * extra multi-choice filter. Each list is then reordered so an unnamed filter and a filter named
 * "children" come first.
 */
package it.qualebex.qualebex.core.models.fiters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;
import lombok.SneakyThrows;

/***
 * FiltersGroup item is a model of collections. Rules:
 * - Parsed only from JSON!
 * - Stored and restored from parcel.
 */
public class FiltersGroup implements Parcelable {

    /**
     * Array order sets priority, and only the first key found is used. For example, if a group has
     * both "range" and "sort", only "range" is parsed; "sort" stays, and the leftover loop's
     * getJSONObject on its array throws, so it is skipped.
     */
    public static final String[]
        singleChoiceKeys = {"range", "theater", "sort"},
        multiChoiceKeys = {"type", "model"};

    /**
     * The instance initializer runs before the JSON constructor body, so both lists exist when
     * parse adds to them. The Parcel constructor replaces them.
     */
    public ArrayList<Filter> singleChoiceFilters, multiChoiceFilters;
    public String singleChoiceKey, multiChoiceKey;

    {
        singleChoiceFilters = new ArrayList<>();
        multiChoiceFilters = new ArrayList<>();
    }


    /***
     * Create collection from single json object. It took care of dirty work:
     * - Parse collection keys
     * - Filters sorting
     */
    @SneakyThrows
    public FiltersGroup(JSONObject group) {

        // Lookup collection keys by the most relevant
        for (String key : singleChoiceKeys)
            if (group.has(key)) {
                this.singleChoiceKey = key;
                parse(singleChoiceFilters, group.getJSONArray(singleChoiceKey));
                // Removing the key keeps the leftover loop from seeing the array again; this
                // changes the JSONObject the caller passed in.
                group.remove(singleChoiceKey);
                break;
            }

        for (String key : multiChoiceKeys)
            if (group.has(key)) {
                this.multiChoiceKey = key;
                parse(multiChoiceFilters, group.getJSONArray(multiChoiceKey));
                group.remove(multiChoiceKey);
                break;
            }

        // A leftover value that is not an object, or an object without a title, throws
        // JSONException; the error is printed and the key is skipped.
        for (Iterator<String> it = group.keys(); it.hasNext(); ) {
            try {
                multiChoiceFilters.add(new Filter(group.getJSONObject(it.next())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        prioritizeFilters(multiChoiceFilters);
        prioritizeFilters(singleChoiceFilters);
    }

    /**
     * Extract filters from array by predefined rules.
     *
     * @param array      of filters
     * @param parsedList where parsed filters must be put
     */
    @SneakyThrows
    public void parse(ArrayList<Filter> parsedList, JSONArray array) {
        // @SneakyThrows rethrows a JSONException unchecked. Filters parsed before a bad element
        // stay in parsedList.
        Filter filter;
        for (int i = 0; i < array.length(); i++) {
            filter = new Filter(array.getJSONObject(i));
            parsedList.add(filter);
        }

    }

    // Prioritize "children" and unnamed filters
    public static void prioritizeFilters(ArrayList<Filter> filters) {

        // Both are overwritten on each match, so the last unnamed filter and the last "children"
        // filter in the list are the ones moved.
        Filter withName = null;
        Filter withoutName = null;

        for (Filter f : filters) {
            if (f.getName() == null) {
                withoutName = f;
                continue;
            }

            if (f.getName().equals(Filter.CHILDREN_NAME))
                withName = f;

        }

        if (withName != null) {
            filters.remove(withName);
            filters.add(0, withName);
        }

        // The unnamed filter is inserted last at index 0, so it ends first. For example, [a,
        // children, unnamed] becomes [children, a, unnamed] and then [unnamed, children, a].
        if (withoutName == null) return;

        filters.remove(withoutName);
        filters.add(0, withoutName);
    }

    public FiltersGroup(Parcel in) {
        // The reads follow writeToParcel's order: both typed lists, then the two keys.
        this.singleChoiceFilters = in.createTypedArrayList(Filter.CREATOR);
        this.multiChoiceFilters = in.createTypedArrayList(Filter.CREATOR);
        this.singleChoiceKey = in.readString();
        this.multiChoiceKey = in.readString();
    }

    public static final Creator<FiltersGroup> CREATOR = new ParcelableCreatorFactory(10);

    public String getSingleChoiceKey() {
        return singleChoiceKey;
    }

    public ArrayList<Filter> getSingleChoiceFilters() {
        return singleChoiceFilters;
    }

    public ArrayList<Filter> getMultiChoiceFilters() {
        return multiChoiceFilters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(singleChoiceFilters);
        parcel.writeTypedList(multiChoiceFilters);
        parcel.writeString(singleChoiceKey);
        parcel.writeString(multiChoiceKey);
    }
}
