/*
 * Represents one content item with a status string, an optional location and a list of
 * attachments, built from JSON or rebuilt from a Parcel. The JSON constructor fills missing
 * strings with empty text, treats an absent status as approved, reads the creation time from
 * "date" or else "created_at", and makes an Attachment for each element of the attachments array.
 * writeToParcel and the Parcel constructor must share one field order, with the date sent as a
 * serializable and the attachments as a typed list.
 */
package it.qualebex.qualebex.core.models.usercontent;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

public class UserContent implements Parcelable
{

    /**
     * These are the status values defined here; JSON without a "status" key gets STATUS_APPROVED.
     */
    public final static String STATUS_AWAITING = "AWAITING";
    public final static String STATUS_APPROVED = "APPROVED";
    public final static String STATUS_REJECTED = "REJECTED";
    public static final Creator<UserContent> CREATOR = new ParcelableCreatorFactory(16);
    public final String domain;
    public final String id;
    public final String title;
    public final String description;
    public final String content;
    public final String image;
    public final Date created;
    public final String category ;
    public final String model;
    public final String status;
    public final String link;
    public final int views;
    /**
     * Not final and null unless the JSON has a "location" object.
     */
    public       Location location;
    public final ArrayList<Attachment> attachments;

    /**
     * Mirrors writeToParcel's order, including location before views.
     */
    public UserContent(Parcel in) {
        this.domain = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.content = in.readString();
        this.image = in.readString();
        // created can be null when no date parsed in the JSON constructor; the serializable write
        // and read carry that null through.
        this.created = (Date) in.readSerializable();
        this.category = in.readString();
        this.model = in.readString();
        this.status = in.readString();
        this.link = in.readString();
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.views = in.readInt();
        // Rebuilds each element with Attachment.CREATOR, the counterpart of writeTypedList.
        attachments = in.createTypedArrayList(Attachment.CREATOR);
    }

    /**
     * JSONException comes from getJSONObject when an attachments element is not an object.
     */
    public UserContent(JSONObject jsonItem) throws JSONException {
        domain = jsonItem.optString("domain");
        id = jsonItem.optString("id");
        title = jsonItem.optString("title");
        description = jsonItem.optString("description");
        content = jsonItem.optString("content");
        image = jsonItem.optString("image");
        category = jsonItem.optString("category");
        model = jsonItem.optString("model");
        // Any "status" key keeps its value, even an empty one; only a missing key defaults to
        // approved.
        status = jsonItem.has("status") ? jsonItem.optString("status") : STATUS_APPROVED;
        link = jsonItem.optString("link");
        views = jsonItem.optInt("views");

        Date parsedDate = null;
        try {
            // The pattern has no zone, so the text is read in the device's default time zone.
            final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY);
            // "date" takes priority; if it is present but unparsable, the ParseException skips
            // "created_at" entirely and the date stays null.
            if(jsonItem.has("date"))
            {
                parsedDate = sdf.parse(jsonItem.optString("date"));
            }
            else if(jsonItem.has("created_at"))
            {
                parsedDate = sdf.parse(jsonItem.optString("created_at"));
            }
        } catch (ParseException ignored) {}
        // Null when neither key exists or parsing failed.
        created = parsedDate;

        JSONObject jsonLocation = jsonItem.optJSONObject("location");
        if ( jsonLocation != null ) {
            location = new Location(jsonLocation);
        }

        // From JSON the list is never null, only possibly empty.
        attachments = new ArrayList<>();
        final JSONArray attachmentsArray = jsonItem.optJSONArray("attachments");
        if ( attachmentsArray != null ) {
            for ( int i = 0; i < attachmentsArray.length(); i++ ) {
                // An element that is not an object throws and aborts the whole constructor.
                attachments.add(new Attachment(attachmentsArray.getJSONObject(i)));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the field itself, so changes made through it change this item.
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    public Date getDate() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }

    /**
     * Must match the Parcel constructor's read order; location goes after link and before views.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeSerializable(this.created);
        dest.writeString(category);
        dest.writeString(model);
        dest.writeString(status);
        dest.writeString(link);
        dest.writeParcelable(location, flags);
        dest.writeInt(views);
        dest.writeTypedList(attachments);
    }
}
