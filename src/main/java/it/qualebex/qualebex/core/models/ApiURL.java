/*
 * Holds an API endpoint as a base URL plus an ordered list of name/value parameters, and renders
 * it as a query URL through parse(). It can be built from a string, from JSON with "url" and
 * "parameters", or from a parcel. The parcel order is url first, then the typed parameter list.
 * setParameter keeps parameter names unique by overwriting the value of an existing name in place
 * instead of appending a second entry.
 */
package it.qualebex.qualebex.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.rest.APICtrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiURL implements Parcelable {

    /**
     * The name is fixed after construction, but the value stays mutable so setParameter can
     * overwrite it on the existing entry.
     */
    public static class Parameter implements Parcelable {

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {

            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };

        public final String name;
        public String value;

        /**
         * Read order must match writeToParcel below: name, then value.
         */
        public Parameter(Parcel in) {
            name = in.readString();
            value = in.readString();
        }

        public Parameter(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Both "name" and "value" are required; a JSONException from getString is rethrown
         * unchecked through sneakyThrow.
         */
        public Parameter(JSONObject obj) {
            try {
                name = obj.getString("name");
                value = obj.getString("value");
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
        }

        // Rethrows checked exceptions unchanged without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final Creator<ApiURL> CREATOR = new Creator<ApiURL>() {

        @Override
        public ApiURL createFromParcel(Parcel in) {
            return new ApiURL(in);
        }

        @Override
        public ApiURL[] newArray(int size) {
            return new ApiURL[size];
        }
    };

    public final String url;
    /**
     * Raw list whose elements are Parameter objects; they are cast back at each use.
     */
    public ArrayList parameters;

    public ApiURL(String base) {
        url = base;
        parameters = new ArrayList();
    }

    public ApiURL(Parcel in) {
        url = in.readString();
        // Rebuilt through Parameter.CREATOR, matching the writeTypedList call in writeToParcel.
        parameters = in.createTypedArrayList(ApiURL.Parameter.CREATOR);
    }

    public ApiURL(String str, Parameter param) {
        url = str;
        parameters = new ArrayList();
        parameters.add(param);
    }

    /**
     * The chained constructor creates the empty list that the loop fills. A missing "url" or
     * "parameters" key throws JSONException to the caller.
     */
    public ApiURL(JSONObject apiURL) throws JSONException {
        this(apiURL.getString("url"));
        JSONArray array = apiURL.getJSONArray("parameters");
        for (int i = 0; i < array.length(); i++) {
            parameters.add(new Parameter(array.getJSONObject(i)));
        }
    }

    /**
     * For base "B/" and id "42", parse() yields "B/item/show?id=42".
     */
    public static ApiURL getArticleUrl(String id, String baseUrl) {
        ApiURL url = new ApiURL(baseUrl + "item/show");
        url.setParameter(new Parameter("id", id));
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApiBaseURL(){
        return APICtrl.getBaseUrl(this.url);
    }

    /**
     * Returns the live list, so changes made by the caller alter this URL.
     */
    public List<Parameter> getParameters() {
        return parameters;
    }

    /**
     * The first parameter gets "?" and later ones "&". The first "/" in each value is dropped, and
     * every space in the whole result, including the base, becomes %20. For example, base "a/list"
     * with tag "/my news" renders "a/list?tag=my%20news".
     */
    public String parse() {
        StringBuilder str = new StringBuilder(url + "");
        for (int i = 0; i < parameters.size(); i++) {
            str.append(i == 0 ? "?" : "&").append(((Parameter) parameters.get(i)).name).append("=").append(((Parameter) parameters.get(i)).value.replaceFirst("/", ""));
        }
        return str.toString().replaceAll(" ", "%" + "20" );
    }

    /**
     * The list is created lazily if it is null. A matching name takes the new value and returns at
     * the first match; otherwise the parameter is appended. Setting id=7 over id=3 leaves one id
     * entry with value 7.
     */
    public void setParameter(Parameter p) {
        if (parameters == null) {
            parameters = new ArrayList();
        }
        for (Parameter parameter : (ArrayList<Parameter>) parameters) {
            if (parameter.getName().equals(p.getName())) {
                parameter.value = p.value;
                return;
            }
        }
        parameters.add(p);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads: url, then the parameter list.
        dest.writeString(url);
        dest.writeTypedList(parameters);
    }
}
