/*
 * Represents a content tag of one of four kinds and turns it into an item-list API request
 * filtered by that tag. Tags come from a single attribute or from a JSON object. Each tag is
 * parcelled with its kind, so the request can be rebuilt afterwards.
 */
package it.qualebex.qualebex.core.models.content.details;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.ApiURL;

import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

public class Tag implements Parcelable {
    public static final Parcelable.Creator<Tag> CREATOR = new ParcelableCreatorFactory(3);
    public final String baseUrl;
    public final String id;
    public final String title;
    public Type type;

    public enum Type {
        ZONE,
        PERSON,
        ARGUMENT,
        CATEGORY
    }

    public int describeContents() {
        return 0;
    }

    /**
     * type is parcelled by name after the strings, so getUrl works after a round trip.
     */
    public Tag(Parcel parcel) {
        this.baseUrl = parcel.readString();
        this.id = parcel.readString();
        this.title = parcel.readString();
        String typeName = parcel.readString();
        this.type = typeName == null ? null : Type.valueOf(typeName);
    }

    public Tag(Type type, String baseUrl, Attributes.Attribute attribute) {
        this.baseUrl = baseUrl;
        this.type = type;
        // A tag built from an attribute uses the attribute's value as both id and title.
        this.id = attribute.getStringValue();
        this.title = attribute.getStringValue();
    }

    public Tag(Type type, String baseUrl, JSONObject json) {
        this.baseUrl = baseUrl;
        this.type = type;
        // optString yields an empty string when name or title is missing.
        this.id = json.optString("name");
        this.title = json.optString("title");
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public Type getType() {
        return this.type;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public ApiURL getUrl() {
        ApiURL.Parameter parameter;
        // type must be non-null here. ZONE and PERSON filter through a conditions expression on
        // the title, so the title Milano gives [Zona:["=","Milano"]. ARGUMENT and CATEGORY send
        // the title as the tag parameter.
        if (this.type.equals(Type.ZONE)) {
            parameter = new ApiURL.Parameter("conditions", "[Zona:[\"=\",\"" + this.title + "\"]");
        } else if (this.type.equals(Type.PERSON)) {
            parameter = new ApiURL.Parameter("conditions", "[Persona:[\"=\",\"" + this.title + "\"]");
        } else {
            parameter = new ApiURL.Parameter("tag", this.title);
        }
        // The path is appended to baseUrl with no separator added.
        return new ApiURL(this.baseUrl + "item/list", parameter);
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.baseUrl);
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        // Stored by name so that Type.valueOf can restore it. A null type is written as a null
        // string.
        parcel.writeString(this.type == null ? null : this.type.name());
    }
}
